/*
 * Handles a pick in the currency pair dialog. It shows the chosen pair in the activity's selector,
 * then asks the server for the accounts that fit that pair, using the pair's displayValue as
 * input. The reply is handled by the nested callback, which reloads the account selector and
 * relabels the transaction types. Service calls go through a dynamic proxy of the launcher
 * interface, whose ServiceInvocationHandler is bound to the activity.
 */
package com.solrotro.pfm.activity.trans.investments.currencytransactions.buysell.activities;

import app.core.ComboPickerDialog;
import com.solrotro.pfm.input.investments.currencytransactions.buysell.activities.ExchangeBuySellActivitiesAccountsMobileInput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.services.topup.investments.currencytransaction.buysell.activities.ExchangeBuySellActivitiesLauncher;

import java.lang.reflect.Proxy;

import o.ServiceInvocationHandler;

final class ExchangeBuySellActivitiesEntryActivity$5 implements ComboPickerDialog.ComboItemSelectListener {
    final ExchangeBuySellActivitiesEntryActivity this$0;
    private ExchangeBuySellActivitiesLauncher launcher;

    ExchangeBuySellActivitiesEntryActivity$5(ExchangeBuySellActivitiesEntryActivity exchangeBuySellActivitiesEntryActivity) {
        this.this$0 = exchangeBuySellActivitiesEntryActivity;
        // Built once per listener and reused for every pick; each interface call is routed to
        // ServiceInvocationHandler, which turns it into a request for the activity.
        this.launcher = (ExchangeBuySellActivitiesLauncher) Proxy.newProxyInstance(ExchangeBuySellActivitiesLauncher.class.getClassLoader(), new Class[]{ExchangeBuySellActivitiesLauncher.class}, new ServiceInvocationHandler(exchangeBuySellActivitiesEntryActivity));
    }

    @Override
    public final void onItemSelected(int i, Object obj) {
        ComboOutputData comboOutputData = (ComboOutputData) obj;
        // The selector is updated before the request is sent, so the new pair is shown while
        // accounts load. Unlike the type listener, no selected index is stored here.
        this.this$0.currencyPairSelector.setDataObject(comboOutputData);
        this.this$0.currencyPairSelector.setValueText(comboOutputData.displayName);

        // Reload the accounts for the newly selected currency pair
        this.launcher.list(new ExchangeBuySellActivitiesAccountsMobileInput(comboOutputData.displayValue)).send(new ExchangeBuySellActivitiesEntryActivity$5$5(this));
    }
}
