/*
 * Rejects a tax inquiry item whose declaration is still pending, giving the configured message,
 * and accepts every other item with no message.
 */
package app.core;

import com.solrotro.pfm.output.payments.tax.OnlineTaxInquiryOutputMobileItem;

public final class DeclarationPendingRule extends Validator {

	private String message;

	public DeclarationPendingRule(String message) {
		this.message = message;
	}

	@Override
	public final ValidationResult validateObject(Object obj) {
		// obj must be an OnlineTaxInquiryOutputMobileItem: any other type throws
		// ClassCastException, and null throws NullPointerException when the flag is read.
		OnlineTaxInquiryOutputMobileItem data = (OnlineTaxInquiryOutputMobileItem)obj;
		ValidationResult result = new ValidationResult();
		if (data.declarationStatusPending) {
			result.valid = false;
			result.message = this.message;
		} else {
			result.valid = true;
			result.message = null;
		}
		return result;
	}
}
