/*
 * Rejects an entered value that is positive but below the output's minimum count; zero and
 * negative values pass. The value is compared as entered, with no price division, and the message
 * is formatted with the minimum count.
 */
package app.core;

import com.solrotro.pfm.output.investments.fund.FundBuyMobileOutput;

import java.math.BigDecimal;

public final class FundBuyMinimumValidator extends Validator{

	/**
	 * Hata mesajini saklar.
	 */
	private String message;
	
	/**
	 * Dogrulayici.
	 * @param errorMessage Hata mesaji.
	 */
	public FundBuyMinimumValidator(String errorMessage){
		this.message = errorMessage;
	}
	@Override
	public final ValidationResult validateWithContext(final String text, final Object object) {
		ValidationResult validationResult = super.validateWithContext(text, object);
		
		if(!validationResult.valid)
			return validationResult;
		
		boolean valid = true;
		FundBuyMobileOutput output = ((FundBuyMobileOutput)object);
		BigDecimal control = new BigDecimal(text);
		// With a minimum of 5, "3" fails and "5" passes, while "0" passes because non-positive
		// input skips the inner check.
		if (control.compareTo(BigDecimal.ZERO) > 0) {
			if (control.compareTo(output.minimumCount) < 0) {
				valid = false;
			}
		}
		
		if(!valid){
			validationResult.valid = false;
			validationResult.message = String.format(this.message,output.minimumCount);
		}else{
			validationResult.message = null;
			validationResult.valid = true;
		}
		return validationResult;
	}
}
