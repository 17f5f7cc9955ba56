/*
 * Parses the entered amount and fails when it is greater than the output's balance, comparing the
 * two directly; an equal amount passes. Unlike the price validators, zero and negative input are
 * not exempt from the check.
 */
package app.core;

import com.solrotro.pfm.output.investments.fund.FundBuyMobileOutput;

import java.math.BigDecimal;

/**
 * Fon Alis Ekranindaki bakiyenin dogrulugunun
 * dogrulanmasini saglar.
 *
 */
public final class FundSellBalanceAmountValidator extends Validator{

	/**
	 * Hata mesajini saklar.
	 */
	private String message;
	
	/**
	 * Dogrulayici.
	 * @param errorMessage Hata mesaji.
	 */
	public FundSellBalanceAmountValidator(String errorMessage){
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
		// With a balance of 100, "100" passes and "100.01" fails.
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
