/*
 * Stand-in for the AppConnect SDK's com.valranix.appconnect.sdk.autocollect.component.AppConnectTextWatcher (vendor SDK interface whose source is not in the
 * tree), written from its one implementation in the tree (DebounceTextWatcher): the
 * members it implements.
 */
package com.valranix.appconnect.sdk.autocollect.component;

import androidx.annotation.NonNull;
import com.valranix.appconnect.sdk.core.event.ScreenTrackingAttributes;

public interface AppConnectTextWatcher {
    void afterTextChanged(String text);

    void run();

    void updateTrackedViewIdentity(@NonNull ScreenTrackingAttributes trackingAttributes);
}
