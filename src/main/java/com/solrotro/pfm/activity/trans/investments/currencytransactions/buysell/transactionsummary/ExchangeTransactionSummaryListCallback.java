package com.solrotro.pfm.activity.trans.investments.currencytransactions.buysell.transactionsummary;

import android.view.ViewGroup;

import com.solrotro.pfm.output.investments.currencytransactions.buysell.transactionsummary.ExchangeTransactionSummaryListMobileOutput;

import java.util.ArrayList;

import o.setClickTimeServerInSeconds;

final class ExchangeTransactionSummaryListCallback extends setClickTimeServerInSeconds {
    final ExchangeTransactionSummaryItemSelectedListener listener;

    ExchangeTransactionSummaryListCallback(ExchangeTransactionSummaryItemSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public final void MediaBrowserCompat$CustomActionResultReceiver(Object o) {
        // The result replaces all current rows, not appends to them, and the same adapter
        // arguments are rendered again.
        ExchangeTransactionSummaryListMobileOutput summaryListMobileOutput = (ExchangeTransactionSummaryListMobileOutput) o;

        listener.activity.listArgs.listModel.list = new ArrayList(summaryListMobileOutput.getSummaries());
        listener.activity.setupList((ViewGroup) listener.activity.getCurrentContentView(), listener.activity.listArgs);
    }
}
