/*
 * Reads and writes the app's default shared preferences through App's instance, so App.onCreate
 * must have run first. Writes use apply, which updates the in-memory values at once and saves them
 * to disk in the background.
 */
package com.ralsarex.framework.storage;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.ralsarex.framework.App;

/**
 * The app's default shared preferences.
 */
public class Prefs {

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(App.getInstance());
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    /**
     * Null when the key is unset.
     */
    public static String getString(String key) {
        return prefs().getString(key, null);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }
}
