/*
 * Robolectric tests of the dialog that lists other apps, opened from the main activity's menu.
 * Before each test the shared StubServer is reset, so it again serves the app list from its data
 * file and holds no click reports. open() shows the dialog, waits until the two apps from that
 * list have arrived and lays the list out so that its rows exist. The tests then check each row's
 * name, the store link a click opens and the click report sent to the server, in English and in
 * Spanish. The last test checks that the dialog closes itself when the server says ads are off.
 */
package com.prividex.qprefieres;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.util.Locale;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OtherAppsTest {

    /**
     * Shared by all tests through TestSupport. It is created once per JVM and reset in setUp, not
     * restarted.
     */
    private StubServer server;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServers();
    }

    private RecyclerView open() throws Exception {
        // setupActivity creates, starts and resumes the activity, so its menu handler can show the
        // dialog.
        activity = Robolectric.setupActivity(MainActivity.class);
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_otras_apps));
        // Fragment transactions are committed later. Running them now attaches the DialogFragment,
        // so findFragmentByTag can find it.
        activity.getSupportFragmentManager().executePendingTransactions();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("otherapps");
        RecyclerView list = (RecyclerView) dialog.getDialog().findViewById(R.id.recyclerView);
        // The app list comes from the server on another thread. waitFor checks the condition every
        // 20 ms, up to 10 s, and idles the main looper between checks so that posted replies can
        // be delivered.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 2);
        // RecyclerView creates no view holders until it is measured and laid out. Without these
        // two calls, findViewHolderForAdapterPosition returns null and name() fails.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    private String name(RecyclerView list, int position) {
        // Throws NullPointerException if the list has not been laid out since that row was added.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.name)).getText().toString();
    }

    @Test
    public void listsTheAppsAndAClickIsReportedAndOpensTheStore() throws Exception {
        RecyclerView list = open();
        assertEquals("TRIVIA QUESTIONS", name(list, 0));
        assertEquals("GUESS THE WORD", name(list, 1));

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // getNextStartedActivity returns and removes the oldest recorded start, so each check sees
        // a new intent.
        assertEquals(Uri.parse("market://details?id=com.example.guessword"), shadowOf(activity).getNextStartedActivity().getData());
        // The click report is sent in the background. The server adds the report's id parameter to
        // clicks(), and "2" is the id this test expects for the second app.
        TestSupport.waitFor(() -> server.clicks().contains("2"));
    }

    @Test
    public void spanishNamesAndTheWebStoreWhenNothingOpensMarketLinks() throws Exception {
        // Set before open(), so the activity and dialog are built with Spanish resources.
        Locale.setDefault(new Locale("es", "ES"));
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.trivia"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        RecyclerView list = open();
        // Only the https link resolves to an activity. With checkActivities(true), Robolectric
        // throws ActivityNotFoundException for the market: link, so the app must use the web link
        // instead. This must come after open(), because the activity is only created there.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, browser);
        shadowOf(activity.getApplication()).checkActivities(true);
        assertEquals("PREGUNTAS DE CULTURA", name(list, 0));

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(web.getData(), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void theDialogClosesWhenAdsAreNotActive() throws Exception {
        // An empty list flagged ads_active 'false' replaces the file data for this test only,
        // since setUp resets it.
        server.setApps("{ads_active: 'false', data: []}");
        activity = Robolectric.setupActivity(MainActivity.class);
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_otras_apps));
        // The fragment is removed asynchronously, so the test waits until the last dialog shown is
        // a hidden AlertDialog and no fragment has the tag left.
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && !ShadowDialog.getLatestDialog().isShowing()
                && activity.getSupportFragmentManager().findFragmentByTag("otherapps") == null);
    }
}
