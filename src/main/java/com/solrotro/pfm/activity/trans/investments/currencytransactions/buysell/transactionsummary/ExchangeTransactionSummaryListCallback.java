/*
 * Receives the summary-list response for a drop-down selection. It reaches the activity through
 * the listener that created it, replaces the rows in the shared listArgs model and rebuilds the
 * list with setupList.
 */
package com.solrotro.pfm.activity.trans.investments.currencytransactions.buysell.transactionsummary;

import android.view.ViewGroup;

import com.solrotro.pfm.output.investments.currencytransactions.buysell.transactionsummary.ExchangeTransactionSummaryListMobileOutput;

import java.util.ArrayList;

import o.ServiceResponseCallback;

final class ExchangeTransactionSummaryListCallback extends ServiceResponseCallback {
    final ExchangeTransactionSummaryItemSelectedListener listener;

    ExchangeTransactionSummaryListCallback(ExchangeTransactionSummaryItemSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onResponse(Object o) {
        ExchangeTransactionSummaryListMobileOutput summaryListMobileOutput = (ExchangeTransactionSummaryListMobileOutput) o;

        // Copying the summaries into a new ArrayList keeps the adapter model separate from the
        // response object. Rows from the previous selection are dropped.
        listener.activity.listArgs.listModel.list = new ArrayList(summaryListMobileOutput.getSummaries());
        listener.activity.setupList((ViewGroup) listener.activity.getCurrentContentView(), listener.activity.listArgs);
    }
}
