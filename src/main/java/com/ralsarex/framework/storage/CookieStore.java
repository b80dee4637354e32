package com.ralsarex.framework.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralsarex.framework.App;

/**
 * Keeps one cookie header string per host ("k1=v1;k2=v2;"), in shared preferences, so it
 * survives a restart.
 */
public class CookieStore {

    private static SharedPreferences prefs() {
        return App.getInstance().getSharedPreferences("cookies", Context.MODE_PRIVATE);
    }

    public static void saveCookie(String host, String cookie) {
        putCookie(host, cookie);
    }

    /**
     * Replaces the host's cookie string; "" clears it.
     */
    public static void putCookie(String host, String cookie) {
        prefs().edit().putString(host, cookie).apply();
    }

    /**
     * The host's cookie string, "" when there is none (never null).
     */
    public static String getCookie(String host) {
        String cookie = prefs().getString(host, "");
        return cookie == null ? "" : cookie;
    }
}
