/*
 * Confirmation screen whose only specific setting is the request path
 * "cs//mntr/qmt/retail/nameupdate/ok"; subtitle and request body are null. It flags itself active
 * in ActivityTracker after creation and clears the flag before destruction.
 */
package com.solrotro.pfm.activity.trans.moneytransfersretail;

import app.core.ActivityTracker;
import app.core.IntValued;
import android.os.Bundle;

import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity;


public class QuickMoneyTransferRetailUpdateRecordConfirmActivity extends AbstractTransactionConfirmActivity {

    @Override
    public final IntValued getSubtitle() {
        return null;
    }

    @Override
    public final String getRequestUrl() {
        return "cs//mntr/qmt/retail/nameupdate/ok";
    }

    @Override
    public final String getRequestBody() {
        // This screen supplies no body string, so null goes to the base class.
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityTracker.INSTANCE.setActive(this, true);
    }

    @Override
    public void onDestroy() {
        ActivityTracker.INSTANCE.setActive(this, false);
        super.onDestroy();
    }
}
