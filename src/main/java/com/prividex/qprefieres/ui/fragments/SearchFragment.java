/*
 * Screen with a search box above a result list. Each submit and each text change sends a search
 * for that text with the stored token, and a reply fills the list only if its text still matches
 * the box. Failures show a Snackbar on the activity's content view. When the fragment is
 * destroyed, the query still in the box is logged as a search event to Answers.
 */
package com.prividex.qprefieres.ui.fragments;

import android.app.SearchManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prividex.qprefieres.R;
import com.prividex.qprefieres.models.Token;
import com.prividex.qprefieres.retrofit.RetrofitAdapter;
import com.prividex.qprefieres.retrofit.responses.ask.ListAskResponse;
import com.prividex.qprefieres.ui.adapters.SearchListAdapter;
import com.prividex.qprefieres.ui.decoration.ItemDividerDecoration;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.SearchEvent;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class SearchFragment extends Fragment {

    private RecyclerView asksList;
    private SearchManager searchManager;
    private SearchView searchView;
    private SearchListAdapter adapter;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_search, container, false);

        asksList = (RecyclerView) root.findViewById(R.id.asks_list);
        searchView = (SearchView) root.findViewById(R.id.search);
        // Created before setupList, which attaches it to the list.
        adapter = new SearchListAdapter(getActivity());

        searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
        // Links the box to the searchable configuration the system search service holds for this
        // activity.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Submitting sends a request again, even if the same text already triggered one on
                // change.
                loadData(s);
                // Returning true marks the submit as handled, so SearchView does not run its
                // default search action.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // A request is sent for every text change; responses can arrive out of order, so
                // loadData keeps only the one for the text now in the box.
                loadData(s);
                return true;
            }
        });

        setupList();
        return root;
    }

    private void loadData(String s) {

        // The token is read from the same shared preferences file that the other screens use.
        RetrofitAdapter.searchAsks(
                getResources().getString(R.string.url),
                Token.getToken(getActivity().getSharedPreferences("qPrefieres_AMOR_SETTINGS_PREFS", Context.MODE_PRIVATE)),
                s,
                new Callback<ListAskResponse>() {
                    @Override
                    public void success(ListAskResponse listAskResponse, Response response) {
                        // For example, typing "ca" and then "cas" sends two requests; a late reply
                        // for "ca" is dropped because the box now reads "cas".
                        if (s.equals(searchView.getQuery().toString()))
                            adapter.addAll(listAskResponse.getAsks());
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // getActivity() is null once the fragment is detached.
                        if (getActivity() != null)
                            Snackbar.make(getActivity().findViewById(R.id.content), "Problemas al cargar la lista de preguntas, por favor comprueba la conexión a Internet.", Snackbar.LENGTH_LONG)
                                    .setAction("Action", null).show();
                    }
                }
        );
    }

    private void setupList() {
        asksList.setLayoutManager(new LinearLayoutManager(getActivity()));
        asksList.setAdapter(adapter);
        // Dividers are added only on Lollipop and later; earlier versions show the list without
        // them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            asksList.addItemDecoration(new ItemDividerDecoration(getActivity()));
        }
    }

    @Override
     public void onDestroy() {
        // Only the final query is logged, not each text the box held along the way.
        Answers.getInstance().logSearch(new SearchEvent()
                .putQuery(searchView.getQuery().toString())
        );
        super.onDestroy();
    }
}
