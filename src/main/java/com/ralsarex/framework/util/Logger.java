package com.ralsarex.framework.util;

import android.util.Log;

/**
 * The app's log. Messages go to the handler when one is set, else to android.util.Log.
 */
public class Logger {

    private static final String TAG = "Huijia";

    private static Handler handler;

    /**
     * Receives every message; priority is an android.util.Log level (Log.DEBUG, Log.INFO).
     */
    public interface Handler {
        void handle(int priority, String tag, String message);
    }

    public static void setHandler(Handler handler) {
        Logger.handler = handler;
    }

    /**
     * msg is a String.format pattern when args are given.
     */
    public static void log(String msg, Object... args) {
        write(Log.INFO, TAG, format(msg, args));
    }

    public static void log(String tag, String msg) {
        write(Log.INFO, tag, msg);
    }

    public static void debug(String msg, Object... args) {
        write(Log.DEBUG, TAG, format(msg, args));
    }

    private static String format(String msg, Object... args) {
        return args == null || args.length == 0 ? msg : String.format(msg, args);
    }

    private static void write(int priority, String tag, String message) {
        if (handler != null) {
            handler.handle(priority, tag, message);
        } else {
            Log.println(priority, tag, String.valueOf(message));
        }
    }
}
