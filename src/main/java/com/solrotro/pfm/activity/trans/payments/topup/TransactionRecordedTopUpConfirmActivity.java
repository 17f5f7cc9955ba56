/*
 * Confirm screen for a recorded top-up. It reuses the base confirm flow, shows the top-up
 * subtitle, points to a fixed confirm path with no request body, and marks itself active in
 * ActivityTracker between onCreate and onDestroy.
 */
package com.solrotro.pfm.activity.trans.payments.topup;

import app.core.ActivityTracker;
import app.core.IntValued;
import android.os.Bundle;

import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity;
import com.solrotro.pfm.constants.HowToType;


public class TransactionRecordedTopUpConfirmActivity extends AbstractTransactionConfirmActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityTracker.INSTANCE.setActive(this, true);
    }

    @Override
    public final IntValued getSubtitle() {
        return HowToType.HOW_TO_TYPE_TOP_UP;
    }

    @Override
    public void onDestroy() {
        ActivityTracker.INSTANCE.setActive(this, false);
        super.onDestroy();
    }

    @Override
    public final String getRequestUrl() {
        return "cs//pymnt/topup/recordedtopup/entry/new/entry/confirm/ok";
    }

    @Override
    public final String getRequestBody() {
        return null;
    }
}
