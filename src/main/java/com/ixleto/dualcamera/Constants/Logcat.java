/*
 * Wraps android.util.Log so that a call writes nothing unless AppConfig.LOGS is true. Each level
 * has one overload that uses the shared TAG and one that takes the caller's tag. The error level
 * also has overloads that take a Throwable.
 */
package com.ixleto.dualcamera.Constants;

import android.util.Log;

public class Logcat {
    /**
     * Default tag for the overloads that take no tag argument.
     */
    public static final String TAG = "WaterBottle";

    public static void d(String msg) {
        // The flag is read on every call, so changing AppConfig.LOGS at runtime takes effect at
        // once.
        if (AppConfig.LOGS) Log.d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (AppConfig.LOGS) Log.d(tag, msg);
    }

    public static void e(String msg) {
        if (AppConfig.LOGS) Log.e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        if (AppConfig.LOGS) Log.e(tag, msg);
    }

    public static void e(String msg, Throwable tr) {
        if (AppConfig.LOGS) Log.e(TAG, msg, tr);
    }

    public static void e(String tag, String msg, Throwable tr) {
        if (AppConfig.LOGS) Log.e(tag, msg, tr);
    }

    public static void i(String msg) {
        if (AppConfig.LOGS) Log.i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        if (AppConfig.LOGS) Log.i(tag, msg);
    }

    public static void v(String msg) {
		if (AppConfig.LOGS) Log.v(TAG, msg);
	}

    public static void v(String tag, String msg) {
        if (AppConfig.LOGS) Log.v(tag, msg);
    }

    public static void w(String msg) {
        if (AppConfig.LOGS) Log.w(TAG, msg);
    }

    public static void w(String tag, String msg) {
        if (AppConfig.LOGS) Log.w(tag, msg);
    }

}
