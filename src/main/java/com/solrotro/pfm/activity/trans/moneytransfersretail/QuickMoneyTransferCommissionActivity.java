/*
 * Builds the commission request for AbstractCommissionActivity: a fixed path plus a
 * QuickMoneyTransferCommissionMobileInput whose only set field is the commission account chosen in
 * the base class. The activity is flagged active in ActivityTracker between onCreate and
 * onDestroy.
 */
package com.solrotro.pfm.activity.trans.moneytransfersretail;

import app.core.ActivityTracker;
import app.core.IntValued;
import android.os.Bundle;

import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.pfm.activity.trans.confirm.AbstractCommissionActivity;
import com.solrotro.pfm.input.moneytransfers.moneytransfer.QuickMoneyTransferCommissionMobileInput;


public class QuickMoneyTransferCommissionActivity extends AbstractCommissionActivity {

    @Override
    public final IntValued getHowToType() {
        return null;
    }

    @Override
    public final String getRequestUrl() {
        return "cs//mntr/qmt/retail/commission/confirm";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flag is raised after super.onCreate returns and lowered in onDestroy before
        // super.onDestroy, so it brackets the base lifecycle.
        ActivityTracker.INSTANCE.setActive(this, true);
    }

    @Override
    public void onDestroy() {
        ActivityTracker.INSTANCE.setActive(this, false);
        super.onDestroy();
    }

    @Override
    public final BaseGsonInput getRequestBody() {
        QuickMoneyTransferCommissionMobileInput input = new QuickMoneyTransferCommissionMobileInput();
        input.commissionAccount = getSelectedItemValue();
        return input;
    }
}
