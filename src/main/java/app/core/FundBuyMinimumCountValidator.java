/*
 * Divides the entered amount by the sale price, rounding up, and rejects a positive count below
 * the output's minimum count unless the usage indicator is "Y". A zero sale price fails, and the
 * message is formatted with the minimum count.
 */
package app.core;

import com.solrotro.pfm.output.investments.fund.FundBuyMobileOutput;

import java.math.BigDecimal;
import java.math.RoundingMode;

public final class FundBuyMinimumCountValidator extends Validator{

	/**
	 * Hata mesajini saklar.
	 */
	private String message;
	
	/**
	 * Dogrulayici.
	 * @param message Hata mesaji.
	 */
	public FundBuyMinimumCountValidator(String message){
		this.message = message;
	}

	@Override
	public final ValidationResult validateWithContext(final String text, final Object object) {
		
		ValidationResult validationResult = super.validateWithContext(text, object);
		
		if(!validationResult.valid)
			return validationResult;
		
		boolean valid = true;
		FundBuyMobileOutput output = ((FundBuyMobileOutput)object);
		if (text != null && !"".equals(text) && output.satisFiyati.compareTo(BigDecimal.ZERO) > 0) {
			BigDecimal control = new BigDecimal(text).divide(output.satisFiyati, RoundingMode.CEILING);
			// Rounding up lets a fractional count reach the minimum: 25 at a price of 10 gives 3,
			// which passes a minimum of 3. A count of zero is let through.
			if (!"Y".equals(output.tbUsageInd)
					&& control.compareTo(BigDecimal.ZERO) > 0
					&& control.compareTo(output.minimumCount) < 0) {
				valid = false;
			}
		} else if (output.satisFiyati.compareTo(BigDecimal.ZERO) == 0) {
			valid = false;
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
