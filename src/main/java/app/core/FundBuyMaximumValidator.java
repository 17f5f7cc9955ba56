/*
 * Compares the trimmed entered value directly with the output's maximum count and fails when it is
 * larger. Empty text skips the comparison and passes. The failure message is built with
 * String.format from the maximum count.
 */
package app.core;

import com.solrotro.pfm.output.investments.fund.FundBuyMobileOutput;

import java.math.BigDecimal;

public final class FundBuyMaximumValidator extends Validator {

	/**
	 * Hata mesaji.
	 */
	private String message;
	
	/**
	 * Maksimum adet dogrulayici.
	 * @param message Hata mesaji.
	 */
	public FundBuyMaximumValidator(String message){
		this.message = message;
	}

	@Override
	public final ValidationResult validateWithContext(final String text, final Object object) {
		
		ValidationResult validationResult = super.validateWithContext(text, object);
		
		if(!validationResult.valid)
			return validationResult;
		
		boolean valid = true;
		FundBuyMobileOutput output = ((FundBuyMobileOutput)object);
		if (text != null && !"".equals(text)) {
			BigDecimal control = new BigDecimal(text.trim());
	
			// No price division happens here, so the text is read as a count: with a maximum of
			// 10, "11" fails and "10" passes.
			if (control.compareTo(output.maximumCount) > 0) {
				valid = false;
			}
		}
		
		if(!valid){
			validationResult.valid = false;
			validationResult.message = String.format(this.message,output.maximumCount);
		}else{
			validationResult.message = null;
			validationResult.valid = true;
		}
		return validationResult;

	}

}
