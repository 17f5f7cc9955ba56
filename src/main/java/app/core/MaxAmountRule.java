/*
 * Rejects an entered unit count above the fund's maximumCount. Empty or null text passes once the
 * base context check succeeds.
 */
package app.core;

import com.solrotro.pfm.output.investments.fund.FundBuyMobileOutput;

import java.math.BigDecimal;

public final class MaxAmountRule
extends Validator {
    private String message;

    public MaxAmountRule(String string) {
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
        if (string != null && !"".equals(string)) {
            // Example: maximumCount 500 with input "600" fails, and the message receives
            // maximumCount. Input "500" passes because the test is strictly greater.
            if (new BigDecimal(string).compareTo(fundBuyMobileOutput.maximumCount) > 0) {
                validationResult.valid = false;
                validationResult.message = String.format(this.message, fundBuyMobileOutput.maximumCount);
            } else {
                validationResult.valid = true;
                validationResult.message = null;
            }
        } else {
            validationResult.valid = true;
            validationResult.message = null;
        }
        return validationResult;
    }
}
