/*
 * Wraps android.util.Log so that every SDK message goes out under the single GLOBAL_LOG_TAG, with
 * the caller's tag and thread id folded into the message text. Each level method first asks
 * check() whether its level passes; wtf skips that test. Three shared static levels are kept: one
 * gates this class's own output, and the JCF and CPVE levels are stored here and pushed into the
 * current call when that call is a JcfJabberGuestCall. convertLogLevelString turns a level name
 * into an Android level constant.
 */
package com.cisco.jabber.guest.sdk.util;

import com.cisco.jabber.guest.sdk.JabberGuestCall;
import com.cisco.jabber.guest.sdk.jcf.JcfJabberGuestCall;

public class Log {
    public static final String GLOBAL_LOG_TAG = "JabberGuestSDK";
    public static final String KEY_PREF_LOGLEVEL = "LOGLEVEL";
    public static final String KEY_PREF_CPVE_LOGLEVEL = "CPVE_LOGLEVEL";
    public static final String KEY_PREF_JCF_LOGLEVEL = "JCF_LOGLEVEL";
    /**
     * The thread id is printed in hex with at least two digits, so tag "Call", thread 10 and
     * message "start" give "Call|0a|start", and thread 300 gives "12c".
     */
    private static final String LOG_FORMAT = "%s|%02x|%s"; // Tag, thread id and message
    /**
     * With the default of WARN, v, d and i produce nothing unless Android reports the global tag
     * loggable at that level.
     */
    protected static int mLogLevel = android.util.Log.WARN;
    /**
     * Copied from mLogLevel once, when the class is initialised; later setLogLevel calls leave
     * this and mJcfLogLevel unchanged.
     */
    protected static int mCpveLogLevel = mLogLevel;
    protected static int mJcfLogLevel = mLogLevel;

    /**
     * The overloads that take a Throwable pass it on to Android, which adds its stack trace after
     * the formatted message.
     */
    public static void v(String tag, String message, Throwable e){
        if (check(android.util.Log.VERBOSE)){
            android.util.Log.v(GLOBAL_LOG_TAG,
                    String.format(LOG_FORMAT, tag, Thread.currentThread().getId(), message), e);
        }
    }
    public static void v(String tag, String message){
        if (check(android.util.Log.VERBOSE)){
            android.util.Log.v(GLOBAL_LOG_TAG,
                    String.format(LOG_FORMAT, tag, Thread.currentThread().getId(), message));
        }
    }
    public static void d(String tag, String message, Throwable e){
        if (check(android.util.Log.DEBUG)){
            android.util.Log.d(GLOBAL_LOG_TAG,
                    String.format(LOG_FORMAT, tag, Thread.currentThread().getId(), message), e);
        }
    }
    public static void d(String tag, String message){
        if (check(android.util.Log.DEBUG)){
            android.util.Log.d(GLOBAL_LOG_TAG,
                    String.format(LOG_FORMAT, tag, Thread.currentThread().getId(), message));
        }
    }
    public static void i(String tag, String message, Throwable e){
        if (check(android.util.Log.INFO)){
            android.util.Log.i(GLOBAL_LOG_TAG,
                    String.format(LOG_FORMAT, tag, Thread.currentThread().getId(), message), e);
        }
    }
    public static void i(String tag, String message){
        if (check(android.util.Log.INFO)){
            android.util.Log.i(GLOBAL_LOG_TAG,
                    String.format(LOG_FORMAT, tag, Thread.currentThread().getId(), message));
        }
    }
    public static void w(String tag, String message, Throwable e){
        if (check(android.util.Log.WARN)){
            android.util.Log.w(GLOBAL_LOG_TAG,
                    String.format(LOG_FORMAT, tag, Thread.currentThread().getId(), message), e);
        }
    }
    public static void w(String tag, String message){
        if (check(android.util.Log.WARN)){
            android.util.Log.w(GLOBAL_LOG_TAG,
                    String.format(LOG_FORMAT, tag, Thread.currentThread().getId(), message));
        }
    }
    public static void e(String tag, String message, Throwable e){
        if (check(android.util.Log.ERROR)){
            android.util.Log.e(GLOBAL_LOG_TAG,
                    String.format(LOG_FORMAT, tag, Thread.currentThread().getId(), message), e);
        }
    }
    public static void e(String tag, String message){
        if (check(android.util.Log.ERROR)){
            android.util.Log.e(GLOBAL_LOG_TAG,
                    String.format(LOG_FORMAT, tag, Thread.currentThread().getId(), message));
        }
    }
    /**
     * wtf has no check() call, so it is emitted whatever mLogLevel is set to.
     */
    public static void wtf(String tag, String message, Throwable e){
        android.util.Log.wtf(GLOBAL_LOG_TAG,
                String.format(LOG_FORMAT, tag, Thread.currentThread().getId(), message),
                e);
    }
    public static void wtf(String tag, String message){
        android.util.Log.wtf(GLOBAL_LOG_TAG,
                String.format(LOG_FORMAT, tag, Thread.currentThread().getId(), message));
    }

