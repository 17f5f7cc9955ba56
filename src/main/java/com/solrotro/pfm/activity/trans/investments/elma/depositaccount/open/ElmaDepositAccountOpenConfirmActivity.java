/*
 * Confirm step of opening an ELMA deposit account: it reuses the shared transaction confirm screen
 * with this flow's how-to subtitle and supplies no request URL or body of its own.
 */
package com.solrotro.pfm.activity.trans.investments.elma.depositaccount.open;

import app.core.IntValued;
import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity;
import com.solrotro.pfm.constants.HowToType;

import java.lang.ref.WeakReference;

import app.core.AccountDetailNavigator;

public class ElmaDepositAccountOpenConfirmActivity extends AbstractTransactionConfirmActivity {
    public final IntValued getSubtitle() {
        return HowToType.HOW_TO_TYPE_ELMA_DEPOSIT_ACCOUNT_OPEN;
    }

    public final String getRequestUrl() {
        return null;
    }

    public final String getRequestBody() {
        return null;
    }

    /**
     * Saving moves on to the documents confirm route and passes no input bean.
     */
    public final void onSave() {
        new AccountDetailNavigator(new WeakReference<>(this)).launchServiceOrNavigate("cs//investments/elmadepositaccount/open/confirmdocuments", null, true);
    }
}
