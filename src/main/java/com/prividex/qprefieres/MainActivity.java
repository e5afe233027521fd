/*
 * Keeps one list fragment in the container and swaps it from the options menu, starting on the
 * suggestions list on a fresh launch. The other entries start AskActivity, show the
 * cross-promotion dialog, or open the suggestion dialog with the player's token from the app
 * preferences. When that dialog closes, a suggestions list in the container is told as well.
 */
package com.prividex.qprefieres;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.prividex.CrossPromoClient.OtherAppsFragment;
import com.prividex.qprefieres.models.Token;
import com.prividex.qprefieres.ui.fragments.AddSugerenciaFragment;
import com.prividex.qprefieres.ui.fragments.SearchFragment;
import com.prividex.qprefieres.ui.fragments.SugerenciasFragment;

/**
 * Launcher screen: hosts the suggestions and search lists, and opens the game and the dialogs
 * from its menu.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        // Skipped after recreation, when the fragment manager has already restored the last list;
        // adding here again would swap a restored search list back to suggestions.
        if (savedInstanceState == null)
            show(new SugerenciasFragment());
    }

    private void show(Fragment fragment) {
        // No back stack entry is added, so Back leaves the activity instead of returning to the
        // previous list. The commit runs later, so callers that need the fragment at once must
        // flush pending transactions.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_jugar:
                startActivity(new Intent(this, AskActivity.class));
                return true;
            case R.id.action_sugerencias:
                show(new SugerenciasFragment());
                return true;
            case R.id.action_buscar:
                show(new SearchFragment());
                return true;
            case R.id.action_sugerir:
                showAddSugerencia();
                return true;
            case R.id.action_otras_apps:
                new OtherAppsFragment().show(getSupportFragmentManager(), "otherapps");
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * When the dialog closes, the dialog fragment removes itself as usual and a suggestions list
     * on screen reloads.
     */
    private void showAddSugerencia() {
        final AddSugerenciaFragment dialog = new AddSugerenciaFragment();
        Bundle args = new Bundle();
        // getToken makes and stores a token when these preferences hold none, so the dialog always
        // receives one.
        args.putString("token", Token.getToken(getSharedPreferences("qPrefieres_AMOR_SETTINGS_PREFS", Context.MODE_PRIVATE)));
        dialog.setArguments(args);
        dialog.show(getSupportFragmentManager(), "sugerir");
        // show only commits a transaction, so getDialog stays null until the pending transactions
        // run and the fragment builds its dialog.
        getSupportFragmentManager().executePendingTransactions();
        // This replaces the listener the dialog fragment put on its own dialog, so the fragment's
        // onDismiss is called by hand first.
        dialog.getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                dialog.onDismiss(d);
                // Looked up when the dialog closes; if the search list is showing, nothing else is
                // notified.
                Fragment list = getSupportFragmentManager().findFragmentById(R.id.container);
                if (list instanceof SugerenciasFragment)
                    ((SugerenciasFragment) list).onDismiss(d);
            }
        });
    }
}
