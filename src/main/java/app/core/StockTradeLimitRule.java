/*
 * In validatePair, rejects a stock order whose amount is at or below the account's
 * highSerbestLimit. This applies only when the price type is neither "F" nor "E" and the stock is
 * not flagged free margin. Amount and price data come from two weakly held SelectorViews, and the
 * stock quote comes from the price view's data source. Missing inputs or a zero amount let the
 * order pass.
 */
package app.core;

import com.solrotro.android.widget.SelectorView;
import com.solrotro.pfm.output.investments.stock.StockPriceMobileData;
import com.solrotro.pfm.output.investments.stock.nsdq.StockWatchPricesNsdqMobileOutput;
import com.solrotro.pfm.output.investments.stock.nsdq.StockWatchSearchNsdqMobileOutput;
import com.solrotro.pfm.output.investments.stock.nsdq.StocksForBuySellNsdqMobileOutput;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;

public final class StockTradeLimitRule
extends Validator {
    private String message;
    /**
     * "B" puts lowLimit in the message and "S" puts lowLimitForSellProcess.
     */
    private String type;
    /**
     * Its data object is the amount as a BigDecimal. Both views must still be reachable when
     * validation runs.
     */
    private WeakReference<SelectorView> amountView;
    /**
     * Its data object is a StockPriceMobileData, and its data source is a
     * StockWatchPricesNsdqMobileOutput.
     */
    private WeakReference<SelectorView> priceView;

    public StockTradeLimitRule(String string, String string2, WeakReference<SelectorView> weakReference, WeakReference<SelectorView> weakReference2) {
        super();
        this.message = string;
        this.type = string2;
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
        // The first pair object is only null-checked. The second is cast to the account data.
        if (object != null && object2 != null && bigDecimal != null && bigDecimal.compareTo(BigDecimal.ZERO) != 0 && stockPriceMobileData != null) {
            StocksForBuySellNsdqMobileOutput stocksForBuySellNsdqMobileOutput = (StocksForBuySellNsdqMobileOutput)object2;
            // A null flag becomes "", which matches neither "F" nor "E", so the check applies.
            String string = stockPriceMobileData.priceTypeFlag != null ? stockPriceMobileData.priceTypeFlag.trim() : "";
            Object priceSource = this.priceView.get().getDataSource();
            StockWatchPricesNsdqMobileOutput stockWatchPricesNsdqMobileOutput = priceSource != null ? (StockWatchPricesNsdqMobileOutput)priceSource : null;
            StockWatchSearchNsdqMobileOutput stockWatchSearchNsdqMobileOutput = null;
            if (stockWatchPricesNsdqMobileOutput != null) {
                // Only the first module is read. An empty modules list throws
                // IndexOutOfBoundsException. With no quote at all, the order passes.
                stockWatchSearchNsdqMobileOutput = stockWatchPricesNsdqMobileOutput.stockInfo.modules.get(0);
            }
            // A null freeMarginFlag counts as not free margin. Example: highSerbestLimit 50000,
            // amount 30000, price type "L" and no margin flag fail. An amount of 60000 passes.
            if (!string.equals("F") && !string.equals("E") && stockWatchSearchNsdqMobileOutput != null && (stockWatchSearchNsdqMobileOutput.freeMarginFlag == null || stockWatchSearchNsdqMobileOutput.freeMarginFlag != null && !stockWatchSearchNsdqMobileOutput.freeMarginFlag.trim().equals("Y")) && bigDecimal.compareTo(stocksForBuySellNsdqMobileOutput.highSerbestLimit) <= 0) {
                // For a type other than "B" or "S", the message is left as the base check set it,
                // but the result is still marked invalid.
                if (this.type.equals("B")) {
                    // The message receives the amount, then lowLimit with " TL", then
                    // highSerbestLimit with " TL", each formatted with two decimals.
                    validationResult.message = String.format(this.message, NumberFormatter.format(bigDecimal, "###,###,###,###,##0.00"), NumberFormatter.format(stocksForBuySellNsdqMobileOutput.lowLimit, "###,###,###,###,##0.00") + " TL", NumberFormatter.format(stocksForBuySellNsdqMobileOutput.highSerbestLimit, "###,###,###,###,##0.00") + " TL");
                } else if (this.type.equals("S")) {
                    validationResult.message = String.format(this.message, NumberFormatter.format(bigDecimal, "###,###,###,###,##0.00"), NumberFormatter.format(stocksForBuySellNsdqMobileOutput.lowLimitForSellProcess, "###,###,###,###,##0.00") + " TL", NumberFormatter.format(stocksForBuySellNsdqMobileOutput.highSerbestLimit, "###,###,###,###,##0.00") + " TL");
                }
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
