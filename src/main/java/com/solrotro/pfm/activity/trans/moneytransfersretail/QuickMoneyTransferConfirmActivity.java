/*
 * Confirmation screen that gives AbstractTransactionConfirmActivity a fixed request path, a null
 * subtitle and a null body, and flags itself active in ActivityTracker while alive. Each onSave
 * that completes also stores true under "BADGE_SHOWING_STATE_KEY" in PreferenceStore2, as the IBAN
 * confirmation screen does.
 */
package com.solrotro.pfm.activity.trans.moneytransfersretail;

import app.core.PreferenceStore2;
import app.core.ActivityTracker;
import app.core.IntValued;
import android.os.Bundle;

import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity;


public class QuickMoneyTransferConfirmActivity extends AbstractTransactionConfirmActivity {

    @Override
    public final IntValued getSubtitle() {
        return null;
    }

    @Override
    public final String getRequestUrl() {
        return "cs//mntr/qmt/retail/ok";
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
    public final void onSave() {
        super.onSave();
        // The base save step runs first; if it throws, this preference is not written.
        PreferenceStore2.putBoolean3(getApplicationContext(), "BADGE_SHOWING_STATE_KEY", true);
    }

    @Override
    public void onDestroy() {
        ActivityTracker.INSTANCE.setActive(this, false);
        super.onDestroy();
    }
}
