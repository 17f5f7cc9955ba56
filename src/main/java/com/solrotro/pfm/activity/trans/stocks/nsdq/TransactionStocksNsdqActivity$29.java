/*
 * Text watcher for the second form that recomputes the total with computeTotalAmount after each
 * edit, stores it on the second amount selector and shows it with two decimals and a TL suffix. It
 * then validates the selector or hides its error according to the second form's fields.
 */
package com.solrotro.pfm.activity.trans.stocks.nsdq;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import java.math.BigDecimal;

import app.core.NumberFormatter;

final class TransactionStocksNsdqActivity$29 implements TextWatcher
{
    final TransactionStocksNsdqActivity activity;
    
    TransactionStocksNsdqActivity$29(final TransactionStocksNsdqActivity activity) {
        this.activity = activity;
    }
    
    public final void onTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
    }
    
    public final void beforeTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
    }
    
    public final void afterTextChanged(final Editable editable) {
        final BigDecimal amount = this.activity.computeTotalAmount();
        this.activity.secondAmountSelector.setDataObject(this.activity.computeTotalAmount());
        this.activity.secondAmountSelector.setValueText(new StringBuilder().append(NumberFormatter.format(amount, "###,###,###,###,##0.00")).append(" TL").toString());
        // Validation needs a selected second price, a non-empty count, and a manual field that is
        // GONE or VISIBLE with a non-zero number, e.g. "2.5"; an empty or "0.00" manual value, or
        // an INVISIBLE field, hides the error. Non-numeric manual text throws
        // NumberFormatException.
        if (null != this.activity.secondPriceSelector.getDataObject() && null != this.activity.secondCountInput.getValue() && !"".equals(this.activity.secondCountInput.getValue()) && ((this.activity.secondManualAmountView.getVisibility() == View.VISIBLE && null != this.activity.secondManualAmountView.getValue() && !"".equals(this.activity.secondManualAmountView.getValue()) && new BigDecimal(this.activity.secondManualAmountView.getValue()).compareTo(BigDecimal.ZERO) != 0) || this.activity.secondManualAmountView.getVisibility() == View.GONE)) {
            this.activity.secondAmountSelector.validate();
        }
        else {
            this.activity.secondAmountSelector.hideError();
        }
    }
}
