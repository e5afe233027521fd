package com.prividex.qprefieres.models;

import android.content.SharedPreferences;

import java.util.UUID;

/**
 * The player's settings kept in the preferences the callers pass: the token that names the player
 * to the server, the premium flag and the number of questions between interstitials.
 */
public class Token {

    private static final String TOKEN = "token";
    private static final String PREMIUM = "premium";
    private static final String LIMITE = "limite";

    /**
     * Made once at random, then kept.
     */
    public static String getToken(SharedPreferences prefs) {
        // null means no token has been made yet.
        String token = prefs.getString(TOKEN, null);
        if (token == null) {
            // apply writes in the background, but later reads of the same preferences see the
            // value at once.
            token = UUID.randomUUID().toString();
            prefs.edit().putString(TOKEN, token).apply();
        }
        return token;
    }

    public static boolean isPremium(SharedPreferences prefs) {
        return prefs.getBoolean(PREMIUM, false);
    }

    public static int getLimit(SharedPreferences prefs) {
        // 15 when no limit has been stored.
        return prefs.getInt(LIMITE, 15);
    }
}
