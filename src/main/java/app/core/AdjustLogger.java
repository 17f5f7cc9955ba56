/*
 * Declares logging at levels from verbose to assert, each taking a message and variable arguments,
 * plus setting the SDK LogLevel.
 */
package app.core;

import com.adjust.sdk.LogLevel;

public interface AdjustLogger {

    void debug(String msg, Object... args);
    void info(String msg, Object... args);
    void setLogLevel(LogLevel logLevel);
    void logAssert(String msg, Object... args);

    void verbose(String msg, Object... args);

    void warn(String msg, Object... args);
    void error(String msg, Object... args);
}
