// Stand-in for Crashlytics Answers (not served by any registry here): logs each event with
// android.util.Log instead of sending it.
package com.crashlytics.android.answers;

import android.util.Log;

public class Answers {

    private static final Answers INSTANCE = new Answers();

    public static Answers getInstance() {
        return INSTANCE;
    }

    public void logCustom(CustomEvent event) {
        Log.i("Answers", "custom: " + event);
    }

    public void logSearch(SearchEvent event) {
        Log.i("Answers", "search: " + event);
    }

    public void logShare(ShareEvent event) {
        Log.i("Answers", "share: " + event);
    }
}
