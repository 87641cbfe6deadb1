/*
 * log writes at info level and debug at debug level; each call goes straight to Log under the
 * given tag.
 */
package com.zenvovan.network;

import android.util.Log;

/**
 * Thin wrapper over android.util.Log.
 */
public class Logger {
    public static void log(String tag, String message) {
        Log.i(tag, message);
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }
}
