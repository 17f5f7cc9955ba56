/*
 * Confirmation screen that differs from the "ok3" variant only in its request path, which ends in
 * "newrecord/ok2"; subtitle and request body are both null. ActivityTracker marks it active from
 * onCreate to onDestroy.
 */
package com.solrotro.pfm.activity.trans.moneytransfersretail;

import app.core.ActivityTracker;
import app.core.IntValued;
import android.os.Bundle;

import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity;


public class QuickMoneyTransferRetailNewEftToNameConfirmActivity extends AbstractTransactionConfirmActivity {

    @Override
    public final IntValued getSubtitle() {
        return null;
    }

    @Override
    public final String getRequestUrl() {
        return "cs//mntr/qmttoaccount/newrecord/ok2";
    }

    @Override
    public final String getRequestBody() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Placed after super.onCreate so the base setup finishes before the activity is reported
        // active.
        ActivityTracker.INSTANCE.setActive(this, true);
    }

    @Override
    public void onDestroy() {
        ActivityTracker.INSTANCE.setActive(this, false);
        super.onDestroy();
    }
}
