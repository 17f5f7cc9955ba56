/*
 * Rejects a stock order amount below the account's lowLimit unless the price type is "F". The
 * amount and price data come from two weakly held SelectorViews. The account data is the second
 * object of the validated pair. Validation passes whenever either pair object, the amount or the
 * price data is missing.
 */
package app.core;

import com.solrotro.android.widget.SelectorView;
import com.solrotro.pfm.output.investments.stock.StockPriceMobileData;
import com.solrotro.pfm.output.investments.stock.nsdq.StocksForBuySellNsdqMobileOutput;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;

public final class MinAmountRule
extends Validator {
    private String message;
    /**
     * Its data object is the amount as a BigDecimal. This view and priceView must still be
     * reachable when validation runs, because get() is called directly.
     */
    private WeakReference<SelectorView> amountView;
    /**
     * Its data object is a StockPriceMobileData whose priceTypeFlag selects whether the minimum
     * applies.
     */
    private WeakReference<SelectorView> priceView;

    public MinAmountRule(String string, WeakReference<SelectorView> weakReference, WeakReference<SelectorView> weakReference2) {
        super();
        this.message = string;
        this.amountView = weakReference;
        this.priceView = weakReference2;
    }

    @Override
    public final Validator.ValidationResult validatePair(Object object, Object object2) {
        Validator.ValidationResult validationResult = super.validatePair(object, object2);
        if (!validationResult.valid) {
            return validationResult;
        }
        Object amountObject = this.amountView.get().getDataObject();
        BigDecimal bigDecimal = amountObject != null ? (BigDecimal)amountObject : null;
        Object priceObject = this.priceView.get().getDataObject();
        StockPriceMobileData stockPriceMobileData = priceObject != null ? (StockPriceMobileData)priceObject : null;
        // The first pair object is only checked for null. Only the second is cast and read.
        if (object != null && object2 != null && bigDecimal != null && stockPriceMobileData != null) {
            StocksForBuySellNsdqMobileOutput stocksForBuySellNsdqMobileOutput = (StocksForBuySellNsdqMobileOutput)object2;
            // A null flag becomes "", which is not "F", so the minimum still applies.
            String string = stockPriceMobileData.priceTypeFlag != null ? stockPriceMobileData.priceTypeFlag.trim() : "";
            // A zero amount is exempt. Example: lowLimit 1000 and amount 500 fail, and the message
            // receives "1,000.00" and "TL" as separate arguments. An amount of 0 passes.
            if (!string.equals("F") && bigDecimal.compareTo(stocksForBuySellNsdqMobileOutput.lowLimit) < 0 && bigDecimal.compareTo(BigDecimal.ZERO) != 0) {
                validationResult.message = String.format(this.message, NumberFormatter.format(stocksForBuySellNsdqMobileOutput.lowLimit, "###,###,###,###,##0.00"), "TL");
                validationResult.valid = false;
            } else {
                validationResult.valid = true;
                validationResult.message = null;
            }
        } else {
            validationResult.message = null;
            validationResult.valid = true;
        }
        return validationResult;
    }
}