    /**
     * Android levels rise from VERBOSE (2) to ERROR (6). With mLogLevel at WARN (5), a DEBUG (3)
     * call fails the first test and is logged only if isLoggable allows it for the global tag.
     */
    public static boolean check(int level){
        return level >= mLogLevel ||
               android.util.Log.isLoggable(GLOBAL_LOG_TAG, level);
    }

    public static int getLogLevel() {
        return mLogLevel;
    }

    /**
     * Affects only the messages gated by check(); the JCF and CPVE levels keep their own values.
     */
    public static void setLogLevel(int logLevel) {
        mLogLevel = logLevel;
    }

    public static int getJcfLogLevel() {
        return mJcfLogLevel;
    }

    /**
     * The level is always stored, but it reaches the call only when getInstance returns a
     * JcfJabberGuestCall; if there is no call, or a different kind of call, nothing is forwarded.
     */
    public static void setJcfLogLevel(int jcfLogLevel) {
        mJcfLogLevel = jcfLogLevel;
        JabberGuestCall call = JabberGuestCall.getInstance();
        if (call != null && (call instanceof JcfJabberGuestCall)) {
            ((JcfJabberGuestCall) call).setJcfLogLevel(jcfLogLevel);
        }
    }

    public static int getCpveLogLevel() {
        return mCpveLogLevel;
    }

    /**
     * Works the same way as setJcfLogLevel, but for the CPVE level.
     */
    public static void setCpveLogLevel(int cpveLogLevel) {
        mCpveLogLevel = cpveLogLevel;
        JabberGuestCall call = JabberGuestCall.getInstance();
        if (call != null && (call instanceof JcfJabberGuestCall)) {
            ((JcfJabberGuestCall) call).setCpveLogLevel(cpveLogLevel);
        }
    }

    /*
     * Convert a JCF (or CPVE) log level name into an android one.
     */
    public static int convertLogLevelString (String logLevel){
        // Matching is exact and case-sensitive, so "error" falls through to WARN, while "Trace"
        // and "Verbose" both give VERBOSE. A null name throws NullPointerException, because equals
        // is called on it.
        if (logLevel.equals("Error") )
            return android.util.Log.ERROR;
        else if (logLevel.equals("Warning") )
            return android.util.Log.WARN;
        else if (logLevel.equals("Info") )
            return android.util.Log.INFO;
        else if (logLevel.equals("Debug") )
            return android.util.Log.DEBUG;
        else if (logLevel.equals("Verbose") )
            return android.util.Log.VERBOSE;
        else if (logLevel.equals("Trace") )
            return android.util.Log.VERBOSE;
        // Unknown names fall back to WARN
        return android.util.Log.WARN;
    }
}
