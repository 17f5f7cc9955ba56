package com.solrotro.android.utils;

import android.util.Log;

import com.solrotro.android.application.GBApplication;

/**
 * The app's log: writes to logcat only while the application allows logging
 * (GBApplication.isLoggingEnabled()), at the level given.
 */
public final class GBLogger {

    public enum Level {
        DEBUG,
        INFO,
        WARN,
        ERR
    }

    private GBLogger() {
    }

    public static void log(String tag, String message, Level level) {
        if (!GBApplication.isLoggingEnabled()) {
            return;
        }
        String text = message != null ? message : "";
        switch (level) {
            case INFO:
                Log.i(tag, text);
                break;
            case WARN:
                Log.w(tag, text);
                break;
            case ERR:
                Log.e(tag, text);
                break;
            default:
                Log.d(tag, text);
                break;
        }
    }

    public static void log(String tag, String message) {
        log(tag, message, Level.DEBUG);
    }

    public static void debug(String tag, String message) {
        log(tag, message, Level.DEBUG);
    }

    public static void error(String tag, String message) {
        log(tag, message, Level.ERR);
    }
}
