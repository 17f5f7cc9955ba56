// Stand-in for the Adjust SDK's logger factory (the Adjust SDK is not served by Maven Central),
// written from its caller (PfmApplication): one AdjustLogger writing to android.util.Log under the
// tag "Adjust", at or above its level.
package app.core;

import android.util.Log;

import com.adjust.sdk.LogLevel;

public final class LoggerProvider implements AdjustLogger {

    private static final LoggerProvider instance = new LoggerProvider();
    private LogLevel logLevel = LogLevel.INFO;

    public static AdjustLogger getInstance() {
        return instance;
    }

    private void log(LogLevel level, int priority, String msg, Object... args) {
        if (level.ordinal() < logLevel.ordinal()) {
            return;
        }
        String text = args == null || args.length == 0 ? msg : String.format(msg, args);
        Log.println(priority, "Adjust", text != null ? text : "");
    }

    @Override
    public void setLogLevel(LogLevel logLevel) {
        this.logLevel = logLevel;
    }

    @Override
    public void verbose(String msg, Object... args) {
        log(LogLevel.VERBOSE, Log.VERBOSE, msg, args);
    }

    @Override
    public void debug(String msg, Object... args) {
        log(LogLevel.DEBUG, Log.DEBUG, msg, args);
    }

    @Override
    public void info(String msg, Object... args) {
        log(LogLevel.INFO, Log.INFO, msg, args);
    }

    @Override
    public void warn(String msg, Object... args) {
        log(LogLevel.WARN, Log.WARN, msg, args);
    }

    @Override
    public void error(String msg, Object... args) {
        log(LogLevel.ERROR, Log.ERROR, msg, args);
    }

    @Override
    public void logAssert(String msg, Object... args) {
        log(LogLevel.ASSERT, Log.ASSERT, msg, args);
    }
}
