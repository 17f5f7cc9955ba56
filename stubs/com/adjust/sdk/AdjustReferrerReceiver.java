// Stand-in for the Adjust SDK's install referrer receiver (the Adjust SDK is not served by Maven
// Central), written from its caller (InstallBroadcastReceiver, which hands it the store's
// INSTALL_REFERRER broadcast): the referrer goes to the tracker made at start-up, which keeps it;
// nothing is sent.
package com.adjust.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.core.AdjustLifecycle;

public class AdjustReferrerReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String referrer = intent.getStringExtra("referrer");
        if (referrer != null && AdjustLifecycle.getInitState().adjustInstance != null) {
            AdjustLifecycle.getInitState().adjustInstance.sendReferrer(referrer);
        }
    }
}
