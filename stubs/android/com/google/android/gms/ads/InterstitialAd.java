// Stand-in for Google Mobile Ads (not served by any registry here): an interstitial that is loaded
// as soon as it is asked to load, and on show() is logged, used up and reported closed at once.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {

    private boolean loaded;
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    /**
     * The unit id is ignored, so loadAd works without one; the real class throws
     * IllegalStateException when loadAd comes first.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded)
            return;
        loaded = false;
        Log.i("InterstitialAd", "shown");
        if (listener != null)
            listener.onAdClosed();
    }
}
