/*
 * Checks that the selected items in a tax list form one unbroken run from the start of the list,
 * and fails with the configured message at the first selected item that comes after an unselected
 * one.
 */
package app.core;

import com.solrotro.pfm.output.payments.tax.OnlineTaxInquiryOutputMobileItem;

import java.util.ArrayList;

public final class FirstSelectionRule extends Validator {

	private String message;


	public FirstSelectionRule(String message) {
		this.required = true;
		this.message = message;;
	}

	@Override
	public final ValidationResult validateObject(Object obj) {
		// Starts from the base result and can only turn it invalid. For example, selections [yes,
		// no, yes] fail at index 2, while [yes, yes, no] and [no, no] pass.
		ValidationResult result = super.validateObject(obj);
		ArrayList<OnlineTaxInquiryOutputMobileItem> taxes = (ArrayList<OnlineTaxInquiryOutputMobileItem>)obj;
		
		// once an unselected item is seen, no later item may be selected
		boolean mustNotSelect = false;
		for(int i = 0;i < taxes.size(); i++){
			if (taxes.get(i).isSelected()) {
				if (mustNotSelect) {
					result.valid = false;
					result.message = this.message;;
					break;
				}
			} else {
				mustNotSelect = true;
			}
		}
		return result;
	}
}
