/*
 * Confirmation screen that supplies AbstractTransactionConfirmActivity only its request path and
 * returns null for both subtitle and request body. It flags itself active in ActivityTracker from
 * creation until destruction.
 */
package com.solrotro.pfm.activity.trans.moneytransfersretail;

import app.core.ActivityTracker;
import app.core.IntValued;
import android.os.Bundle;

import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity;


public class QuickMoneyTransferNewRecordAccountConfirmActivity extends AbstractTransactionConfirmActivity {

    @Override
    public final IntValued getSubtitle() {
        return null;
    }

    @Override
    public final String getRequestUrl() {
        return "cs//mntr/qmt/newrecord/ok";
    }

    @Override
    public final String getRequestBody() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flag is raised only after super.onCreate returns, and it is cleared in onDestroy
        // before the base teardown runs.
        ActivityTracker.INSTANCE.setActive(this, true);
    }

    @Override
    public void onDestroy() {
        ActivityTracker.INSTANCE.setActive(this, false);
        super.onDestroy();
    }
}
