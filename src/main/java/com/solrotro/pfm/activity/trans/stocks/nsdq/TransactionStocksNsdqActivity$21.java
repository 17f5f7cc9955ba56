/*
 * Success callback for the buy/sell confirmation service: it opens the transaction confirmation
 * screen with the response, using a row type chosen by the active tab.
 */
package com.solrotro.pfm.activity.trans.stocks.nsdq;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.output.investments.stock.nsdq.StocksBuySellConfirmNsdqMobileOutput;

import java.lang.ref.WeakReference;

import app.core.RowTypeConstants;
import app.core.AccountDetailNavigator;

final class TransactionStocksNsdqActivity$21 implements ServiceLauncher.SuccessCallback
{
    final TransactionStocksNsdqActivity activity;
    
    TransactionStocksNsdqActivity$21(final TransactionStocksNsdqActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onSuccess(final BaseOutputBean baseOutputBean) {
        // Any bean other than StocksBuySellConfirmNsdqMobileOutput throws ClassCastException here.
        final StocksBuySellConfirmNsdqMobileOutput stocksBuySellConfirmNsdqMobileOutput = (StocksBuySellConfirmNsdqMobileOutput)baseOutputBean;
        // Tab 0 uses stockBuyNsdq and tab 1 uses stockSellNsdq; any other selectedTab value opens
        // nothing.
        if (this.activity.selectedTab == 0) {
            new AccountDetailNavigator(new WeakReference<TransactionStocksNsdqActivity>(this.activity)).openTransactionConfirm(RowTypeConstants.stockBuyNsdq, stocksBuySellConfirmNsdqMobileOutput);
        }
        else if (this.activity.selectedTab == 1) {
            new AccountDetailNavigator(new WeakReference<TransactionStocksNsdqActivity>(this.activity)).openTransactionConfirm(RowTypeConstants.stockSellNsdq, stocksBuySellConfirmNsdqMobileOutput);
        }
    }
}
