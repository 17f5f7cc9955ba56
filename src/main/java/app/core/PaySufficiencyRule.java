/*
 * Fails when paySat is below the entered value, compared directly with no price conversion. The
 * base context check runs first, and its failure is returned unchanged.
 */
package app.core;

import com.solrotro.pfm.output.investments.fund.FundBuyMobileOutput;

import java.math.BigDecimal;

public final class PaySufficiencyRule
extends Validator {
    private String message;

    public PaySufficiencyRule(String string) {
        super();
        this.message = string;
    }

    @Override
    public final Validator.ValidationResult validateWithContext(String string, Object object) {
        Validator.ValidationResult validationResult = super.validateWithContext(string, object);
        if (!validationResult.valid) {
            return validationResult;
        }
        FundBuyMobileOutput fundBuyMobileOutput = (FundBuyMobileOutput)object;
        // Example: paySat 100 with input "100.5" fails, while "100" passes. Empty or non-numeric
        // text reaching here makes new BigDecimal throw NumberFormatException.
        if (fundBuyMobileOutput.paySat.compareTo(new BigDecimal(string)) < 0) {
            validationResult.valid = false;
            validationResult.message = this.message;
        } else {
            validationResult.valid = true;
            validationResult.message = null;
        }
        return validationResult;
    }
}
