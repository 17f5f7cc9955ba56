/*
 * Confirm screen that ends the operator top-up flow started by the entry screen: it gives the
 * shared confirm base its confirm path, a null body and the top-up how-to subtitle, and marks
 * itself active in the activity tracker from creation to destruction.
 */
package com.solrotro.pfm.activity.trans.payments.topup;

import app.core.ActivityTracker;
import app.core.IntValued;
import android.os.Bundle;

import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity;
import com.solrotro.pfm.constants.HowToType;


public class TransactionVodafoneTopUpConfirmActivity extends AbstractTransactionConfirmActivity {

    @Override
    public final String getRequestUrl() {
        // Must match the page name built in TransactionVodafoneTopUpActivity.getTrackingPages, which reports the
        // amount, currency and event under this same path.
        return "cs//pymnt/topup/vodafone/topup/entry/confirm/ok";
    }

    @Override
    public final String getRequestBody() {
        return null;
    }
    
    @Override
    public final IntValued getSubtitle() {
        return HowToType.HOW_TO_TYPE_TOP_UP;
    }
    
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityTracker.INSTANCE.setActive(this, true);
    }

    @Override
    public void onDestroy() {
        // Deregisters before the base teardown, the reverse of onCreate, which registers only
        // after super.onCreate.
        ActivityTracker.INSTANCE.setActive(this, false);
        super.onDestroy();
    }
}
