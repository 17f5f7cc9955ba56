/*
 * Checks an entered amount against the available limit of the card chosen in a selector, but only
 * when the selected radio item's display value is "1". The base non-empty check runs first, then
 * the radio selection is read, then the selector's data object is cast to the card output to
 * compare.
 */
package app.core;

import com.solrotro.android.widget.RadioButtonView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;

public final class CardLimitValidator extends Validator {
	

	String message = null;
	WeakReference<SelectorView> selectorRef;
	WeakReference<RadioButtonView> radioButtonRef;
	/**
	 * Constructor
	 * @param selectorRef Card selector
	 * @param radioButtonRef Radio button group
	 * @param message Error Message
	 */
	public CardLimitValidator(WeakReference<SelectorView> selectorRef, WeakReference<RadioButtonView> radioButtonRef, String message){
		this.message = message;
		this.selectorRef = selectorRef;
		this.radioButtonRef = radioButtonRef;
	}
	
	@Override
	public final ValidationResult validateNotEmpty(String text) {

		ValidationResult validationResult = super.validateNotEmpty(text);
		
		if(!validationResult.valid){
			validationResult.message = this.message;
			return validationResult;
		}
		
		// get the active radio button
		final RadioButtonView radioButton = this.radioButtonRef.get();
		// A negative index means nothing is selected, so selected stays "" and the limit check is
		// skipped.
		int idx = radioButton.getSelectedIndex();
		String selected = "";
		if (idx >= 0){
			selected = radioButton.items.get(idx).displayValue;
		}
		
		if(!selected.equals("1") || this.selectorRef.get().getDataObject()==null){
			validationResult.valid = true;
			validationResult.message = null;
			return validationResult;
		}
		
		// Fails when limit minus amount is below 0.01, so the amount must stay at least 0.01 under
		// the limit: a limit of 100.00 with "100.00" leaves 0.00 and fails, while "99.99" leaves
		// 0.01 and passes.
		if (((TransCardMobileOutput)this.selectorRef.get().getDataObject()).cardAvailableLimit.subtract(new BigDecimal(text)).compareTo(new BigDecimal("0.01")) < 0){
			validationResult.valid = false;
			validationResult.message = this.message;			
		} else {
			validationResult.valid = true;
			validationResult.message = null;
		}

		return validationResult;

	}

}
