package com.prividex.qprefieres;

import android.os.Looper;

import java.util.concurrent.Callable;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The stand-in servers, started once for all tests and emptied for each, and a wait for the
 * replies that reach the main thread.
 */
public final class Servers {

    private static StubServer server;

    public static StubServer start() throws Exception {
        if (server == null)
            server = new StubServer(StubServer.PORT);
        server.reset();
        return server;
    }

    public static void waitFor(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!done.call()) {
            if (System.currentTimeMillis() > end)
                throw new AssertionError("timed out");
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
