/*
 * Confirmation screen for this top-up flow that reuses AbstractTransactionConfirmActivity and
 * supplies only the top-up subtitle constant, a fixed request path and a null request body. It is
 * marked active in ActivityTracker from onCreate until onDestroy.
 */
package com.solrotro.pfm.activity.trans.payments.topup;

import app.core.ActivityTracker;
import app.core.IntValued;
import android.os.Bundle;

import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity;
import com.solrotro.pfm.constants.HowToType;


public class TransactionTurkTelekomTopUpConfirmActivity extends AbstractTransactionConfirmActivity {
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

    /**
     * A fixed path with no per-request parts; it differs from the other confirm screens here only
     * in its middle segments.
     */
    @Override
    public final String getRequestUrl() {
        return "cs//pymnt/topup/turktelekom/topup/entry/confirm/ok";
    }

    /**
     * Returns null, so this class adds no request body of its own.
     */
    @Override
    public final String getRequestBody() {
        return null;
    }
}
