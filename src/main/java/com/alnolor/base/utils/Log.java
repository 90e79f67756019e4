/*
 * Sends debug and error messages to the platform log under one fixed tag. The private constructor
 * leaves only static use.
 */
package com.alnolor.base.utils;

/**
 * The base library's log, under one tag.
 */
public final class Log {
    private static final String TAG = "Base";

    private Log() {
    }

    public static void d(String message) {
        android.util.Log.d(TAG, message);
    }

    public static void e(String message, Throwable throwable) {
        android.util.Log.e(TAG, message, throwable);
    }
}
