/*
 * Provides one shared TaggedLogger whose tag is fixed at construction, reached only through
 * getLogger.
 */
package app.core;

public final class WebrootSdkLog extends TaggedLogger {
    private static LogProvider logger = new WebrootSdkLog();

    private WebrootSdkLog() {
        super("WebrootSdk");
    }

    public static LogProvider getLogger() {
        return logger;
    }
}
