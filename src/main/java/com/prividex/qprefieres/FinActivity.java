/*
 * End-of-game screen, started by AskActivity when no question remains. It logs a finished-game
 * event, offers a reset button that clears the stored question state through AskDb.resetAll and
 * starts a new AskActivity, and shows an Up button that closes it.
 */
package com.prividex.qprefieres;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import com.prividex.qprefieres.db.AskDb;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

public class FinActivity extends AppCompatActivity implements View.OnClickListener {

    Button resetGame;
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fin);

        Answers.getInstance().logCustom(new CustomEvent("Juego terminado"));

        resetGame = (Button) findViewById(R.id.reset);
        resetGame.setOnClickListener(this);
        setupToolbar();
    }

    private void setupToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        // The layout toolbar is optional; without it, the Up button is enabled only if the theme
        // supplies an action bar.
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
        // Enable the Up button
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Logs the item id, then closes the screen for Up and passes any other item to the
        // superclass.
        Log.i("id",Integer.toString(item.getItemId()));
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.reset:
                // Resetting before the start means the new AskActivity draws from the cleared
                // state.
                AskDb.resetAll(getApplicationContext());
                Intent i = new Intent(this, AskActivity.class);
                startActivity(i);
                break;
        }
    }
}
