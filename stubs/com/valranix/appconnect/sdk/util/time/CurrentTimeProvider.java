// Stand-in for the AppConnect SDK's clock (the SDK is not served by any registry), written from its callers in
// this project (the SDK's notification, job and event code).
package com.valranix.appconnect.sdk.util.time;

/**
 * The current time in milliseconds since the epoch (tests may give another clock).
 */
public interface CurrentTimeProvider {
    long getTimeInMillis();
}
