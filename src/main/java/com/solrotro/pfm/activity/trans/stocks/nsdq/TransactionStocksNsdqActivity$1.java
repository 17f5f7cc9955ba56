/*
 * Click listener that, on each tap, asks the activity's first account selector to validate itself
 * and discards the boolean result.
 */
package com.solrotro.pfm.activity.trans.stocks.nsdq;

import android.view.View;

final class TransactionStocksNsdqActivity$1 implements View.OnClickListener
{
    final TransactionStocksNsdqActivity activity;
    
    TransactionStocksNsdqActivity$1(final TransactionStocksNsdqActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(final View view) {
        this.activity.firstAccountSelector.validate();
    }
}
