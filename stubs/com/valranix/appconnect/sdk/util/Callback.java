// Stand-in for the AppConnect SDK's result callback (the SDK is not served by any registry), written from its
// callers in this project (the SDK's device manager, goal, conversion and database code).
package com.valranix.appconnect.sdk.util;

/**
 * Told the result of an asynchronous SDK operation.
 */
public interface Callback<T> {
    void onComplete(T result);
}
