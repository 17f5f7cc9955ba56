// Stand-in for the AppConnect SDK's logging (the SDK is not served by any registry; its logging classes are not
// in this project), written from its callers in this project (the com.valranix.appconnect.sdk files).
package com.valranix.appconnect.sdk.util;

/**
 * Forwards to another logger with "[tag] " before each message.
 */
public class ConnectTaggedLog implements Logger {
    private final Logger delegate;
    private final String prefix;

    public ConnectTaggedLog(Logger delegate, String tag) {
        this.delegate = delegate;
        this.prefix = "[" + tag + "] ";
    }

    @Override
    public void verbose(String message, Object... args) {
        delegate.verbose(prefix + message, args);
    }

    @Override
    public void debug(String message, Object... args) {
        delegate.debug(prefix + message, args);
    }

    @Override
    public void info(String message, Object... args) {
        delegate.info(prefix + message, args);
    }

    @Override
    public void warn(String message, Object... args) {
        delegate.warn(prefix + message, args);
    }

    @Override
    public void error(String message, Object... args) {
        delegate.error(prefix + message, args);
    }
}
