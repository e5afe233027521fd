/*
 * Shows search results as rows with the two options of each question, their vote counts and, where
 * an option has votes, its percentage. The search screen replaces the whole list through addAll
 * after each reply it accepts, and onBindViewHolder copies one Ask into the row's text views. Rows
 * here are read-only: there is no status icon, no menu and no delete.
 */
package com.prividex.qprefieres.ui.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prividex.qprefieres.R;
import com.prividex.qprefieres.models.Ask;

import java.util.ArrayList;

public class SearchListAdapter extends RecyclerView.Adapter<SearchListAdapter.AskViewHolder> {

    Context context;
    ArrayList<Ask> asks;


    public SearchListAdapter (Context context) {
        this.context = context;
        asks = new ArrayList<>();
    }

    @Override
    public AskViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent with attachToRoot false, since RecyclerView attaches the row
        // itself.
        final View askView = LayoutInflater.from(context).inflate(R.layout.item_ask_search, parent, false);
        return new AskViewHolder(askView);
    }

    @Override
    public void onBindViewHolder(AskViewHolder holder, int position) {
        Ask ask = asks.get(position);
        // Each percentage depends only on its own option's count: with 0 and 3 votes the first
        // field is blank while the second shows its percentage. This differs from the suggestions
        // list, which checks the sum.
        holder.setBlue_opc_result(ask.getaNumberLiked() != 0 ? ask.getAPorcentaje() : "");
        holder.setRed_opc_result(ask.getbNumberLiked() != 0 ? ask.getBPorcentaje() : "");
        // Vote counts are always shown, including zero.
        holder.setBlue_opc_result_votes(Integer.toString(ask.getaNumberLiked()));
        holder.setRed_opc_result_votes(Integer.toString(ask.getbNumberLiked()));
        holder.setBlue_opc_text(ask.getaResponse());
        holder.setRed_opc_text(ask.getbResponse());
    }

    /**
     * Set items in the adapter.
     *
     * @param asks  a {@link ArrayList} containing the items.
     */
    public void addAll(ArrayList<Ask> asks) {
        // A null list is refused; an empty one clears the results, as for a query with no matches.
        if (asks == null)
            throw new NullPointerException("The items cannot be null");

        // Clearing first makes this a replace, so each accepted reply shows only its own results.
        this.asks.clear();
        this.asks.addAll(asks);
        // A full refresh is used because the number and order of rows may change completely.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return asks.size();
    }

    public class AskViewHolder extends RecyclerView.ViewHolder  {
        TextView blue_opc_result;
        TextView blue_opc_text;
        TextView red_opc_result;
        TextView red_opc_text;
        TextView blue_opc_result_votes;
        TextView red_opc_result_votes;

        /**
         * Views are looked up once per holder and reused each time the row is recycled.
         */
        public AskViewHolder(View itemView) {
            super(itemView);
            blue_opc_result = (TextView)itemView.findViewById(R.id.blue_opc_result);
            red_opc_result = (TextView)itemView.findViewById(R.id.red_opc_result);
            blue_opc_result_votes = (TextView)itemView.findViewById(R.id.blue_opc_result_votes);
            red_opc_result_votes = (TextView)itemView.findViewById(R.id.red_opc_result_votes);
            blue_opc_text = (TextView)itemView.findViewById(R.id.blue_opc_text);
            red_opc_text = (TextView)itemView.findViewById(R.id.red_opc_text);
        }

        public void setRed_opc_result_votes(String red_opc_result_votes) {
            this.red_opc_result_votes.setText(red_opc_result_votes);
        }

        public void setBlue_opc_result_votes(String blue_opc_result_votes) {
            this.blue_opc_result_votes.setText(blue_opc_result_votes);
        }

        public void setRed_opc_result(String red_opc_result) {
            this.red_opc_result.setText(red_opc_result);
        }

        public void setBlue_opc_result(String blue_opc_result) {
            this.blue_opc_result.setText(blue_opc_result);
        }

        public void setRed_opc_text(String red_opc_text) {
            this.red_opc_text.setText(red_opc_text);
        }

        public void setBlue_opc_text(String blue_opc_text) {
            this.blue_opc_text.setText(blue_opc_text);
        }
    }
}
