/*
 * Process-wide sink that writes to android.util.Log under a single tag and drops any message whose
 * priority is below the configured level. The one instance is created eagerly and shared through
 * getInstance, so a setLevel call changes filtering for every holder.
 */
package app.core;

import android.util.Log;

import java.io.IOException;

public final class DefaultLogSink implements LogSink2, LogSink {
    private static DefaultLogSink instance = new DefaultLogSink();

    public static final DefaultLogSink getInstance() {
        return instance;
    }

    /**
     * The lowest android.util.Log priority written (Log.VERBOSE .. Log.ERROR); lower ones are dropped.
     */
    private int level = Log.VERBOSE;

    private static final String TAG = "Logger";

    @Override
    public void setLevel(int level) {
        // Example: setLevel(Log.WARN) lets warn and both error methods through, and drops info,
        // debug, verbose and trace.
        this.level = level;
    }

    @Override
    public void info(String msg) {
        // String.valueOf turns a null msg into the text "null" before it reaches Log.
        if (level <= Log.INFO) Log.i(TAG, String.valueOf(msg));
    }

    @Override
    public void error(String msg, IOException error) {
        if (level <= Log.ERROR) Log.e(TAG, String.valueOf(msg), error);
    }

    @Override
    public void error(String msg, Exception error) {
        if (level <= Log.ERROR) Log.e(TAG, String.valueOf(msg), error);
    }

    @Override
    public void warn(String msg) {
        if (level <= Log.WARN) Log.w(TAG, String.valueOf(msg));
    }

    @Override
    public void debug(String msg) {
        if (level <= Log.DEBUG) Log.d(TAG, String.valueOf(msg));
    }

    @Override
    public void verbose(String msg) {
        if (level <= Log.VERBOSE) Log.v(TAG, String.valueOf(msg));
    }

    @Override
    public void trace(String msg) {
        // trace is gated and written exactly like verbose, at VERBOSE priority.
        if (level <= Log.VERBOSE) Log.v(TAG, String.valueOf(msg));
    }
}
