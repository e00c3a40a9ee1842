/* REPLACEMENT [R]: small working replacement of the outside library's LogUtil (static logging over android.util.Log). */
package com.u1city.module.common;

import android.util.Log;

public class LogUtil {
    private static String tag = "LogUtil";
    private static boolean debug = true;

    /** BaseApplication.initLogger: an empty tag keeps the default one; debug off silences d(). */
    public static void init(String logTag, boolean isDebug) {
        if (logTag != null && logTag.length() > 0) {
            tag = logTag;
        }
        debug = isDebug;
    }

    public static void d(String msg) {
        d(tag, msg);
    }

    public static void d(String logTag, String msg) {
        if (debug) {
            Log.d(logTag, String.valueOf(msg));
        }
    }

    public static void e(String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
