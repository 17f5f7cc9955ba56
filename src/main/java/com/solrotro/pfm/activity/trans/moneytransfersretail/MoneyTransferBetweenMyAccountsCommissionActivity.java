/*
 * Builds the commission-confirmation request for a transfer between the user's own accounts by
 * overriding hooks of AbstractCommissionActivity: getRequestBody wraps the selected account in a
 * MoneyTransferBetweenMyAccountsCommissionMobileInput, and getRequestUrl gives a fixed path.
 * onCreate and onDestroy bracket the activity's life by setting and clearing its active flag in
 * ActivityTracker.
 */
package com.solrotro.pfm.activity.trans.moneytransfersretail;

import app.core.ActivityTracker;
import app.core.IntValued;
import android.os.Bundle;

import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.pfm.activity.trans.confirm.AbstractCommissionActivity;
import com.solrotro.pfm.input.moneytransfers.retail.MoneyTransferBetweenMyAccountsCommissionMobileInput;


public class MoneyTransferBetweenMyAccountsCommissionActivity extends AbstractCommissionActivity {
    @Override
    public void onCreate(Bundle savedInstanceBundle) {
        super.onCreate(savedInstanceBundle);
        ActivityTracker.INSTANCE.setActive(this, true);
    }

    @Override
    public final BaseGsonInput getRequestBody() {
        MoneyTransferBetweenMyAccountsCommissionMobileInput moneyTransferBetweenMyAccountsCommissionMobileInput = new MoneyTransferBetweenMyAccountsCommissionMobileInput();
        // The commission account comes from the inherited getSelectedItemValue(), the chosen
        // account.
        moneyTransferBetweenMyAccountsCommissionMobileInput.commissionAccount = getSelectedItemValue();
        return moneyTransferBetweenMyAccountsCommissionMobileInput;
    }

    @Override
    public void onDestroy() {
        // Cleared before super.onDestroy, the mirror of onCreate, where the flag is set only after
        // the base setup has run.
        ActivityTracker.INSTANCE.setActive(this, false);
        super.onDestroy();
    }

    @Override
    public final IntValued getHowToType() {
        // No how-to type is offered for this screen.
        return null;
    }

    @Override
    public final String getRequestUrl() {
        return "cs//mntr/betweenaccounts/confirmcommission";
    }
}
