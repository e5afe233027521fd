/*
 * Shows promoted apps in a RecyclerView. Each item is a map of strings with id, Spanish and
 * English names, bundle_id and img_url. addItems replaces the whole list, and binding fills the
 * name and image and attaches a click handler. A click sends the item id with locale and device
 * details on a background task, logs an analytics event, and opens the app's store listing.
 */
package com.prividex.CrossPromoClient;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prividex.qprefieres.R;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class OtherAppsAdapter extends RecyclerView.Adapter<OtherAppsAdapter.AppsViewHolder> {
	
	Context context;
	
	/**
	 * Owned by the adapter: addItems copies the given maps into this list rather than keeping the
	 * caller's list.
	 */
	ArrayList<HashMap<String, String>> items ;
	
	public OtherAppsAdapter(Context context){
		this.context = context;
		this.items = new ArrayList<HashMap<String,String>>();
	}
	
	@Override
	public AppsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View askView = LayoutInflater.from(context).inflate(R.layout.item_otherapp, parent, false);
		return new AppsViewHolder(askView);
	}

	@Override
	public void onBindViewHolder(final AppsViewHolder holder, final int position) {
		final HashMap<String, String> item = this.items.get(position);
		
		// Only the "es" language gets the Spanish name; any other, such as "fr", falls back to
		// nombre_en, upper-cased with the default locale.
		if(Locale.getDefault().getLanguage().equals("es")){
			holder.setName(item.get("nombre_es").toUpperCase());
		} else {
			holder.setName(item.get("nombre_en").toUpperCase());
		}
		holder.setImage(item.get("img_url"));
		holder.setOnClickListener();
		
	}

	/**
	 * Replaces rather than appends. Null throws, and an empty list clears the display.
	 */
	public void addItems(ArrayList<HashMap<String, String>> newList) {
        if (newList == null) {
            throw new NullPointerException("The items cannot be null");
        }
        items.clear();
        items.addAll(newList);
        notifyDataSetChanged();
    }

    public int getItemCount() {
        return items.size();
    }
    
    public class AppsViewHolder extends RecyclerView.ViewHolder {
		TextView name;
		ImageView image;
		View view;
		
		public AppsViewHolder(View itemView) {
			super(itemView);
			name = (TextView) itemView.findViewById(R.id.name);
			image = (ImageView) itemView.findViewById(R.id.image);
			view = itemView;
		}
		
		public void setName(String name){
			this.name.setText(name);
		}
		
		public void setImage(String img_url) {
			Picasso.with(context).load(img_url).into(image);
		}
		
		public void setOnClickListener() {
			
			// Read when the holder is bound, and captured by the listener, so a click reads the
			// item at that index in the current list.
			final int position = getAdapterPosition();
			 
			view.setOnClickListener(new View.OnClickListener() {
				 
	            @Override
	            public void onClick(View v) {
	            	
	            	// A new task is built per click because an AsyncTask instance can run only
	            	// once.
	            	SendClick sendclick = new SendClick(); 
	            	sendclick.setId(items.get(position).get("id")); 
	            	sendclick.execute();
	            	
	            	String bundleId = items.get(position).get("bundle_id");
	            	
	            	// The event name uses the Spanish name whatever the device language is.
	            	Answers.getInstance().logCustom(new CustomEvent("Install "+items.get(position).get("nombre_es")));
	            	
	            	// Open the Play Store app, falling back to the web page
	            	try{
	            		context.startActivity(new Intent(Intent.ACTION_VIEW,
		                        Uri.parse("market://details?id=" + bundleId)));
	            	} catch (ActivityNotFoundException anfe) {
	            		context.startActivity(new Intent(Intent.ACTION_VIEW,
		                        Uri.parse("https://play.google.com/store/apps/details?id=" + bundleId)));
	            	}
	            }
	        });
		}
	} 
    
    /**
     * The background request's result is ignored and nothing is updated on the main thread.
     */
    private class SendClick extends AsyncTask<Void, Void, Void> {

    	public String id;
    	
    	public void setId(String id) {
    		this.id = id;
    	}
    	
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... arg0) {
			HttpMiniLib http = new HttpMiniLib();
			// Posts the item id with the language code, country code, manufacturer, model and OS
			// release string.
			http.makeServiceCallPOST(id, Locale.getDefault().getLanguage(), Locale.getDefault().getCountry(), Build.MANUFACTURER, Build.MODEL, Build.VERSION.RELEASE);
			
			return null;
			
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
		}
	}
}
