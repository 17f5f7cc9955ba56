/*
 * Builds the commission-confirmation request for a money transfer with an account by overriding
 * hooks of AbstractCommissionActivity. getRequestBody combines the selected commission account
 * with an EFT flag that other code may have left in SessionStore, and getRequestUrl gives the
 * fixed path. The activity holds its active flag in ActivityTracker from onCreate until onDestroy.
 */
package com.solrotro.pfm.activity.trans.moneytransfersretail;

import app.core.ActivityTracker;
import app.core.IntValued;
import app.core.SessionStore;
import android.os.Bundle;

import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.pfm.activity.trans.confirm.AbstractCommissionActivity;
import com.solrotro.pfm.input.moneytransfers.moneytransfer.MoneyTransferWithAccountCommissionMobileInput;


public class MoneyTransferWithAccountCommissionActivity extends AbstractCommissionActivity {
    @Override
    public void onCreate(Bundle savedInstanceBundle) {
        super.onCreate(savedInstanceBundle);
        ActivityTracker.INSTANCE.setActive(this, true);
    }

    @Override
    public final BaseGsonInput getRequestBody() {
        MoneyTransferWithAccountCommissionMobileInput moneyTransferWithAccountCommissionMobileInput = new MoneyTransferWithAccountCommissionMobileInput();
        moneyTransferWithAccountCommissionMobileInput.commissionAccount = getSelectedItemValue();
        // The flag is copied only when the session holds it, so a missing key leaves hasProcessEFT
        // at the input object's default. A stored value that is not a Boolean makes the cast throw
        // ClassCastException.
        if (SessionStore.get("MONEY_TRANSFER_ACCOUNT_FLAG") != null) {
            moneyTransferWithAccountCommissionMobileInput.hasProcessEFT = (Boolean) SessionStore.get("MONEY_TRANSFER_ACCOUNT_FLAG");
        }
        return moneyTransferWithAccountCommissionMobileInput;
    }

    @Override
    public void onDestroy() {
        ActivityTracker.INSTANCE.setActive(this, false);
        super.onDestroy();
    }

    @Override
    public final IntValued getHowToType() {
        return null;
    }

    @Override
    public final String getRequestUrl() {
        return "cs//mntr/withaccount/confirmcommission";
    }
}
