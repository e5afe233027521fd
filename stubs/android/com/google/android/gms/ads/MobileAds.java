// Stand-in for Google Mobile Ads (not served by any registry here): plain code that lets the app's
// ad calls run, showing and fetching no real ads.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static void initialize(Context context, String applicationCode) {
    }
}
