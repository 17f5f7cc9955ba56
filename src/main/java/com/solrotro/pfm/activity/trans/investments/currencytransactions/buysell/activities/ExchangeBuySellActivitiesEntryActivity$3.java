/*
 * Records the click on the currency pair selector, then opens the currency pair dialog. The dialog
 * is passed in at construction and kept here because the activity creates it as a local and keeps
 * no field for it.
 */
package com.solrotro.pfm.activity.trans.investments.currencytransactions.buysell.activities;

import app.core.ComboPickerDialog;
import android.view.View;

import com.valranix.appconnect.sdk.AppConnectInternal;


final class ExchangeBuySellActivitiesEntryActivity$3 implements View.OnClickListener {
    final ComboPickerDialog val$currencyPairDialog;
    final ExchangeBuySellActivitiesEntryActivity this$0;

    ExchangeBuySellActivitiesEntryActivity$3(ExchangeBuySellActivitiesEntryActivity exchangeBuySellActivitiesEntryActivity, ComboPickerDialog dialog) {
        this.this$0 = exchangeBuySellActivitiesEntryActivity;
        this.val$currencyPairDialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        AppConnectInternal.collectButtonClickEvent(view);
        this.val$currencyPairDialog.show();
    }
}
