package com.ralsarex.huijia.wash.common;

import android.util.Log;

import com.ralsarex.framework.util.Logger;

/**
 * Writes the app's log messages to the system log and drops those of error priority.
 */
public class ErrorIgnoringHandler implements Logger.Handler {

    @Override
    public void handle(int priority, String tag, String message) {
        if (priority < Log.ERROR) {
            Log.println(priority, tag, String.valueOf(message));
        }
    }
}
