/*
 * Fails any order whose estimated total is above the upper limit ustLimit in the data source of
 * the price selector. The check passes when there is no data source. It finds a price and a price
 * type flag from the shown amount view or market price selector, then reads a quantity, where
 * empty counts as zero. When the price is zero or the flag is "IO", the total is estimated from a
 * limit rate plus ten percent instead of price times quantity.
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

public final class OrderUpperLimitRule extends Validator {

	private WeakReference<AmountView> amountViewRef;

	private WeakReference<SelectorView> priceSelectorRef;
	
	private WeakReference<SelectorView> marketPriceSelectorRef;
	
	private String messageFormat;
	
	private WeakReference<SimpleInputView> quantityInputRef;

	private String orderSide;
	
	private String fallbackPriceType;
	
	
	public OrderUpperLimitRule(String messageFormat,
	        String orderSide,
	        String fallbackPriceType,
			WeakReference<SelectorView> priceSelectorRef,
			WeakReference<AmountView> amountViewRef,
			WeakReference<SelectorView> marketPriceSelectorRef,
			WeakReference<SimpleInputView> quantityInputRef) {
		this.messageFormat = messageFormat;
		this.orderSide = orderSide;
		this.fallbackPriceType = fallbackPriceType;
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
		// The rate is the high market limit for "B" and the low one for "S", and zero for anything
		// else.
		BigDecimal rate = BigDecimal.ZERO;
		if(orderSide.equals("B")) {
			rate = data.marketHighLimit;
		} else if(orderSide.equals("S")) {
			rate = data.marketLowLimit;
		}
		
		BigDecimal procPrice = BigDecimal.ZERO;
		String priceTypeFlag = "";
		if (amountViewRef.get().getVisibility() == View.VISIBLE) {
		    procPrice = this.amountViewRef.get().getAmount();
		    // The flag for a typed price is fallbackPriceType, so if that equals "IO" the typed
		    // price is ignored and the rate estimate is used.
		    priceTypeFlag = fallbackPriceType;
		} else if (marketPriceSelectorRef.get().getVisibility() == View.VISIBLE) {
			if (null != marketPriceSelectorRef.get().getDataObject()) {
				StockPriceMobileData mobileData = (StockPriceMobileData)marketPriceSelectorRef.get().getDataObject();
				if(mobileData.priceTypeFlag != null && mobileData.priceTypeFlag.trim().equals("F")) {
					procPrice = BigDecimal.ZERO;
				} else {
					procPrice = mobileData.value;
				}
				// The flag is trimmed here so that the "IO" test below can match values with
				// padding. A null flag becomes "".
				priceTypeFlag = mobileData.priceTypeFlag != null ? mobileData.priceTypeFlag.trim() : "";
			} else {
				procPrice = data.procPrice;
			}
		} else if ("IO".equals("") && null != marketPriceSelectorRef.get().getDataObject()) {
			StockPriceMobileData mobileData = (StockPriceMobileData)marketPriceSelectorRef.get().getDataObject();
			procPrice = mobileData.value;
			priceTypeFlag = mobileData.priceTypeFlag != null ? mobileData.priceTypeFlag.trim() : "";
		}
		
		BigDecimal quantity = BigDecimal.ZERO;
		if(!TextUtils.isEmpty(this.quantityInputRef.get().getValue())) {
			quantity = new BigDecimal(this.quantityInputRef.get().getValue());
		}
		
		BigDecimal amount = BigDecimal.ZERO;
		// For example, with flag "IO", rate 20.00 and quantity 5: 20.00 × 11 / 10 = 22.00, and
		// 22.00 × 5 = 110.00.
		if(procPrice.compareTo(BigDecimal.ZERO) == 0 || "IO".equals(priceTypeFlag)) {
			amount = rate.multiply(new BigDecimal(11)).divide(new BigDecimal(10), 2, RoundingMode.HALF_UP).multiply(quantity).setScale(2, RoundingMode.HALF_UP);
		} else {
			amount = procPrice.multiply(quantity).setScale(2, RoundingMode.HALF_UP);
		}
		
		// Only a total strictly above ustLimit fails, so a total equal to it is valid. A total of
		// 110.00 against ustLimit 100.00 fails, with the message formatted with "100.00" and "TL".
		if(amount.compareTo(data.ustLimit) == 1) {
			result.valid = false;
			result.message = String.format(messageFormat, NumberFormatter.format(data.ustLimit, "###,###,###,###,##0.00"), "TL");
		} else {
		    result.valid = true;
		    result.message = null;
		}
		return result;
	}
	
	

	
}
