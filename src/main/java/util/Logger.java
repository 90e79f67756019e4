/*
 * Writes failures the caller recovers from to the Android error log, always under one fixed tag.
 */
package util;

import android.util.Log;

/**
 * Logs failures that the caller recovers from.
 */
public final class Logger {
    private static final String TAG = "Launcher";

    private Logger() {
    }

    public static void logException(String message, Exception e) {
        Log.e(TAG, message, e);
    }
}
