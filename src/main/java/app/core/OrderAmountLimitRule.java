/*
 * Fails an order with orderSide "B" whose estimated total lies between altLimit and
 * highSerbestLimit, inclusive, when a nonzero price is known and the data's noMarj flag is false.
 * Every other case is valid. The price comes from the shown amount view or the market price
 * selector, as in the other order rules. The total is price times quantity, or a limit rate plus
 * ten percent times quantity when the price is zero.
 */
package app.core;

import android.text.TextUtils;
import android.view.View;

import com.solrotro.android.widget.AmountView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.android.widget.SimpleInputView;
import com.solrotro.pfm.output.investments.stock.StockPriceMobileData;
import com.solrotro.pfm.output.investments.stockorder.nsdq.StockOrdersCorrectEntryNsdqMobileOutput;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.math.RoundingMode;

public final class OrderAmountLimitRule extends Validator {

	private WeakReference<AmountView> amountViewRef;

	private WeakReference<SelectorView> priceSelectorRef;

	private WeakReference<SelectorView> marketPriceSelectorRef;

	private WeakReference<SimpleInputView> quantityInputRef;

	private String messageFormat;

	private String orderSide;
	
	
	public OrderAmountLimitRule(String messageFormat,
	        String orderSide,
			WeakReference<SelectorView> priceSelectorRef,
			WeakReference<AmountView> amountViewRef,
			WeakReference<SelectorView> marketPriceSelectorRef,
			WeakReference<SimpleInputView> quantityInputRef) {
		this.messageFormat = messageFormat;
		this.orderSide = orderSide;
		this.priceSelectorRef = priceSelectorRef;
		this.amountViewRef = amountViewRef;
		this.marketPriceSelectorRef = marketPriceSelectorRef;
		this.quantityInputRef = quantityInputRef;
	}

	@Override
	public final ValidationResult validateNotEmpty(String strValue) {
		ValidationResult result = super.validateNotEmpty(strValue);
		if (!result.valid) {
			return result;
		}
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
		// "B" picks the high market limit and "S" the low one. Any other orderSide leaves the rate
		// at zero.
		BigDecimal rate = BigDecimal.ZERO;
		if(orderSide.equals("B")) {
			rate = data.marketHighLimit;
		} else if(orderSide.equals("S")) {
			rate = data.marketLowLimit;
		}
		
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
		
		BigDecimal quantity = BigDecimal.ZERO;
		// An empty quantity counts as zero, which makes the total 0.00. Text that is not numeric
		// throws NumberFormatException.
		if(!TextUtils.isEmpty(this.quantityInputRef.get().getValue())) {
			quantity = new BigDecimal(this.quantityInputRef.get().getValue());
		}
		BigDecimal amount = BigDecimal.ZERO;
		// equals also compares scale, so only a zero with scale 0 takes the estimate branch. A
		// price of 0.00 goes to price times quantity and gives 0.00. In either case the rule below
		// needs a nonzero price to fail.
		if(procPrice.equals(BigDecimal.ZERO)) {
			amount = rate.multiply(new BigDecimal(11)).divide(new BigDecimal(10), 2, RoundingMode.HALF_UP).multiply(quantity).setScale(2, RoundingMode.HALF_UP);
		} else {
			amount = procPrice.multiply(quantity).setScale(2, RoundingMode.HALF_UP);
		}
		// With altLimit 100.00 and highSerbestLimit 500.00, a "B" order at price 10.00 for 20
		// units totals 200.00. That total is inside the band, so it fails with the total and both
		// limits, each limit followed by " TL".
		if(orderSide.equals("B") && procPrice.compareTo(BigDecimal.ZERO) != 0 && amount.compareTo(data.altLimit) >= 0 && amount.compareTo(data.highSerbestLimit) <= 0 &&  !data.noMarj) {
			result.message = String.format(messageFormat, NumberFormatter.format(amount, "###,###,###,###,##0.00"), 
					NumberFormatter.format(data.altLimit, "###,###,###,###,##0.00") + " TL",
					NumberFormatter.format(data.highSerbestLimit, "###,###,###,###,##0.00") + " TL");
			result.valid = false;
		} else {
			result.message = null;
			result.valid = true;
		}
		return result;
	}
	
	

	
}
