/*
 * Text watcher that, after an edit, recalculates the total with computeTotalAmount and writes it
 * to the first amount selector both as data object and as two-decimal text ending in TL. Whether
 * the selector then validates or hides its error depends on the state of the first form's fields.
 */
package com.solrotro.pfm.activity.trans.stocks.nsdq;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import java.math.BigDecimal;

import app.core.NumberFormatter;

final class TransactionStocksNsdqActivity$25 implements TextWatcher
{
    final TransactionStocksNsdqActivity activity;
    
    TransactionStocksNsdqActivity$25(final TransactionStocksNsdqActivity activity) {
        this.activity = activity;
    }
    
    public final void onTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
    }
    
    public final void beforeTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
    }
    
    public final void afterTextChanged(final Editable editable) {
        final BigDecimal amount = this.activity.computeTotalAmount();
        this.activity.firstAmountSelector.setDataObject(amount);
        this.activity.firstAmountSelector.setValueText(new StringBuilder().append(NumberFormatter.format(amount, "###,###,###,###,##0.00")).append(" TL").toString());
        // For example, a selected price, count "3" and a VISIBLE manual value "5" validate; an
        // empty count, a missing price or a manual "0" hide the error. Manual text that is not a
        // number makes the BigDecimal constructor throw NumberFormatException.
        if (null != this.activity.firstPriceSelector.getDataObject() && null != this.activity.firstCountInput.getValue() && !"".equals(this.activity.firstCountInput.getValue()) && ((this.activity.firstManualAmountView.getVisibility() == View.VISIBLE && null != this.activity.firstManualAmountView.getValue() && !"".equals(this.activity.firstManualAmountView.getValue()) && new BigDecimal(this.activity.firstManualAmountView.getValue()).compareTo(BigDecimal.ZERO) != 0) || this.activity.firstManualAmountView.getVisibility() == View.GONE)) {
            this.activity.firstAmountSelector.validate();
        }
        else {
            this.activity.firstAmountSelector.hideError();
        }
    }
}
