/*
 * Supplies a ServiceLauncher error callback whose onError does nothing, so a failed service call
 * leaves the virtual assistant screen unchanged.
 */
package com.solrotro.pfm.activity.virtualassistant;

import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;

final class EmptyErrorCallback implements ServiceLauncher.ErrorCallback {
    private final VirtualAssistantActivity activity;

    EmptyErrorCallback(VirtualAssistantActivity virtualAssistantActivity) {
        this.activity = virtualAssistantActivity;
    }

    @Override
    public final void onError(ErrorOutput errorOutput) {
    }
}
