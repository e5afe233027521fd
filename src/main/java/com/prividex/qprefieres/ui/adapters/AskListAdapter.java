/*
 * Shows a list of questions, each with two options, their vote counts and percentages and a status
 * icon, and lets the user delete one through a popup menu on the row. The owning screen replaces
 * the whole list with addAll, and must call setUrl before any delete is chosen, because the delete
 * request goes to that base address. Each holder looks up its views once in its constructor.
 * onBindViewHolder then fills them from the Ask at that position, and setStatus decides which
 * result views stay visible. A delete sends a remove request with the stored token and drops the
 * row from the local list in the same click.
 */
package com.prividex.qprefieres.ui.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prividex.qprefieres.R;
import com.prividex.qprefieres.models.Ask;
import com.prividex.qprefieres.models.Token;
import com.prividex.qprefieres.retrofit.RetrofitAdapter;
import com.prividex.qprefieres.retrofit.responses.ask.AskResponse;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class AskListAdapter extends RecyclerView.Adapter<AskListAdapter.AskViewHolder> {

    /**
     * Used for inflating rows, loading drawables, building popup menus and opening the shared
     * preferences that hold the token.
     */
    Context context;
    /**
     * Owned by the adapter: addAll copies items into it and the delete action removes from it, so
     * it always matches what the list shows.
     */
    ArrayList<Ask> asks;
    /**
     * Base address for delete requests, given by the owning screen through setUrl.
     */
    String url = "";

    public AskListAdapter(Context context) {
        this.context = context;
        asks = new ArrayList<>();
    }

    @Override
    public AskViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent with attachToRoot false, since RecyclerView attaches the row
        // itself.
        final View askView = LayoutInflater.from(context).inflate(R.layout.item_ask_sugerencias, parent, false);
        return new AskViewHolder(askView);
    }

    @Override
    public void onBindViewHolder(AskViewHolder holder, int position) {
        Ask ask = asks.get(position);
        // Percentages are shown only when the two counts don't sum to zero. With 0 and 0 votes
        // both fields are blank; with 2 and 0 both percentages are shown, so an option with no
        // votes still gets one.
        holder.setBlue_opc_result((ask.getaNumberLiked() + ask.getbNumberLiked()) != 0 ? ask.getAPorcentaje() : "");
        holder.setRed_opc_result((ask.getaNumberLiked() + ask.getbNumberLiked()) != 0 ? ask.getBPorcentaje() : "");
        holder.setBlue_opc_result_votes(Integer.toString(ask.getaNumberLiked()));
        holder.setRed_opc_result_votes(Integer.toString(ask.getbNumberLiked()));
        holder.setBlue_opc_text(ask.getaResponse());
        holder.setRed_opc_text(ask.getbResponse());
        // Called after the result texts are filled, because setStatus may hide them for a pending
        // item.
        holder.setStatus(ask.getActivo());
    }

    /**
     * Set items in the adapter.
     *
     * @param asks  a {@link ArrayList} containing the items.
     */
    public void addAll(ArrayList<Ask> asks) {
        // A null list is refused; an empty one is accepted and simply clears the display.
        if (asks == null)
            throw new NullPointerException("The items cannot be null");

        // Clearing first makes this a replace, not an append; items are copied into the adapter's
        // own list, so later changes to the caller's list don't reach the adapter.
        this.asks.clear();
        this.asks.addAll(asks);
        notifyDataSetChanged();
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int getItemCount() {
        return asks.size();
    }

    /**
     * Inner class so the delete action can reach the adapter's list, context and url.
     */
    public class AskViewHolder extends RecyclerView.ViewHolder  {
        TextView blue_opc_result;
        TextView blue_opc_text;
        TextView red_opc_result;
        TextView red_opc_text;
        TextView blue_opc_result_votes;
        TextView red_opc_result_votes;
        ImageView status_icon;
        ImageView settings;
        View separadorAzul;
        View separadorRojo;

        public AskViewHolder(View itemView) {
            super(itemView);
            blue_opc_result = (TextView)itemView.findViewById(R.id.blue_opc_result);
            red_opc_result = (TextView)itemView.findViewById(R.id.red_opc_result);
            blue_opc_result_votes = (TextView)itemView.findViewById(R.id.blue_opc_result_votes);
            red_opc_result_votes = (TextView)itemView.findViewById(R.id.red_opc_result_votes);
            blue_opc_text = (TextView)itemView.findViewById(R.id.blue_opc_text);
            red_opc_text = (TextView)itemView.findViewById(R.id.red_opc_text);
            status_icon = (ImageView)itemView.findViewById(R.id.status_icon);
            settings = (ImageView)itemView.findViewById(R.id.settings);
            separadorAzul = itemView.findViewById(R.id.separadorAzul);
            separadorRojo = itemView.findViewById(R.id.separadorRojo);
            // The listener is set once per holder, and getAdapterPosition is read only at click
            // time, so a recycled holder always acts on the item it currently shows.
            settings.setOnClickListener(getOnClickListener(itemView));
        }

        private View.OnClickListener getOnClickListener(final View itemView) {
            return  new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showPopupMenu(view);
                }
            };
        }

        private void showPopupMenu(View v) {
            // The menu is anchored to the settings icon that was tapped.
            PopupMenu popup = new PopupMenu(context, v);
            MenuInflater inflater = popup.getMenuInflater();
            inflater.inflate(R.menu.menu_ask_item, popup.getMenu());
            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    switch (item.getItemId()) {
                        case R.id.action_eliminar:
                            // Post Ask remove
                            Ask ask = asks.get(getAdapterPosition());
                            // The request carries the base url, the token saved in the app's
                            // shared preferences and the question's id. The row is taken out of
                            // the local list right after the request is sent, without waiting for
                            // the reply.
                            RetrofitAdapter.removeAsk(
                                    url,
                                    Token.getToken(context.getSharedPreferences("qPrefieres_AMOR_SETTINGS_PREFS", Context.MODE_PRIVATE)),
                                    ask.getId(),
                                    getCallbackRemoveAskResponse()
                            );
                            // Nothing has moved since the id was read, so this is the same index
                            // that was sent to the server.
                            asks.remove(getAdapterPosition());
                            // A full refresh rebinds every row, because positions after the
                            // removed one have shifted.
                            notifyDataSetChanged();
                            break;
                        default:
                            break;
                    }
                    // Every menu click is reported as handled, including items that match no case.
                    return true;
                }
            });
            popup.show();
        }

        private Callback<AskResponse> getCallbackRemoveAskResponse() {
            return new Callback<AskResponse>() {
                @Override
                public void success(AskResponse askResponse, Response response) {

                }

                @Override
                public void failure(RetrofitError error) {
                }
            };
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

        public void setStatus(int statusCode) {
            // 1: approved, 9: prohibited, anything else: pending
            // Results show again for a non-pending status, since a recycled holder may have
            // hidden them for an earlier pending item.
            showResult(View.VISIBLE);
            if(1 == statusCode)
                status_icon.setImageDrawable(getDrawable(R.drawable.ic_check_black_24dp));
            else if (9 == statusCode)
                status_icon.setImageDrawable(getDrawable(R.drawable.ic_not_interested_black_24dp));
            else {
                status_icon.setImageDrawable(getDrawable(R.drawable.ic_access_time_black_24dp));
                hideResult();
            }
        }

        private void hideResult() {
            showResult(View.GONE);
        }

        /**
         * Toggles the four result texts and both separators as one group, so a row never shows
         * them only in part.
         */
        private void showResult(int visibility) {
            red_opc_result_votes.setVisibility(visibility);
            blue_opc_result_votes.setVisibility(visibility);
            red_opc_result.setVisibility(visibility);
            blue_opc_result.setVisibility(visibility);
            separadorAzul.setVisibility(visibility);
            separadorRojo.setVisibility(visibility);
        }

        private Drawable getDrawable(int id) {
            // ContextCompat loads the drawable through the same call on every supported API level.
            return ContextCompat.getDrawable(context, id);
        }
    }
}
