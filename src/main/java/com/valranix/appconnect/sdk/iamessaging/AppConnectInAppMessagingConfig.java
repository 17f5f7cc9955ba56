/*
 * Holds the in-app messaging on/off switch as an observable value that starts enabled. Subscribers
 * registered through subscribeOnAvailability are attached to that same field, so they observe
 * values set through setEnabled.
 */
package com.valranix.appconnect.sdk.iamessaging;

import com.valranix.appconnect.sdk.core.ClientConfig;
import com.valranix.appconnect.sdk.util.subscription.ObservableField;
import com.valranix.appconnect.sdk.util.subscription.Subscriber;

public final class AppConnectInAppMessagingConfig implements ClientConfig {

    public final ObservableField<Boolean> enabled;

    public AppConnectInAppMessagingConfig() {
        this.enabled = new ObservableField<>(Boolean.TRUE);
    }

    @Override
    public final boolean isEnabled() {
        // The value is unboxed, and it is never null after construction because the field starts
        // at TRUE and setEnabled only stores a primitive.
        return enabled.getValue();
    }

    @Override
    public final void setEnabled(final boolean isEnabled) {
        enabled.setValue(isEnabled);
    }

    @Override
    public final void subscribeOnAvailability(final Subscriber<Boolean> subscriber) {
        enabled.subscribe(subscriber);
    }
}
