/*
 * Supplies AbstractCommissionActivity with a fixed request path and a body that holds only the
 * commission account selected in the base class. It marks itself active in ActivityTracker after
 * creation and inactive before destruction.
 */
package com.solrotro.pfm.activity.trans.moneytransfersretail;

import app.core.ActivityTracker;
import app.core.IntValued;
import android.os.Bundle;

import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.pfm.activity.trans.confirm.AbstractCommissionActivity;
import com.solrotro.pfm.input.moneytransfers.retail.MoneyTransferWithNameCommissionMobileInput;


public class MoneyTransferWithNameCommissionActivity extends AbstractCommissionActivity {

    @Override
    public final IntValued getHowToType() {
        return null;
    }

    @Override
    public final String getRequestUrl() {
        return "cs//mntr/mntrtoname/confirmcommission";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityTracker.INSTANCE.setActive(this, true);
    }

    @Override
    public void onDestroy() {
        ActivityTracker.INSTANCE.setActive(this, false);
        // The flag is cleared before super.onDestroy, the reverse of the order used in onCreate.
        super.onDestroy();
    }

    @Override
    public final BaseGsonInput getRequestBody() {
        MoneyTransferWithNameCommissionMobileInput input = new MoneyTransferWithNameCommissionMobileInput();
        // getSelectedItemValue comes from the base class, and whatever it returns, null included,
        // is sent unchanged as the commission account.
        input.commissionAccount = getSelectedItemValue();
        return input;
    }
}
