/*
 * Checks that an order price lies within the market's low and high limits, inclusive. The limits
 * come from the data source of the price selector, and if there is no data source the check
 * passes. The price is the typed amount when the amount view is shown. Otherwise it comes from the
 * market price selector when that is shown, and it is zero when neither is shown. A failure
 * message is built from messageFormat with both limits formatted to two decimals.
 */
package app.core;

import android.view.View;

import com.solrotro.android.widget.AmountView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.pfm.output.investments.stock.StockPriceMobileData;
import com.solrotro.pfm.output.investments.stockorder.nsdq.StockOrdersCorrectEntryNsdqMobileOutput;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;

public final class MarketPriceRangeRule extends Validator {

	WeakReference<AmountView> amountViewRef;

	WeakReference<SelectorView> priceSelectorRef;
	WeakReference<SelectorView> marketPriceSelectorRef;
	private String messageFormat;

	
	public MarketPriceRangeRule(
			String messageFormat,
			WeakReference<SelectorView> priceSelectorRef,
			WeakReference<AmountView> amountViewRef,
			WeakReference<SelectorView> marketPriceSelectorRef) {
		this.messageFormat = messageFormat;
		this.priceSelectorRef = priceSelectorRef;
		this.amountViewRef = amountViewRef;
		this.marketPriceSelectorRef = marketPriceSelectorRef;
	}

	@Override
	public final ValidationResult validateNotEmpty(String strValue) {
		ValidationResult result = super.validateNotEmpty(strValue);
		if (!result.valid) {
			return result;
		}
		// Needs every weak reference to still hold its view, and the data source must be a
		// StockOrdersCorrectEntryNsdqMobileOutput or the cast fails.
		Object dataSource = priceSelectorRef.get().getDataSource();
		StockOrdersCorrectEntryNsdqMobileOutput data = null;
		if(dataSource != null) {
			data = (StockOrdersCorrectEntryNsdqMobileOutput) dataSource;
		}
		if(data == null) {
			result.message = null;
			result.valid = true;
			return result;
		}
		// A selected price with flag "F" gives zero. A shown market selector with nothing selected
		// falls back to the price held in the data source.
		BigDecimal procPrice = BigDecimal.ZERO;
		if (amountViewRef.get().getVisibility() == View.VISIBLE) {
		    procPrice = this.amountViewRef.get().getAmount();
		} else if (marketPriceSelectorRef.get().getVisibility() == View.VISIBLE) {
			if (null != marketPriceSelectorRef.get().getDataObject()) {
				StockPriceMobileData mobileData = (StockPriceMobileData)marketPriceSelectorRef.get().getDataObject();
				if(mobileData.priceTypeFlag != null && mobileData.priceTypeFlag.trim().equals("F")) {
					procPrice = BigDecimal.ZERO;
				} else {
					procPrice = mobileData.value;
				}
			} else {
				procPrice = data.procPrice;
			}
		}
		// BigDecimal.compareTo returns exactly -1, 0 or 1, so these tests are correct. With limits
		// 10.00 and 12.00, a price of 12.50 fails. A zero price also fails whenever the low limit
		// is positive.
		if(procPrice.compareTo(data.marketLowLimit) == -1 || procPrice.compareTo(data.marketHighLimit) == 1) {
			result.message = String.format(messageFormat, NumberFormatter.format(data.marketLowLimit, "###,###,###,###,##0.00"),
					NumberFormatter.format(data.marketHighLimit, "###,###,###,###,##0.00"));
			result.valid = false;
		} else {
			result.valid = true;
			result.message = null;
		}
		return result;
	}
	
}
