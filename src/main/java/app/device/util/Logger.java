/*
 * Writes to Logcat under one fixed tag, joining the caller's own tag to the message with a space,
 * so every line shares a single filter tag.
 */
package app.device.util;

import android.util.Log;

public final class Logger {
    private static final String TAG = "DeviceSdk";

    public static void logException(Throwable t) {
        // A null throwable is ignored rather than logged.
        if (t != null) {
            Log.w(TAG, t.toString(), t);
        }
    }

    public static void logWarning(String tag, String msg) {
        Log.w(TAG, tag + " " + msg);
    }

    public static void logDebug(String tag, String msg) {
        Log.d(TAG, tag + " " + msg);
    }

    public static void logError(String tag, String msg) {
        Log.e(TAG, tag + " " + msg);
    }
}
