/*
 * Records the click on the transaction type selector, then opens the activity's
 * transactionTypeDialog, which createContentView builds before it attaches this listener.
 */
package com.solrotro.pfm.activity.trans.investments.currencytransactions.buysell.activities;

import android.view.View;

import com.valranix.appconnect.sdk.AppConnectInternal;

final class ExchangeBuySellActivitiesEntryActivity$2 implements View.OnClickListener {
    final ExchangeBuySellActivitiesEntryActivity this$0;

    ExchangeBuySellActivitiesEntryActivity$2(ExchangeBuySellActivitiesEntryActivity exchangeBuySellActivitiesEntryActivity) {
        this.this$0 = exchangeBuySellActivitiesEntryActivity;
    }

    @Override
    public final void onClick(View view) {
        AppConnectInternal.collectButtonClickEvent(view);
        this.this$0.transactionTypeDialog.show();
    }
}
