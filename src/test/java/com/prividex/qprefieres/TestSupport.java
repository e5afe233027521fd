package com.prividex.qprefieres;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The stand-in servers, started once and emptied for each test, a wait for the replies that reach
 * the main thread, and a look at what the screen shows.
 */
public final class TestSupport {

    private static StubServer server;

    public static StubServer startServers() throws Exception {
        // One server for the whole run, since the port is fixed and a second bind to it would
        // fail; each test gets it emptied.
        if (server == null)
            server = new StubServer(StubServer.PORT);
        server.reset();
        return server;
    }

    public static void stopServers() {
        server.stop();
        // Cleared so the next startServers binds a new server.
        server = null;
    }

    /**
     * Polls for up to 10 s, running the main looper each round so replies posted to the main
     * thread are handled.
     */
    public static void waitFor(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!done.call()) {
            if (System.currentTimeMillis() > end)
                throw new AssertionError("timed out");
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Clicks an entry of the popup menu that a click on the anchor opens. */
    public static void clickPopupItem(View anchor, int position) {
        anchor.performClick();
        ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // No view is needed; only the position picks the entry.
        list.performItemClick(null, position, 0);
    }

    public static boolean shows(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text))
            return v.isShown();
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                if (shows(((ViewGroup) v).getChildAt(i), text))
                    return true;
        return false;
    }
}
