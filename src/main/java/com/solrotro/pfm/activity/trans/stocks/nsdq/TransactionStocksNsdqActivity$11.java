/*
 * Click listener that keeps the combo picker dialog passed in at construction and shows it on
 * every tap, without first clearing focus the way several sibling listeners do.
 */
package com.solrotro.pfm.activity.trans.stocks.nsdq;

import android.view.View;

import app.core.ComboPickerDialog;

final class TransactionStocksNsdqActivity$11 implements View.OnClickListener
{
    final ComboPickerDialog  comboPicker;
    final TransactionStocksNsdqActivity activity;
    
    TransactionStocksNsdqActivity$11(final TransactionStocksNsdqActivity activity, final ComboPickerDialog comboPicker) {
        this.activity = activity;
        this.comboPicker = comboPicker;
    }
    
    @Override
    public final void onClick(final View view) {
        this.comboPicker.show();
    }
}
