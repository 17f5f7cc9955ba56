/*
 * Caps a stock buy amount at the stock's buyingLimitAmount, but only for accounts whose
 * investmentCenterAccountFlag is set. The amount, the stock quotes and the account are read from
 * three SelectorViews held through weak references. The input string only decides whether the
 * check runs. A missing stock, account or amount, or a zero amount, lets the input pass.
 */
package app.core;

import com.solrotro.android.widget.SelectorView;
import com.solrotro.pfm.output.investments.stock.nsdq.StockWatchPricesNsdqMobileOutput;
import com.solrotro.pfm.output.investments.stock.nsdq.StockWatchSearchNsdqMobileOutput;
import com.solrotro.pfm.output.investments.stock.nsdq.StocksForBuySellNsdqMobileOutput;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;

public final class BuyingLimitRule
extends Validator {
    private String message;
    /**
     * Its data object is the amount as a BigDecimal. Each of the three referenced views must still
     * be reachable whenever validation runs, because get() is called directly.
     */
    private WeakReference<SelectorView> amountView;
    /**
     * Its data source is a StockWatchPricesNsdqMobileOutput.
     */
    private WeakReference<SelectorView> stockView;
    /**
     * Its data source is a StocksForBuySellNsdqMobileOutput, which carries the account flag.
     */
    private WeakReference<SelectorView> accountView;

    public BuyingLimitRule(String string, WeakReference<SelectorView> weakReference, WeakReference<SelectorView> weakReference2, WeakReference<SelectorView> weakReference3) {
        super();
        this.message = string;
        this.amountView = weakReference;
        this.stockView = weakReference2;
        this.accountView = weakReference3;
    }

    @Override
    public final Validator.ValidationResult validateNotEmpty(String string) {
        Validator.ValidationResult validationResult = super.validateNotEmpty(string);
        if (!validationResult.valid) {
            return validationResult;
        }
        if (string != null && !"".equals(string)) {
            // The amount compared below comes from this view, not from the string argument.
            Object object = this.amountView.get().getDataObject();
            BigDecimal bigDecimal = object != null ? (BigDecimal)object : null;
            object = this.stockView.get().getDataSource();
            StockWatchPricesNsdqMobileOutput stockWatchPricesNsdqMobileOutput = object != null ? (StockWatchPricesNsdqMobileOutput)object : null;
            StockWatchSearchNsdqMobileOutput stockWatchSearchNsdqMobileOutput = null;
            if (stockWatchPricesNsdqMobileOutput != null) {
                // Only the first module of stockInfo is used. An empty modules list makes get(0)
                // throw IndexOutOfBoundsException.
                stockWatchSearchNsdqMobileOutput = stockWatchPricesNsdqMobileOutput.stockInfo.modules.get(0);
            }
            object = this.accountView.get().getDataSource();
            StocksForBuySellNsdqMobileOutput stocksForBuySellNsdqMobileOutput = object != null ? (StocksForBuySellNsdqMobileOutput)object : null;
            if (stockWatchSearchNsdqMobileOutput == null || stocksForBuySellNsdqMobileOutput == null || bigDecimal == null || bigDecimal.compareTo(BigDecimal.ZERO) == 0) {
                validationResult.message = null;
                validationResult.valid = true;
            } else if (stocksForBuySellNsdqMobileOutput.investmentCenterAccountFlag) {
                // Example: buyingLimitAmount 10000 and amount 12000 fail, and the message receives
                // "10,000.00". An amount equal to the limit passes.
                if (bigDecimal.compareTo(stockWatchSearchNsdqMobileOutput.buyingLimitAmount) > 0) {
                    validationResult.message = String.format(this.message, NumberFormatter.format(stockWatchSearchNsdqMobileOutput.buyingLimitAmount, "###,###,###,###,##0.00"));
                    validationResult.valid = false;
                } else {
                    validationResult.message = null;
                    validationResult.valid = true;
                }
            }
        } else {
            validationResult.message = null;
            validationResult.valid = true;
        }
        return validationResult;
    }
}
