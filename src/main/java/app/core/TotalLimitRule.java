/*
 * Rejects a stock order amount above the investment account's totalLimitAmount, unless the order
 * account is flagged as an investment-center account. The amount, the buy/sell data and the
 * investment account come from three weakly held SelectorViews. If any of them is missing, or the
 * amount is zero, the input passes after the base non-empty check.
 */
package app.core;

import com.solrotro.android.widget.SelectorView;
import com.solrotro.pfm.output.investments.stock.nsdq.StocksForBuySellNsdqMobileOutput;
import com.solrotro.pfm.output.investments.stock.nw.InvestmentAccountsNwMobileOutput;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;

public final class TotalLimitRule
extends Validator {
    private String message;
    /**
     * Its data object is the amount as a BigDecimal. All three views must still be reachable when
     * validation runs.
     */
    private WeakReference<SelectorView> amountView;
    /**
     * Its data source, not its data object, supplies the StocksForBuySellNsdqMobileOutput.
     */
    private WeakReference<SelectorView> priceView;
    /**
     * Its data object is an InvestmentAccountsNwMobileOutput holding totalLimitAmount.
     */
    private WeakReference<SelectorView> accountView;

    public TotalLimitRule(String string, WeakReference<SelectorView> weakReference, WeakReference<SelectorView> weakReference2, WeakReference<SelectorView> weakReference3) {
        super();
        this.message = string;
        this.amountView = weakReference;
        this.priceView = weakReference2;
        this.accountView = weakReference3;
    }

    @Override
    public final Validator.ValidationResult validateNotEmpty(String string) {
        Validator.ValidationResult validationResult = super.validateNotEmpty(string);
        if (!validationResult.valid) {
            return validationResult;
        }
        Object amountObject = this.amountView.get().getDataObject();
        BigDecimal bigDecimal = amountObject != null ? (BigDecimal)amountObject : null;
        Object priceSource = this.priceView.get().getDataSource();
        StocksForBuySellNsdqMobileOutput stocksForBuySellNsdqMobileOutput = priceSource != null ? (StocksForBuySellNsdqMobileOutput)priceSource : null;
        Object accountObject = this.accountView.get().getDataObject();
        InvestmentAccountsNwMobileOutput investmentAccountsNwMobileOutput = accountObject != null ? (InvestmentAccountsNwMobileOutput)accountObject : null;
        if (bigDecimal != null && bigDecimal.compareTo(BigDecimal.ZERO) != 0 && stocksForBuySellNsdqMobileOutput != null && investmentAccountsNwMobileOutput != null) {
            BigDecimal bigDecimal2 = investmentAccountsNwMobileOutput.totalLimitAmount;
            // A null totalLimitAmount lets the order pass. Example: a limit of 20000 and amount
            // 25000 fail with the fixed message. An amount of exactly 20000 passes.
            if (stocksForBuySellNsdqMobileOutput != null && !stocksForBuySellNsdqMobileOutput.investmentCenterAccountFlag && bigDecimal2 != null && bigDecimal2.compareTo(bigDecimal) < 0) {
                validationResult.message = this.message;
                validationResult.valid = false;
            } else {
                validationResult.message = null;
                validationResult.valid = true;
            }
        } else {
            validationResult.message = null;
            validationResult.valid = true;
        }
        return validationResult;
    }
}
