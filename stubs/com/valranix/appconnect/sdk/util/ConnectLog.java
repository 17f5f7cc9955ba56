// Stand-in for the AppConnect SDK's logging (the SDK is not served by any registry; its logging classes are not
// in this project), written from its callers in this project (the com.valranix.appconnect.sdk files).
package com.valranix.appconnect.sdk.util;

import android.util.Log;

/**
 * Logs to logcat under "AppConnect/<tag>".
 */
public class ConnectLog implements Logger {
    private final String tag;

    public ConnectLog(String tag) {
        this.tag = "AppConnect/" + tag;
    }

    @Override
    public void verbose(String message, Object... args) {
        Log.v(tag, text(message, args), throwable(args));
    }

    @Override
    public void debug(String message, Object... args) {
        Log.d(tag, text(message, args), throwable(args));
    }

    @Override
    public void info(String message, Object... args) {
        Log.i(tag, text(message, args), throwable(args));
    }

    @Override
    public void warn(String message, Object... args) {
        Log.w(tag, text(message, args), throwable(args));
    }

    @Override
    public void error(String message, Object... args) {
        Log.e(tag, text(message, args), throwable(args));
    }

    /**
     * The message followed by the values that are not Throwables.
     */
    static String text(String message, Object... args) {
        StringBuilder sb = new StringBuilder(String.valueOf(message));
        if (args != null) {
            for (Object arg : args) {
                if (!(arg instanceof Throwable)) {
                    sb.append(' ').append(arg);
                }
            }
        }
        return sb.toString();
    }

    /**
     * The last Throwable among the values, or null.
     */
    static Throwable throwable(Object... args) {
        Throwable found = null;
        if (args != null) {
            for (Object arg : args) {
                if (arg instanceof Throwable) {
                    found = (Throwable) arg;
                }
            }
        }
        return found;
    }
}
