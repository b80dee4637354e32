/*
 * Wraps android.util.Log behind a global switch and a minimum priority, and adds helpers that
 * pretty-print JSON. Every method first asks isLoggable, so nothing is written while enabled is
 * false, which is its default. The overloads without a tag use "--->>".
 */
package com.ralsarex.huijia.wash.utils;

import android.text.TextUtils;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LogUtil {

    // 是否开启打印
    public static boolean enabled = false;

    /**
     * 日志输出等级
     */
    private static int level = Log.VERBOSE;

    /**
     * 优先级高于等于该值的才进行打印 VERBOSE = 2; DEBUG = 3; INFO = 4; WARN = 5; ERROR =
     * 6; ASSERT = 7;
     */
    public static boolean isLoggable(int priority) {
        // level is VERBOSE and is never changed here, so once logging is enabled every priority
        // passes.
        return enabled && priority >= level;
    }

    // verbose 显示全部内容
    public static void verbose(String msg) {
        if (isLoggable(Log.VERBOSE))
            Log.v("--->>", msg);
    }

    public static void verbose(String tag, String msg) {
        if (isLoggable(Log.VERBOSE))
            Log.v(tag, msg);
    }

    // debug 在开发测试时输出
    public static void debug(String msg) {
        if (isLoggable(Log.DEBUG))
            Log.d("--->>", msg);
    }

    public static void debug(String tag, String msg) {
        if (isLoggable(Log.DEBUG))
            Log.d(tag, msg);
    }

    // info 普通需要显示的信息
    public static void info(String msg) {
        // Filtered at INFO but written with Log.d, so it appears at debug priority in logcat.
        if (isLoggable(Log.INFO))
            Log.d("--->>", msg);
    }

    public static void info(String tag, String msg) {
        if (isLoggable(Log.INFO))
            Log.d(tag, msg);
    }

    // warn 警告信息
    public static void notice(String msg) {
        // Filtered at WARN but written with Log.d.
        if (isLoggable(Log.WARN))
            Log.d("--->>", msg);
    }

    public static void notice(String tag, String msg) {
        if (isLoggable(Log.WARN))
            Log.d(tag, msg);
    }

    // error 一般catch后打印异常
    public static void error(String msg) {
        if (isLoggable(Log.ERROR))
            Log.e("--->>", msg);
    }

    public static void error(String tag, String msg) {
        if (isLoggable(Log.ERROR))
            Log.e(tag, msg);
    }

    public static void error(String tag, String msg, Throwable tr) {
        if (isLoggable(Log.ERROR))
            Log.e(tag, msg, tr);
    }

    // wtf 级别
    public static void fatal(String msg) {
        // Filtered at ASSERT and written with Log.e.
        if (isLoggable(Log.ASSERT))
            Log.e("--->>", msg);
    }

    public static void fatal(String tag, String msg) {
        if (isLoggable(Log.ASSERT))
            Log.e(tag, msg);
    }

    // json 格式的字符串
    public static void json(String json) {
        // Null or empty text logs a debug note instead of being parsed.
        if (TextUtils.isEmpty(json)) {
            debug("Empty/Null json content");
            return;
        }
        try {
            // Only the first character decides the parse: "{" is read as an object and "[" as an
            // array; anything else, including leading whitespace, is logged as an error.
            if (json.startsWith("{")) {
                JSONObject jsonObject = new JSONObject(json);
                // Re-serialized with a four-space indent at debug priority, so it shows only when
                // DEBUG is loggable.
                debug(jsonObject.toString(4));
            } else if (json.startsWith("[")) {
                JSONArray jsonArray = new JSONArray(json);
                debug(jsonArray.toString(4));
            } else {
                error("error json: " + json);
            }
        } catch (JSONException e) {
            // A parse failure logs the message and the raw text at error priority instead of
            // throwing.
            error(e.getMessage() + "\n" + json);
        }
    }

    public static void json(String tag, String json) {
        if (TextUtils.isEmpty(json)) {
            debug(tag, "Empty/Null json content");
            return;
        }
        try {
            if (json.startsWith("{")) {
                JSONObject jsonObject = new JSONObject(json);
                debug(tag, jsonObject.toString(4));
            } else if (json.startsWith("[")) {
                JSONArray jsonArray = new JSONArray(json);
                debug(tag, jsonArray.toString(4));
            } else {
                error(tag, "error json: " + json);
            }
        } catch (JSONException e) {
            error(tag, e.getMessage() + "\n" + json);
        }
    }
}
