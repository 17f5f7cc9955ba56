/*
 * Click listener that shows the combo picker given at construction. On each tap it first clears
 * focus from the components in the content layout, then calls show. There is no null check, so a
 * null picker would throw on the first tap.
 */
package com.solrotro.pfm.activity.trans.stocks.nsdq;

import android.view.View;

import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;

import app.core.ComboPickerDialog;

final class TransactionStocksNsdqActivity$15 implements View.OnClickListener
{
    final ComboPickerDialog  comboPicker;
    final TransactionStocksNsdqActivity activity;
    
    TransactionStocksNsdqActivity$15(final TransactionStocksNsdqActivity activity, final ComboPickerDialog comboPicker) {
        this.activity = activity;
        this.comboPicker = comboPicker;
    }
    
    @Override
    public final void onClick(final View view) {
        BaseTransactionActivity.clearFocusOnlyComponents(this.activity.findViewById(R.id.contentLayout));
        this.comboPicker.show();
    }
}
