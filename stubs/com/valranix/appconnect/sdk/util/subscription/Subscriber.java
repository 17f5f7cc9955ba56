// Stand-in for the AppConnect SDK's subscriber (the SDK is not served by any registry), written from its callers
// in this project (gesture, device, customer and in-app messaging code subscribe with it).
package com.valranix.appconnect.sdk.util.subscription;

/**
 * Told each new value of what it subscribed to.
 */
public interface Subscriber<T> {
    void onUpdate(T value);
}
