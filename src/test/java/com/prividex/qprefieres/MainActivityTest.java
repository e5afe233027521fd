/*
 * Robolectric test that starts the stub servers and creates MainActivity, then walks every menu
 * entry. select calls onOptionsItemSelected directly and flushes the fragment transactions,
 * because the activity only commits them. Each step checks the fragment in the container, the
 * dialog found by its tag, or the next started activity.
 */
package com.prividex.qprefieres;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.prividex.CrossPromoClient.OtherAppsFragment;
import com.prividex.qprefieres.ui.fragments.AddSugerenciaFragment;
import com.prividex.qprefieres.ui.fragments.SearchFragment;
import com.prividex.qprefieres.ui.fragments.SugerenciasFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.startServers();
        activity = Robolectric.setupActivity(MainActivity.class);
    }

    private Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private void select(int id) {
        activity.onOptionsItemSelected(new RoboMenuItem(id));
        // Needed because show and the dialog commit their transactions asynchronously.
        activity.getSupportFragmentManager().executePendingTransactions();
    }

    @Test
    public void startsOnSuggestionsAndEachMenuEntryOpensItsScreen() {
        assertTrue(shown() instanceof SugerenciasFragment);
        assertNotNull(activity.getSupportActionBar());

        select(R.id.action_buscar);
        assertTrue(shown() instanceof SearchFragment);
        select(R.id.action_sugerencias);
        assertTrue(shown() instanceof SugerenciasFragment);

        select(R.id.action_sugerir);
        // Found by the "sugerir" tag that showAddSugerencia uses.
        AddSugerenciaFragment add = (AddSugerenciaFragment) activity.getSupportFragmentManager().findFragmentByTag("sugerir");
        assertTrue(add.getDialog().isShowing());
        // Closing it here runs the dismiss listener that MainActivity set on the dialog.
        add.dismiss();

        select(R.id.action_otras_apps);
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("otherapps") instanceof OtherAppsFragment);

        select(R.id.action_jugar);
        // The play entry starts AskActivity instead of changing the container.
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(AskActivity.class.getName(), play.getComponent().getClassName());
    }
}
