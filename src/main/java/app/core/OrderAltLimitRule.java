/*
 * Checks that the estimated total of an order with orderSide "B" is not below the lower amount
 * limit altLimit. The total is price times quantity. When no price is known, the total is
 * estimated from a limit rate plus ten percent. The check passes when there is no data source,
 * when the quantity is empty or "0", when a shown amount view holds zero, and for any other
 * orderSide.
 */
package app.core;

import android.view.View;

import com.solrotro.android.widget.AmountView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.android.widget.SimpleInputView;
import com.solrotro.pfm.output.investments.stock.StockPriceMobileData;
import com.solrotro.pfm.output.investments.stockorder.nsdq.StockOrdersCorrectEntryNsdqMobileOutput;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.math.RoundingMode;

public final class OrderAltLimitRule extends Validator {

	WeakReference<AmountView> amountViewRef;

	WeakReference<SelectorView> priceSelectorRef;

	WeakReference<SelectorView> marketPriceSelectorRef;

	WeakReference<SimpleInputView> quantityInputRef;

	private String messageFormat;

	private String orderSide;

	
	
	public OrderAltLimitRule(String messageFormat,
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
		// orderSide "B" uses the high market limit and "S" uses the low one. Any other value
		// leaves the rate at zero, so a zero-price estimate also comes out as zero.
		BigDecimal rate = BigDecimal.ZERO;
		if(orderSide.equals("B")) {
			rate = data.marketHighLimit;
		} else if(orderSide.equals("S")) {
			rate = data.marketLowLimit;
		}
		
		BigDecimal procPrice = BigDecimal.ZERO;
		String quantityStr = quantityInputRef.get().getValue();
		// Only the literal strings "" and "0" are skipped, so "00" goes on and gives a quantity of
		// zero. Text that is not numeric makes the BigDecimal constructor throw
		// NumberFormatException.
		if (quantityStr != null && !"".equals(quantityStr) && !"0".equals(quantityStr)) {
			BigDecimal quantity = new BigDecimal(quantityStr);
			
			if (amountViewRef.get().getVisibility() == View.VISIBLE) {
				procPrice = this.amountViewRef.get().getAmount();
				// A zero amount typed in the shown amount view ends the check as valid. A zero
				// price from the market selector instead goes on to the estimate below.
				if (BigDecimal.ZERO.compareTo(procPrice) == 0) {
					result.message = null;
					result.valid = true;
					return result;
				}
			} else if (marketPriceSelectorRef.get().getVisibility() == View.VISIBLE) {
				if (null != marketPriceSelectorRef.get().getDataObject()) {
					StockPriceMobileData mobileData = (StockPriceMobileData)marketPriceSelectorRef.get().getDataObject();
					if (mobileData.priceTypeFlag != null && mobileData.priceTypeFlag.trim().equals("F")) {
						procPrice = BigDecimal.ZERO;
					} else {
						procPrice = mobileData.value;
					}
				} else {
					procPrice = data.procPrice;
				}
			}
			
			BigDecimal amount = BigDecimal.ZERO;
			if (procPrice.compareTo(BigDecimal.ZERO) == 0) {
				// Rate × 11 / 10, rounded half-up to two decimals, then times the quantity. For
				// example, rate 20.00 and quantity 5 give 22.00 × 5 = 110.00.
				amount = rate.multiply(new BigDecimal(11)).divide(new BigDecimal(10), 2, RoundingMode.HALF_UP).multiply(quantity).setScale(2, RoundingMode.HALF_UP);
			} else {
				amount = procPrice.multiply(quantity).setScale(2, RoundingMode.HALF_UP);
			}
			// If altLimit is 150.00, a total of 110.00 fails and the message is formatted with
			// "150.00" and "TL".
			if (orderSide.equals("B") && amount.compareTo(data.altLimit) < 0) {
				result.message = String.format(messageFormat, NumberFormatter.format(data.altLimit, "###,###,###,###,##0.00"), "TL");
				result.valid = false;
			} else {
				result.message = null;
				result.valid = true;
			}
		} else {
			result.message = null;
			result.valid = true;
		}
		return result;
	}
	
}
