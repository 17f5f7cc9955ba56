package app.core;

/**
 * Reports a caught exception to the crash log (the speech manager's and the QR scanner's failures).
 */
public final class ExceptionReporter {
    public static void report(Throwable throwable) {
        CrashlyticsUtils.logCrashlyticsMessage(String.valueOf(throwable));
    }
}
