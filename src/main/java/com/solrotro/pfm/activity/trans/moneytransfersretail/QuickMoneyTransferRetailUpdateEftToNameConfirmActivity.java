/*
 * Same as the account update screen except that its request path ends in "quickefttoname/ok";
 * subtitle and request body are null, and ActivityTracker sees it active between onCreate and
 * onDestroy.
 */
package com.solrotro.pfm.activity.trans.moneytransfersretail;

import app.core.ActivityTracker;
import app.core.IntValued;
import android.os.Bundle;

import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity;


public class QuickMoneyTransferRetailUpdateEftToNameConfirmActivity extends AbstractTransactionConfirmActivity {

    @Override
    public final IntValued getSubtitle() {
        return null;
    }

    @Override
    public final String getRequestUrl() {
        return "cs//mntr/qmt/retail/update/record/quickefttoname/ok";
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
        // Clearing the flag here, ahead of super.onDestroy, undoes the setActive(this, true) made
        // in onCreate.
        ActivityTracker.INSTANCE.setActive(this, false);
        super.onDestroy();
    }
}
