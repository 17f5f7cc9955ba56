/*
 * Rejects any positive entered amount when the fund output's trimmed branch type is "A"; other
 * branch types, and zero or negative amounts, pass. After the base context check, the context
 * object is cast to FundBuyMobileOutput and the text is parsed as a BigDecimal, which throws
 * NumberFormatException on non-numeric text.
 */
package app.core;

import com.solrotro.pfm.output.investments.fund.FundBuyMobileOutput;

import java.math.BigDecimal;

public final class FundBuyBranchValidator extends Validator{

	/**
	 * Hata mesaji.
	 */
	private String message;
	
	/**
	 * Dogrulayici.
	 * @param message Hata mesaji.
	 */
	public FundBuyBranchValidator(String message){
		this.message = message;
	}

	@Override
	public final ValidationResult validateWithContext(final String text, final Object object) {
		ValidationResult validationResult = super.validateWithContext(text, object);
		
		if(!validationResult.valid)
			return validationResult;
		
		boolean valid = true;
		FundBuyMobileOutput output = ((FundBuyMobileOutput)object);
		BigDecimal control = new BigDecimal(text);
		if (output.branchType.trim().equals("A")) {
			if (control.compareTo(BigDecimal.ZERO) > 0) {
				valid = false;
			}
		}
		
		if(!valid){
			validationResult.valid = false;
			validationResult.message = this.message;
		}else{
			validationResult.message = null;
			validationResult.valid = true;
		}
		return validationResult;
	}

}
