/*
 * Lets only the first item of a tax list be selected, and fails with the configured message if any
 * later item is selected.
 */
package app.core;

import com.solrotro.pfm.output.payments.tax.OnlineTaxInquiryOutputMobileItem;

import java.util.ArrayList;

public final class SelectionOrderRule extends Validator {

	private String message;


	public SelectionOrderRule(String message) {
		this.required = true;
		this.message = message;
	}

	@Override
	public final ValidationResult validateObject(Object obj) {
		ValidationResult result = super.validateObject(obj);
		ArrayList<OnlineTaxInquiryOutputMobileItem> taxes = (ArrayList<OnlineTaxInquiryOutputMobileItem>)obj;
		
		// For example, [yes, no] and [no, no] pass, but [no, yes] and [yes, yes] fail at index 1.
		// An empty list keeps the base result.
		for(int i = 0;i < taxes.size(); i++){
			if (taxes.get(i).isSelected()) {
				if (i != 0) {
					result.valid = false;
					result.message = this.message;;
					break;
				}
			}
		}
		return result;
	}
}
