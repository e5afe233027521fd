/*
 * Screen listing suggested questions, with pull-to-refresh and, through AskListAdapter, a delete
 * menu on each row. loadData fetches the list with the stored token, replaces the adapter's
 * contents and stops the refresh spinner. It runs on start, on pull-down, on any activity result,
 * and when a dialog that reports to this fragment is cancelled or dismissed. The adapter gets the
 * base url right after it is built, so its delete action has an address.
 */
package com.prividex.qprefieres.ui.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prividex.qprefieres.R;
import com.prividex.qprefieres.models.Token;
import com.prividex.qprefieres.retrofit.RetrofitAdapter;
import com.prividex.qprefieres.retrofit.responses.ask.ListAskResponse;
import com.prividex.qprefieres.ui.adapters.AskListAdapter;
import com.prividex.qprefieres.ui.decoration.ItemDividerDecoration;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class SugerenciasFragment extends Fragment implements DialogInterface.OnCancelListener, DialogInterface.OnDismissListener {

    private RecyclerView asksList;
    private AskListAdapter adapter;
    private SwipeRefreshLayout swipeRefreshLayout;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_sugerencias, container, false);

        asksList = (RecyclerView) root.findViewById(R.id.asks_list);
        adapter = new AskListAdapter(getActivity());
        // Must happen before any row's delete is used, since the adapter sends deletes to this
        // url.
        adapter.setUrl(getResources().getString(R.string.url));
        setupList();

        swipeRefreshLayout = (SwipeRefreshLayout) root.findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });

        return root;
    }

    public void onActivityResult (int requestCode, int resultCode, Intent data) {
        // Reloads whatever the request or result code.
        loadData();
        super.onActivityResult(requestCode,resultCode,data);
    }

    @Override
    public void onStart() {
        // swipeRefreshLayout is already set when this runs, because onCreateView comes before
        // onStart and both callbacks use it.
        loadData();
        super.onStart();
    }

    private void loadData() {

        // The token is read from the same shared preferences file that the adapter uses for
        // deletes.
        RetrofitAdapter.getListSugeridas(
                getResources().getString(R.string.url),
                Token.getToken(getActivity().getSharedPreferences("qPrefieres_AMOR_SETTINGS_PREFS", Context.MODE_PRIVATE)),
                new Callback<ListAskResponse>() {
                    @Override
                    public void success(ListAskResponse listAskResponse, Response response) {
                        // addAll throws if the reply carries no list.
                        adapter.addAll(listAskResponse.getAsks());
                        // The spinner is also stopped for loads that a pull did not start; in that
                        // case the call has no visible effect.
                        swipeRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // getActivity() is null once the fragment is detached.
                        if (getActivity() != null)
                            Snackbar.make(getActivity().findViewById(R.id.content), "Problemas al actualizar la lista de preguntas, por favor comprueba la conexión a Internet.", Snackbar.LENGTH_LONG)
                                    .setAction("Action", null).show();
                        // Stops the spinner on failure too, outside the detach check.
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }
        );
    }

    private void setupList() {
        asksList.setLayoutManager(new LinearLayoutManager(getActivity()));
        asksList.setAdapter(adapter);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            asksList.addItemDecoration(new ItemDividerDecoration(getActivity()));
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancelling a dialog normally also dismisses it, so both callbacks may fire and the list
        // may load twice.
        loadData();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        loadData();
    }
}
