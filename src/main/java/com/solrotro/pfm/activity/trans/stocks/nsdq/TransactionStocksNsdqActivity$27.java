/*
 * Text watcher that reads the first count input and works out the amount itself instead of calling
 * computeTotalAmount. The amount is the count times a unit price, rounded half-up to two decimals,
 * stored on the first amount selector and shown with a TL suffix. The unit price comes from the
 * visible manual field, else from the selected price, else zero. An empty count resets the amount
 * to zero and hides any error.
 */
package com.solrotro.pfm.activity.trans.stocks.nsdq;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.solrotro.pfm.output.investments.stock.StockPriceMobileData;

import java.math.BigDecimal;
import java.math.RoundingMode;

import app.core.NumberFormatter;

final class TransactionStocksNsdqActivity$27 implements TextWatcher
{
    final TransactionStocksNsdqActivity activity;
    
    TransactionStocksNsdqActivity$27(final TransactionStocksNsdqActivity activity) {
        this.activity = activity;
    }
    
    public final void beforeTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
    }
    
    public final void onTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
    }
    
    public final void afterTextChanged(final Editable editable) {
        final String value = this.activity.firstCountInput.getValue();
        // A null count and an empty count both go to the reset branch below.
        if (value != null && !"".equals(value)) {
            // unit price: the manual entry when it is shown, otherwise the selected price
            BigDecimal price;
            if (this.activity.firstManualAmountView.getVisibility() == View.VISIBLE) {
                final String manualPrice = this.activity.firstManualAmountView.getValue();
                // An empty manual field counts as a zero price, so the amount shows 0.00 instead
                // of failing to parse.
                price = (manualPrice != null && !"".equals(manualPrice)) ? new BigDecimal(manualPrice) : BigDecimal.ZERO;
            }
            else if (null != this.activity.firstPriceSelector.getDataObject()) {
                price = ((StockPriceMobileData)this.activity.firstPriceSelector.getDataObject()).value;
            }
            else {
                price = BigDecimal.ZERO;
            }
            // Example: count "10" at 12.345 gives 123.450, stored as 123.45; count "3" at 1.005
            // gives 3.015, rounded half-up to 3.02. The count text must parse as a decimal.
            final BigDecimal amount = new BigDecimal(value).multiply(price).setScale(2, RoundingMode.HALF_UP);
            this.activity.firstAmountSelector.setDataObject(amount);
            this.activity.firstAmountSelector.setValueText(new StringBuilder().append(NumberFormatter.format(amount, "###,###,###,###,##0.00")).append(" TL").toString());
            // Validation still requires a selected price even when a manual price is used, and an
            // INVISIBLE manual field takes the hideError path.
            if (null != this.activity.firstPriceSelector.getDataObject() && null != this.activity.firstCountInput.getValue() && !"".equals(this.activity.firstCountInput.getValue()) && ((this.activity.firstManualAmountView.getVisibility() == View.VISIBLE && null != this.activity.firstManualAmountView.getValue() && !"".equals(this.activity.firstManualAmountView.getValue()) && new BigDecimal(this.activity.firstManualAmountView.getValue()).compareTo(BigDecimal.ZERO) != 0) || this.activity.firstManualAmountView.getVisibility() == View.GONE)) {
                this.activity.firstAmountSelector.validate();
            }
            else {
                this.activity.firstAmountSelector.hideError();
            }
        }
        else {
            // With no count the amount is BigDecimal.ZERO and the text is a fixed zero string that
            // skips the formatter; no validation runs.
            this.activity.firstAmountSelector.setDataObject(BigDecimal.ZERO);
            this.activity.firstAmountSelector.setValueText("0.00 TL");
            this.activity.firstAmountSelector.hideError();
        }
    }
}
