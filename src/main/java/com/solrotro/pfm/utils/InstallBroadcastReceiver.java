/*
 * Forwards every broadcast it receives, with its context and intent unchanged, to the Adjust SDK's
 * referrer receiver.
 */
package com.solrotro.pfm.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.adjust.sdk.AdjustReferrerReceiver;

public class InstallBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        new AdjustReferrerReceiver().onReceive(context, intent);

    }
}
