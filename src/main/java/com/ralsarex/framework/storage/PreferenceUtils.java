package com.ralsarex.framework.storage;

/**
 * The same preferences as Prefs: a value put through one is read through the other.
 */
public class PreferenceUtils {

    public static boolean getBoolean(String key, boolean defValue) {
        return Prefs.getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        Prefs.putBoolean(key, value);
    }
}
