// Stand-in for the AppConnect SDK's logging (the SDK is not served by any registry; its logging classes are not
// in this project), written from its callers in this project (the com.valranix.appconnect.sdk files).
package com.valranix.appconnect.sdk.util;

/**
 * The SDK's logger: a message and, optionally, values to append to it; a Throwable among them is
 * logged with its stack trace.
 */
public interface Logger {
    void verbose(String message, Object... args);

    void debug(String message, Object... args);

    void info(String message, Object... args);

    void warn(String message, Object... args);

    void error(String message, Object... args);
}
