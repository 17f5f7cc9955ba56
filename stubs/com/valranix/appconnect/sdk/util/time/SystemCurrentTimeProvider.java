// Stand-in for the AppConnect SDK's system clock (the SDK is not served by any registry), written from its
// callers in this project (the SDK's notification, job and event code).
package com.valranix.appconnect.sdk.util.time;

/**
 * The system clock.
 */
public final class SystemCurrentTimeProvider implements CurrentTimeProvider {
    private SystemCurrentTimeProvider() {
    }

    public static CurrentTimeProvider newInstance() {
        return new SystemCurrentTimeProvider();
    }

    @Override
    public long getTimeInMillis() {
        return System.currentTimeMillis();
    }
}
