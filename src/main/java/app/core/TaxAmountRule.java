/*
 * Checks that an entered amount is strictly less than the total amount of the tax item held by the
 * selector view, and fails with the configured message otherwise.
 */
package app.core;

import com.solrotro.android.widget.SelectorView;
import com.solrotro.pfm.output.payments.tax.OnlineTaxInquiryOutputMobileItem;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;

public final class TaxAmountRule extends Validator {

	private WeakReference<SelectorView> totalAmountViewRef;

	private String message;

	public TaxAmountRule(String message, SelectorView totalAmountView) {
		this.totalAmountViewRef = new WeakReference<SelectorView>(totalAmountView);
		this.message = message;
	}

	@Override
	public final ValidationResult validateNotEmpty(String strValue) {
		ValidationResult result = new ValidationResult();
		// A null value is valid, but an empty string is not caught here and makes the BigDecimal
		// constructor throw NumberFormatException.
		if (strValue == null) {
			result.valid = true;
			result.message = null;
			return result;
		}
		OnlineTaxInquiryOutputMobileItem tax = (OnlineTaxInquiryOutputMobileItem)totalAmountViewRef.get().getDataObject();
		// The selector must still be alive and must hold an OnlineTaxInquiryOutputMobileItem.
		// Equal amounts fail, so with a total of 50.00, an entry of 50 is rejected.
		BigDecimal amount = new BigDecimal(strValue);
		
		if (amount.compareTo(tax.totalAmount) >= 0) {
			result.valid = false;
			result.message = this.message;
		} else {
			result.valid = true;
			result.message = null;
		}
		return result;
	}
}
