/*
 * Every method funnels into print, which filters by level and writes through android.util.Log. The
 * many short names are aliases: d, debugTag, debugMessage, log and logTagged lead to debug, while
 * i and logInfo lead to info. One-argument forms use the tag "yihui", and level is one static
 * value shared by all callers.
 */
package com.valtator.yihui.common.utils;

import android.util.Log;

/**
 * App log. Messages below the set level are dropped; a negative level turns logging off.
 */
public class LogUtils2 {

    private static final String TAG = "yihui";
    /**
     * VERBOSE is Android's lowest priority (2), so by default every message is printed.
     */
    private static int level = Log.VERBOSE;

    public static void setLevel(int newLevel) {
        level = newLevel;
    }

    private static void print(int priority, String tag, String msg) {
        // Example: setLevel(Log.WARN), which is 5, drops debug (3) and info (4) but keeps warn and
        // error.
        if (level >= 0 && priority >= level) {
            // String.valueOf turns a null message into the text "null".
            Log.println(priority, tag, String.valueOf(msg));
        }
    }

    public static void debug(String tag, String msg) {
        print(Log.DEBUG, tag, msg);
    }

    public static void debug(String msg) {
        debug(TAG, msg);
    }

    public static void info(String tag, String msg) {
        print(Log.INFO, tag, msg);
    }

    public static void info(String msg) {
        info(TAG, msg);
    }

    public static void warn(String tag, String msg) {
        print(Log.WARN, tag, msg);
    }

    public static void error(String tag, String msg) {
        print(Log.ERROR, tag, msg);
    }

    public static void error(String msg) {
        error(TAG, msg);
    }

    public static void d(String tag, String msg) {
        debug(tag, msg);
    }

    public static void d(String msg) {
        debug(msg);
    }

    public static void debugTag(String tag, String msg) {
        debug(tag, msg);
    }

    public static void debugMessage(String msg) {
        debug(msg);
    }

    public static void log(String tag, String msg) {
        debug(tag, msg);
    }

    public static void log(String msg) {
        debug(msg);
    }

    public static void logTagged(String tag, String msg) {
        debug(tag, msg);
    }

    public static void i(String tag, String msg) {
        info(tag, msg);
    }

    public static void i(String msg) {
        info(msg);
    }

    public static void logInfo(String msg) {
        info(msg);
    }
}
