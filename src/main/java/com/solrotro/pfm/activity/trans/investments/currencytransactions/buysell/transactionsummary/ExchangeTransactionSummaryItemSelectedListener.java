/*
 * Reacts to a change in either the currency or the period drop-down by asking the activity's
 * launcher for the summaries matching the current pair of selections. The reply goes to
 * ExchangeTransactionSummaryListCallback, which refills the activity's list.
 */
package com.solrotro.pfm.activity.trans.investments.currencytransactions.buysell.transactionsummary;

import android.view.View;
import android.widget.AdapterView;

import com.solrotro.pfm.input.investments.currencytransactions.buysell.transactionsummary.ExchangeTransactionSummaryListMobileInput;

final class ExchangeTransactionSummaryItemSelectedListener implements AdapterView.OnItemSelectedListener
{
    final                                      ExchangeTransactionSummaryListActivity activity;

    ExchangeTransactionSummaryItemSelectedListener(ExchangeTransactionSummaryListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long l)
    {
        String currency = ExchangeTransactionSummaryListActivity.getCurrencyDropDown(activity).getSelectedItem().getDisplayValue();
        // If the currency display value is null or blank, no request is sent and the list keeps
        // its current rows. The period value is not checked here.
        if (currency == null || currency.trim().equals(""))
        {
            return;
        }
        // Both selections are read again when the event fires, so a change to either drop-down
        // sends the current values of both.
        activity.launcher.list(new ExchangeTransactionSummaryListMobileInput(ExchangeTransactionSummaryListActivity.getCurrencyDropDown(activity).getSelectedItem().getDisplayValue(), activity.periodDropDown.getSelectedItem().getDisplayValue())).send(new ExchangeTransactionSummaryListCallback(this));
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView)
    {
    }
}
