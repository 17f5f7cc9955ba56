package com.valranix.appconnect.sdk.crashreporting;

import com.valranix.appconnect.sdk.internal.AppConnectCrashReportingImpl;

/**
 * AppConnectCrashReporting factory implementation.
 * Factory returns crash report implementation.
 */
public final class AppConnectCrashReportFactory {

    /**
     * Creates AppConnectCrashReporting instance.
     *
     * @return AppConnectCrashReporting instance.
     */
    public static AppConnectCrashReporting create() {
        // Each call builds a new instance, and nothing is cached here.
        return new AppConnectCrashReportingImpl();
    }
}
