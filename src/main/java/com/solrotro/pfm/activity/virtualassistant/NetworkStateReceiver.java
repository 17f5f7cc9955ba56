/*
 * On each broadcast it receives, looks up the active network through ConnectivityManager and
 * reports that network's state to the activity.
 */
package com.solrotro.pfm.activity.virtualassistant;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

final class NetworkStateReceiver extends BroadcastReceiver {
    private final VirtualAssistantActivity activity;

    NetworkStateReceiver(VirtualAssistantActivity virtualAssistantActivity) {
        this.activity = virtualAssistantActivity;
    }

    public final void onReceive(Context context, Intent intent) {
        VirtualAssistantActivity virtualAssistantActivity = this.activity;
        // "connectivity" is the value of Context.CONNECTIVITY_SERVICE.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // With no active network the activity is passed null rather than a state, so
        // onNetworkStateChanged has to handle null.
        virtualAssistantActivity.onNetworkStateChanged(activeNetworkInfo != null ? activeNetworkInfo.getState() : null);
    }
}
