package com.solrotro.pfm.activity.virtualassistant;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

/**
 * Click listener for the send action. It reads the active network and submits the typed text only
 * when that network is connected; otherwise it shows the connection error.
 */
final class VirtualAssistantActivity$15 implements View.OnClickListener {
    final VirtualAssistantActivity activity;
    
    VirtualAssistantActivity$15(final VirtualAssistantActivity activity) {
        this.activity = activity;
    }
    
    public final void onClick(final View view) {
        final NetworkInfo activeNetworkInfo = ((ConnectivityManager)this.activity.getSystemService("connectivity")).getActiveNetworkInfo();
        // A null network info means there is no active network at all, and that also leads to the
        // error.
        if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
            this.activity.showConnectionError();
            return;
        }
        this.activity.submitTypedText();
    }
}
