/*
 * Click listener that shows the activity's shared combo popup after clearing focus from components
 * under the content layout. While comboPopup is still null a tap does nothing at all, and focus is
 * not cleared either.
 */
package com.solrotro.pfm.activity.trans.stocks.nsdq;

import android.view.View;

import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;

final class TransactionStocksNsdqActivity$13 implements View.OnClickListener
{
    final TransactionStocksNsdqActivity activity;
    
    TransactionStocksNsdqActivity$13(final TransactionStocksNsdqActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(final View view) {
        if (null != this.activity.comboPopup) {
            BaseTransactionActivity.clearFocusOnlyComponents(this.activity.findViewById(R.id.contentLayout));
            this.activity.comboPopup.show();
        }
    }
}
