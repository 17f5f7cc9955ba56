/*
 * Fills in the hooks of the shared transaction confirm base with a fixed payment service path, a
 * null request body and the HGS subtitle. The instance is marked active in ActivityTracker after
 * base creation and unmarked in onDestroy before the base teardown.
 */
package com.solrotro.pfm.activity.trans;

import app.core.IntValued;
import android.os.Bundle;

import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity;
import com.solrotro.pfm.constants.HowToType;

import app.core.ActivityTracker;

public class HgsPaymentConfirmActivity extends AbstractTransactionConfirmActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityTracker.INSTANCE.setActive(this, true);
    }

    @Override
    public final String getRequestUrl() {
        return "cs//pymnt/hgs/payment/ok";
    }

    @Override
    public final String getRequestBody() {
        return null;
    }

    @Override
    public final IntValued getSubtitle() {
        return HowToType.HOW_TO_TYPE_HGS;
    }

    @Override
    public void onDestroy() {
        // Unmarking comes before the base teardown, the reverse of the order used in onCreate.
        ActivityTracker.INSTANCE.setActive(this, false);
        super.onDestroy();
    }
}
