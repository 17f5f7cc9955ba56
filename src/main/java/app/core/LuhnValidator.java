/*
 * Runs the Luhn checksum over the entered digits after the base non-empty check, with spaces
 * removed. Text that is empty after removal passes.
 */
package app.core;

import android.text.TextUtils;

public final class LuhnValidator extends Validator {
	/**
	 * Error message to display.
	 */
	String message;

	/**
	 * Validator ctor which biner the error message.
	 * @param message Error message.
	 */
	public LuhnValidator(String message){
		super();
		this.message = message;
	}
	
	@Override
	public final ValidationResult validateNotEmpty(String text) {

		ValidationResult validationResult = super.validateNotEmpty(text);

		if (!validationResult.valid)
			return validationResult;
		
		text = text.replace(" ", "");

		if (TextUtils.isEmpty(text))
			return validationResult;

		int c = 0;
		int d = text.length();
		// The parity comes from the length, so doubling starts at the second digit from the right.
		// For a length of 16, i is 0 and even indexes are doubled.
		int i = d % 2;

		for (int j = 0; j < d; j++) {
			int k = Integer.valueOf(text.substring(j,j+1));
			if (j % 2 == i) {
				k *= 2;
				// Subtracting 9 sums the two digits of the doubled value: 7 doubled is 14, which
				// becomes 5.
				if (k > 9)
					k -= 9;
			}
			c += k;
		}
		

		if (c % 10 == 0) 
			return validationResult;

		validationResult.valid = false;
		validationResult.message = this.message;

		return validationResult;

	}

	
}
