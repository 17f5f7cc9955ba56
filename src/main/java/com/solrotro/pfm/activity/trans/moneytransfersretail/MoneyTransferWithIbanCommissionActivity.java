/*
 * Supplies AbstractCommissionActivity with a fixed request path and a body that carries the
 * commission account selected in the base class, plus an optional SessionStore flag. The activity
 * marks itself active in ActivityTracker after creation and inactive before destruction.
 */
package com.solrotro.pfm.activity.trans.moneytransfersretail;

import app.core.ActivityTracker;
import app.core.IntValued;
import app.core.SessionStore;
import android.os.Bundle;

import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.pfm.activity.trans.confirm.AbstractCommissionActivity;
import com.solrotro.pfm.input.moneytransfers.retail.MoneyTransferWithIbanCommissionMobileInput;


public class MoneyTransferWithIbanCommissionActivity extends AbstractCommissionActivity {

    @Override
    public final IntValued getHowToType() {
        return null;
    }

    @Override
    public final String getRequestUrl() {
        return "cs//mntr/withiban/confirmcommission";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityTracker.INSTANCE.setActive(this, true);
    }

    @Override
    public void onDestroy() {
        ActivityTracker.INSTANCE.setActive(this, false);
        super.onDestroy();
    }

    @Override
    public final BaseGsonInput getRequestBody() {
        MoneyTransferWithIbanCommissionMobileInput input = new MoneyTransferWithIbanCommissionMobileInput();
        input.commissionAccount = getSelectedItemValue();
        // The flag is copied only when SessionStore holds a value, so otherwise hasProcessEFT
        // keeps its default; a stored value that is not a Boolean would throw ClassCastException
        // here.
        if (SessionStore.get("MONEY_TRANSFER_IBAN_FLAG") != null)
            input.hasProcessEFT = (Boolean) SessionStore.get("MONEY_TRANSFER_IBAN_FLAG");
        return input;
    }
}
