package app.core;

import com.solrotro.android.widget.SelectorView;
import com.solrotro.pfm.output.investments.stock.StockPriceMobileData;
import com.solrotro.pfm.output.investments.stock.nsdq.StocksForBuySellNsdqMobileOutput;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;

/**
 * Rejects a stock buy whose amount is below the account's lowLimit (the amount view's helper
 * object, StocksForBuySellNsdqMobileOutput). It passes while no amount or price is chosen.
 */
public final class StockBuyLowLimitRule
extends Validator {
    private String message;
    private WeakReference<SelectorView> amountView;
    private WeakReference<SelectorView> priceView;

    public StockBuyLowLimitRule(String string, WeakReference<SelectorView> weakReference, WeakReference<SelectorView> weakReference2) {
        super();
        this.message = string;
        this.amountView = weakReference;
        this.priceView = weakReference2;
    }

    @Override
    public final Validator.ValidationResult validatePair(Object object, Object object2) {
        Validator.ValidationResult validationResult = super.validatePair(object, object2);
        Object amountObject = this.amountView.get().getDataObject();
        BigDecimal amount = amountObject != null ? (BigDecimal)amountObject : null;
        StockPriceMobileData price = (StockPriceMobileData)this.priceView.get().getDataObject();
        StocksForBuySellNsdqMobileOutput limits = object2 instanceof StocksForBuySellNsdqMobileOutput ? (StocksForBuySellNsdqMobileOutput)object2 : null;
        if (amount != null && amount.compareTo(BigDecimal.ZERO) != 0 && price != null && limits != null && limits.lowLimit != null && amount.compareTo(limits.lowLimit) < 0) {
            validationResult.message = String.format(this.message, NumberFormatter.format(limits.lowLimit, "###,###,###,###,##0.00") + " TL");
            validationResult.valid = false;
        }
        return validationResult;
    }
}
