package com.prividex.CrossPromoClient;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.prividex.qprefieres.R;
import com.prividex.qprefieres.ui.decoration.ItemDividerDecoration;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OtherAppsFragment extends DialogFragment {
	
	ArrayList<HashMap<String, String>> listArray;
	private ProgressDialog pDialog;
	
	private View v;
	
	private RecyclerView list;
	private OtherAppsAdapter adapter;
	
	@Override
	@NonNull
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		return createDialogo();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onDestroy() {
		// The progress dialog is shown on the activity's window, so it goes with this screen.
		if (pDialog != null && pDialog.isShowing())
			pDialog.dismiss();
		super.onDestroy();
	}
	
	public AlertDialog createDialogo() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		
		v = getActivity().getLayoutInflater()
				.inflate(R.layout.fragment_otherapps, null);
		list = (RecyclerView) v.findViewById(R.id.recyclerView);
		
		adapter = new OtherAppsAdapter(getActivity());
		
		setupList();
		loadData();
	
		builder.setView(v);
		return builder.create();
	}
	
	/**
	 * A fresh list is created before the task starts, so the adapter always receives a non-null
	 * list in onPostExecute.
	 */
	private void loadData() {
        listArray = new ArrayList<HashMap<String,String>>();
        new GetApps().execute();
    }
	
	private void setupList() {
		list.setLayoutManager(new LinearLayoutManager(getActivity()));
		list.setAdapter(adapter);
		// The divider decoration is added only on Lollipop and later; older versions show the list
		// without dividers.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
			list.addItemDecoration(new ItemDividerDecoration(getActivity()));
		}
    }
		
	private class GetApps extends AsyncTask<Void, Void, Void> {

		private boolean adsInactive;
 
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Showing progress dialog
			pDialog = new ProgressDialog(getContext());
			pDialog.setMessage("Please wait...");
			// The progress dialog cannot be cancelled, so it stays until the task finishes and
			// onPostExecute dismisses it, or until this screen is destroyed.
			pDialog.setCancelable(false);
			pDialog.show();
		}
 
		@Override
		protected Void doInBackground(Void... arg0) {
			HttpMiniLib http = new HttpMiniLib();
			
			String jsonStr = http.makeServiceCall();

			// A null response or any JSON error leaves listArray holding whatever was added before
			// the failure, so the dialog may show no rows or only some of them.
			if (jsonStr != null) {
				try {
					JSONObject jsonObj = new JSONObject(jsonStr);
					
					// Read on the background thread; onPostExecute closes the dialog on the main
					// thread. Parsing goes on, and rows from data are still handed to the adapter.
					if(jsonObj.getString("ads_active").equals("false")){
						adsInactive = true;
					}
					
					// Getting JSON Array node
					JSONArray apps = jsonObj.getJSONArray("data");
		
					// looping through all apps
					for (int i = 0; i < apps.length(); i++) {
						// Every field is read with getString, so one entry missing a key aborts
						// the loop and drops that entry and all later ones.
						JSONObject c = apps.getJSONObject(i);
						
						String id = c.getString("id");
						String nombre_es = c.getString("nombre_es");
						String nombre_en = c.getString("nombre_en");
						String bundle_id = c.getString("bundle_id");
						String img_url = c.getString("img_url");
		
						HashMap<String, String> app = new HashMap<String, String>();
		
						app.put("id", id);
						app.put("nombre_es", nombre_es);
						app.put("nombre_en", nombre_en);
						app.put("bundle_id", bundle_id);
						app.put("img_url", img_url);
		
						// adding the app to the list
						listArray.add(app);
					}
				} catch (JSONException e) {
				}
			} 
			
			return null;
		}
 
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// Dismiss the progress dialog if shown
			if (pDialog.isShowing())
				pDialog.dismiss();
			adapter.addItems(listArray);
			if (adsInactive)
				dismiss();
		}
 
	}

}
