/*
 * Fills in the hooks of the shared transaction confirm base with a fixed cancel service path, a
 * null request body and the cancel-help value. The instance is marked active in ActivityTracker
 * while alive and unmarked before the base teardown.
 */
package com.solrotro.pfm.activity.trans;

import app.core.IntValued;
import android.os.Bundle;

import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity;
import com.solrotro.pfm.constants.HowToType;

import app.core.ActivityTracker;

public class HgsCancelConfirmActivity extends AbstractTransactionConfirmActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityTracker.INSTANCE.setActive(this, true);
    }

    @Override
    public final String getRequestUrl() {
        return "cs//pymnt/hgs/cancel/ok";
    }

    @Override
    public final String getRequestBody() {
        return null;
    }

    /**
     * Unlike the apply and payment confirm screens, this one also overrides the how-to type, and
     * it uses the same cancel-help value as its subtitle.
     */
    @Override
    public final IntValued getHowToType() {
        return HowToType.HOW_TO_TYPE_HGS_CANCEL_HELP;
    }

    @Override
    public final IntValued getSubtitle() {
        return HowToType.HOW_TO_TYPE_HGS_CANCEL_HELP;
    }

    @Override
    public void onDestroy() {
        ActivityTracker.INSTANCE.setActive(this, false);
        super.onDestroy();
    }
}
