/*
 * Supplies AbstractTransactionConfirmActivity with the update path ending in
 * "quickefttoaccount/ok" and null for subtitle and request body. The activity registers as active
 * with ActivityTracker on creation and unregisters on destruction.
 */
package com.solrotro.pfm.activity.trans.moneytransfersretail;

import app.core.ActivityTracker;
import app.core.IntValued;
import android.os.Bundle;

import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity;


public class QuickMoneyTransferRetailUpdateEftToAccountConfirmActivity extends AbstractTransactionConfirmActivity {

    @Override
    public final IntValued getSubtitle() {
        return null;
    }

    @Override
    public final String getRequestUrl() {
        return "cs//mntr/qmt/retail/update/record/quickefttoaccount/ok";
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
        // The activity is unregistered before super.onDestroy, so the base teardown runs with it
        // already marked inactive.
        ActivityTracker.INSTANCE.setActive(this, false);
        super.onDestroy();
    }
}
