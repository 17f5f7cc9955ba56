/*
 * Receives the accounts that the currency pair listener requests after a new pair is picked. It
 * swaps the account selector's contents for the returned accounts, then refreshes the buy and sell
 * labels.
 */
package com.solrotro.pfm.activity.trans.investments.currencytransactions.buysell.activities;

import com.solrotro.pfm.output.investments.currencytransactions.buysell.activities.ExchangeBuySellActivitiesAccountsMobileOutput;

import o.ServiceResponseCallback;

final class ExchangeBuySellActivitiesEntryActivity$5$5 extends ServiceResponseCallback {
    final ExchangeBuySellActivitiesEntryActivity$5 this$1;

    ExchangeBuySellActivitiesEntryActivity$5$5(ExchangeBuySellActivitiesEntryActivity$5 exchangeBuySellActivitiesEntryActivity$5) {
        this.this$1 = exchangeBuySellActivitiesEntryActivity$5;
    }

    @Override
    public final void onResponse(Object obj) {
        ExchangeBuySellActivitiesAccountsMobileOutput exchangeBuySellActivitiesAccountsMobileOutput = (ExchangeBuySellActivitiesAccountsMobileOutput) obj;
        this.this$1.this$0.accountSelector.clear();
        this.this$1.this$0.accountSelector.setAccountCardContainer(exchangeBuySellActivitiesAccountsMobileOutput.getAccounts(), null);
        // Run after the list changes because updateTransactionTypeLabels reads the account
        // selector's current data object; if no account is selected it falls back to the plain buy
        // and sell labels.
        this.this$1.this$0.updateTransactionTypeLabels();
    }
}
