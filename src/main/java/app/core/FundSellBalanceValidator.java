/*
 * Converts the entered amount into whole units by dividing it by alisFiyati, and fails when that
 * unit count exceeds the output's balance. A zero alisFiyati makes the divide throw
 * ArithmeticException.
 */
package app.core;

import com.solrotro.pfm.output.investments.fund.FundBuyMobileOutput;

import java.math.BigDecimal;
import java.math.RoundingMode;

public final class FundSellBalanceValidator extends Validator{

	/**
	 * Hata mesajini saklar.
	 */
	private String message;
	
	/**
	 * Dogrulayici.
	 * @param errorMessage Hata mesaji.
	 */
	public FundSellBalanceValidator(String errorMessage){
		this.message = errorMessage;
	}
	@Override
	public final ValidationResult validateWithContext(final String text, final Object object) {
		ValidationResult validationResult = super.validateWithContext(text, object);
		
		if(!validationResult.valid)
			return validationResult;
		
		boolean valid = true;
		FundBuyMobileOutput output = ((FundBuyMobileOutput)object);
		// Scale 0 with DOWN truncates: 250 at a price of 30 gives 8 units, not 8.33, so a balance
		// of 8 passes and 7 fails.
		BigDecimal control = new BigDecimal(text).divide(output.alisFiyati, 0, RoundingMode.DOWN);
		if (output.balance.compareTo(control) < 0) {
			valid = false;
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
