/*
 * Gives AbstractTransactionConfirmActivity a fixed request path ending in "newrecord/ok3" and null
 * for both subtitle and request body; nothing else about the request is overridden. The screen is
 * flagged active in ActivityTracker while it exists.
 */
package com.solrotro.pfm.activity.trans.moneytransfersretail;

import app.core.ActivityTracker;
import app.core.IntValued;
import android.os.Bundle;

import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity;


public class QuickMoneyTransferRetailNewEftToAccountConfirmActivity extends AbstractTransactionConfirmActivity {

    @Override
    public final IntValued getSubtitle() {
        return null;
    }

    @Override
    public final String getRequestUrl() {
        return "cs//mntr/qmttoaccount/newrecord/ok3";
    }

    @Override
    public final String getRequestBody() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityTracker.INSTANCE.setActive(this, true);
    }

    @Override
    public void onDestroy() {
        // The flag is cleared before super.onDestroy, mirroring onCreate, where it is set after
        // the base call.
        ActivityTracker.INSTANCE.setActive(this, false);
        super.onDestroy();
    }
}
