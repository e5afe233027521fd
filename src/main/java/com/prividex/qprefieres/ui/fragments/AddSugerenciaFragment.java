/*
 * Dialog where the user types the two options of a new question and sends it. The send button
 * works in two stages: the first press normalizes both fields and, if both stay non-empty,
 * relabels the button and sets valido. The next press then posts the question with the token
 * passed in the arguments. Moving focus out of either field clears valido and restores the
 * validate label, so an edit made after validating has to be validated again. The dialog is
 * dismissed whether the post succeeds or fails.
 */
package com.prividex.qprefieres.ui.fragments;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.prividex.qprefieres.R;
import com.prividex.qprefieres.retrofit.RetrofitAdapter;
import com.prividex.qprefieres.retrofit.responses.ask.AskResponse;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class AddSugerenciaFragment extends DialogFragment {
    private View v;
    private EditText pregunta_b_text;
    private EditText pregunta_a_text;
    private Button send;
    /**
     * True only between a validation that left both fields non-empty and the next focus loss on
     * either field.
     */
    private boolean valido = false;
    private String token;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return createDialogo();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be created with an arguments Bundle; without one getArguments()
        // returns null and this line throws.
        token = getArguments().getString("token");
    }

    public AlertDialog createDialogo() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Inflated with no parent because the view is handed to the dialog builder.
        v = getActivity().getLayoutInflater().inflate(R.layout.fragment_add_sugerencias, null);
        loadFindByIdAndLoad();
        builder.setView(v);
        return builder.create();
    }

    private void loadFindByIdAndLoad() {
        pregunta_a_text = (EditText)v.findViewById(R.id.pregunta_a_text);
        pregunta_b_text = (EditText)v.findViewById(R.id.pregunta_b_text);
        send = (Button)v.findViewById(R.id.send);
        send.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Both stages share one button; validar and desvalidar keep its label in step with
                // valido.
                if(valido)
                    sendAsk();
                else
                    validar();
            }
        });
        setOnFocusChange(pregunta_a_text);
        setOnFocusChange(pregunta_b_text);
        // The font is loaded from assets each time the dialog is built, and only the centre text
        // uses it.
        Typeface tf = Typeface.createFromAsset(getActivity().getAssets(), "fonts/aileron/Aileron-Light.otf");
        TextView center = (TextView)v.findViewById(R.id.text_center);
        center.setTypeface(tf);
    }

    private void setOnFocusChange(EditText editText) {
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Only losing focus resets validation; gaining focus leaves the state alone.
                if(!hasFocus)
                    desvalidar();
            }
        });
    }

    private void sendAsk() {
        // Both replies close the dialog, so the button sends only once.
        send.setEnabled(false);
        // The text is read from the fields, which validar has already rewritten to the normalized
        // form.
        RetrofitAdapter.addAsk(
                getResources().getString(R.string.url),
                token,
                pregunta_a_text.getText().toString(),
                pregunta_b_text.getText().toString(),
                getCallbackAddAskResponse()
        );
    }

    /**
     * Normalizes both options to upper case, removes line breaks and periods, and cuts at most one
     * trailing space. For example, "si.  \n" becomes "SI " because only one of the two spaces is
     * cut. If either field is empty, nothing changes and the dialog stays unvalidated; if either
     * becomes empty, the fields show the result but the dialog stays unvalidated.
     */
    private void validar() {
        String a = pregunta_a_text.getText().toString().toUpperCase();
        String b = pregunta_b_text.getText().toString().toUpperCase();
        // Emptiness is checked on the raw text, so a field holding only "." passes here. The
        // period is then removed and the second check below stops it.
        if(!pregunta_a_text.getText().toString().isEmpty() && ! pregunta_b_text.getText().toString().isEmpty()) {
            // Line breaks are removed before the trailing-space cut, so a space that sat just
            // before a line break becomes trailing and can be cut.
            a = a.replaceAll("(\r\n|\n)","");
            b = b.replaceAll("(\r\n|\n)","");
            a = a.replaceAll("\\.","");
            b = b.replaceAll("\\.","");
            // The length check keeps substring from running on an empty string, which the removals
            // above can produce.
            if(a.length() > 0 && a.substring(a.length() - 1, a.length()).contains(" "))
                a = a.substring(0, a.length() -1);
            if(b.length() > 0 && b.substring(b.length() - 1, b.length()).contains(" "))
                b = b.substring(0, b.length() -1);
            // The fields are rewritten even when the result fails the next check, so the user sees
            // what was removed.
            pregunta_a_text.setText(a);
            pregunta_b_text.setText(b);
            if(!a.isEmpty() && !b.isEmpty()) {
                send.setText(getResources().getString(R.string.action_enviar));
                valido = true;
            }
        }
    }

    private void desvalidar() {
        // Restores the validate label so the button's next press validates again instead of
        // sending.
        send.setText(getResources().getString(R.string.action_validar));
        valido = false;
    }

    private Callback<AskResponse> getCallbackAddAskResponse() {
        return new Callback<AskResponse>() {
            @Override
            public void success(AskResponse askResponse, Response response) {
                dismiss();
            }

            @Override
            public void failure(RetrofitError error) {
                dismiss();
            }
        };
    }
}
