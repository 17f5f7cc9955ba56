/*
 * Caps a sell quantity at the whole-number part of totalCanSellCount from the portfolio entry
 * selected in quantityView. With no entry selected, any quantity passes the base check.
 */
package app.core;

import com.solrotro.android.widget.SelectorView;
import com.solrotro.pfm.output.investments.stock.nsdq.PortfolioStocksNsdqMobileOutput;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.math.RoundingMode;

public final class SellableCountRule
extends Validator {
    private String message;
    private WeakReference<SelectorView> quantityView;

    public SellableCountRule(String string, WeakReference<SelectorView> weakReference) {
        super();
        this.message = string;
        this.quantityView = weakReference;
    }

    @Override
    public final Validator.ValidationResult validateNotEmpty(String string) {
        Validator.ValidationResult validationResult = super.validateNotEmpty(string);
        if (!validationResult.valid) {
            return validationResult;
        }
        // Parsing happens before the view is consulted, so non-numeric text throws
        // NumberFormatException even when no portfolio entry is selected.
        BigDecimal bigDecimal = new BigDecimal(string);
        if (null != this.quantityView.get().getDataObject()) {
            PortfolioStocksNsdqMobileOutput portfolioStocksNsdqMobileOutput = (PortfolioStocksNsdqMobileOutput)this.quantityView.get().getDataObject();
            BigDecimal bigDecimal2 = BigDecimal.ZERO;
            if (portfolioStocksNsdqMobileOutput.totalCanSellCount != null) {
                // A null count stays zero, so any positive quantity then fails. FLOOR turns 12.7
                // into 12.
                bigDecimal2 = portfolioStocksNsdqMobileOutput.totalCanSellCount.setScale(0, RoundingMode.FLOOR);
            }
            // Example: a sellable count of 12 and input 13 fail, and the message receives the
            // stock code and "12". Input 12 passes.
            if (bigDecimal.compareTo(bigDecimal2) > 0) {
                validationResult.valid = false;
                validationResult.message = String.format(this.message, portfolioStocksNsdqMobileOutput.stockCode, NumberFormatter.format(bigDecimal2, "###,###,###,###,##0"));
            } else {
                validationResult.valid = true;
                validationResult.message = null;
            }
        } else {
            validationResult.valid = true;
            validationResult.message = null;
        }
        return validationResult;
    }
}
