/*
 * After the base context check, parses the text and casts the context object to
 * FundBuyMobileOutput. A failure happens only when the value is positive and below alisFiyati, and
 * the stored message is used as is, without formatting.
 */
package app.core;

import com.solrotro.pfm.output.investments.fund.FundBuyMobileOutput;

import java.math.BigDecimal;

/**
 * Girilen tutarin alis fiyatindan kucuk olmamasini
 * dogrular.
 *
 */
public final class FundPurchasePriceValidator extends Validator{

	/**
	 * Hata mesajini saklar.
	 */
	private String message;
	
	/**
	 * Dogrulayici.
	 * @param message Hata mesaji.
	 */
	public FundPurchasePriceValidator(String message){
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
		if (control.compareTo(BigDecimal.ZERO) > 0) {
			// With an alisFiyati of 8.00, "7.99" fails, while "8" and "0" pass.
			if (control.compareTo(output.alisFiyati) < 0) {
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
