/*
 * Click listener that, on each tap, asks the activity's second account selector to validate
 * itself, ignoring the result; it mirrors the first-account listener.
 */
package com.solrotro.pfm.activity.trans.stocks.nsdq;

import android.view.View;

final class TransactionStocksNsdqActivity$12 implements View.OnClickListener
{
    final TransactionStocksNsdqActivity activity;
    
    TransactionStocksNsdqActivity$12(final TransactionStocksNsdqActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(final View view) {
        this.activity.secondAccountSelector.validate();
    }
}
