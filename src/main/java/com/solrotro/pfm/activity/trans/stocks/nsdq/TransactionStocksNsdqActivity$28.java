/*
 * Text watcher that reads the second count input and computes the second amount locally: the count
 * times a unit price, rounded half-up to two decimals, stored on the second amount selector and
 * shown with a TL suffix. The unit price is the manual entry when that field is visible, else the
 * selected price's value, else zero. A null or empty count sets the amount to zero and hides the
 * error.
 */
package com.solrotro.pfm.activity.trans.stocks.nsdq;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.solrotro.pfm.output.investments.stock.StockPriceMobileData;

import java.math.BigDecimal;
import java.math.RoundingMode;

import app.core.NumberFormatter;

final class TransactionStocksNsdqActivity$28 implements TextWatcher
{
    final TransactionStocksNsdqActivity activity;
    
    TransactionStocksNsdqActivity$28(final TransactionStocksNsdqActivity activity) {
        this.activity = activity;
    }
    
    public final void beforeTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
    }
    
    public final void onTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
    }
    
    public final void afterTextChanged(final Editable editable) {
        final String value = this.activity.secondCountInput.getValue();
        // Only a non-empty count reaches the calculation; null and empty both take the reset
        // branch.
        if (value != null && !"".equals(value)) {
            // unit price: the manual entry when it is shown, otherwise the selected price
            BigDecimal price;
            if (this.activity.secondManualAmountView.getVisibility() == View.VISIBLE) {
                final String manualPrice = this.activity.secondManualAmountView.getValue();
                // An empty manual entry yields a zero price rather than a parse failure, so the
                // amount becomes 0.00.
                price = (manualPrice != null && !"".equals(manualPrice)) ? new BigDecimal(manualPrice) : BigDecimal.ZERO;
            }
            else if (null != this.activity.secondPriceSelector.getDataObject()) {
                price = ((StockPriceMobileData)this.activity.secondPriceSelector.getDataObject()).value;
            }
            else {
                price = BigDecimal.ZERO;
            }
            // Example: count "4" at 2.125 gives 8.500, stored as 8.50; count "7" at 0.335 gives
            // 2.345, rounded half-up to 2.35. Non-numeric count text throws NumberFormatException.
            final BigDecimal amount = new BigDecimal(value).multiply(price).setScale(2, RoundingMode.HALF_UP);
            this.activity.secondAmountSelector.setDataObject(amount);
            this.activity.secondAmountSelector.setValueText(new StringBuilder().append(NumberFormatter.format(amount, "###,###,###,###,##0.00")).append(" TL").toString());
            // A selected second price is required even when the manual price supplied the value,
            // and an INVISIBLE manual field always ends in hideError.
            if (null != this.activity.secondPriceSelector.getDataObject() && null != this.activity.secondCountInput.getValue() && !"".equals(this.activity.secondCountInput.getValue()) && ((this.activity.secondManualAmountView.getVisibility() == View.VISIBLE && null != this.activity.secondManualAmountView.getValue() && !"".equals(this.activity.secondManualAmountView.getValue()) && new BigDecimal(this.activity.secondManualAmountView.getValue()).compareTo(BigDecimal.ZERO) != 0) || this.activity.secondManualAmountView.getVisibility() == View.GONE)) {
                this.activity.secondAmountSelector.validate();
            }
            else {
                this.activity.secondAmountSelector.hideError();
            }
        }
        else {
            // With no count the stored amount is BigDecimal.ZERO and the text is a literal zero
            // string, not formatter output; validation is skipped.
            this.activity.secondAmountSelector.setDataObject(BigDecimal.ZERO);
            this.activity.secondAmountSelector.setValueText("0.00 TL");
            this.activity.secondAmountSelector.hideError();
        }
    }
}
