/*
 * Handles a successful stock buy-sell entry response by storing its free-market statement on the
 * activity, for ManifestLabelClickListener to show later, and then binding the account selectors
 * from the same output.
 */
package com.solrotro.pfm.activity.trans.stocks.nsdq;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.output.investments.stock.nsdq.StocksBuySellEntryNsdqMobileOutput;

final class StocksBuySellEntryCallback implements ServiceLauncher.SuccessCallback {
    final TransactionStocksNsdqActivity activity;

    StocksBuySellEntryCallback(TransactionStocksNsdqActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(BaseOutputBean successResponse) {
        // The cast assumes the launcher was given the matching response type; any other output
        // bean throws ClassCastException.
        StocksBuySellEntryNsdqMobileOutput stocksInitPageOutputBean = (StocksBuySellEntryNsdqMobileOutput) successResponse;
        this.activity.freeMarketStatement = stocksInitPageOutputBean.serbestPiyasaBeyanname;
        this.activity.bindAccountSelectors(stocksInitPageOutputBean);
    }
}
