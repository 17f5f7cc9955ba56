/*
 * Confirmation step that gives AbstractTransactionConfirmActivity a fixed request-from-phone
 * confirm path, a null request body and the HOW_TO_TYPE_MONEY_REQUEST_FROM_PHONE subtitle, and
 * marks itself active in ActivityTracker from creation until destruction.
 */
package com.solrotro.pfm.activity.trans;

import app.core.IntValued;
import android.os.Bundle;

import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity;
import com.solrotro.pfm.constants.HowToType;

import app.core.ActivityTracker;

public class MoneyRequestFromPhoneConfirmActivity extends AbstractTransactionConfirmActivity {
    @Override
    public final String getRequestUrl() {
        return "cs//mntr/requestfromphone/ok";
    }

    @Override
    public final String getRequestBody() {
        return null;
    }

    @Override
    public final IntValued getSubtitle() {
        return HowToType.HOW_TO_TYPE_MONEY_REQUEST_FROM_PHONE;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityTracker.INSTANCE.setActive(this, true);
    }

    @Override
    public void onDestroy() {
        // Cleared before super.onDestroy, the reverse of onCreate, which sets it after
        // super.onCreate.
        ActivityTracker.INSTANCE.setActive(this, false);
        super.onDestroy();
    }
}
