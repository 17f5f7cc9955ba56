/*
 * Turns an entered amount into a whole unit count at the alisFiyati price and fails when paySat is
 * below that count. The base context check runs first, and its failing result is returned as it
 * stands.
 */
package app.core;

import com.solrotro.pfm.output.investments.fund.FundBuyMobileOutput;

import java.math.BigDecimal;
import java.math.RoundingMode;

public final class BalanceSufficiencyRule
extends Validator {
    private String message;

    public BalanceSufficiencyRule(String string) {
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
        // Dividing to scale 0 with CEILING gives amount 100 at price 30 a count of 4, since 3.33
        // rounds up. A zero alisFiyati makes divide throw ArithmeticException.
        BigDecimal bigDecimal = new BigDecimal(string).divide(fundBuyMobileOutput.alisFiyati, 0, RoundingMode.CEILING);
        // When the balance does not cover the rounded-up count, fall back to the rounded-down count
        if (fundBuyMobileOutput.balance.compareTo(bigDecimal) == -1) {
            // In the same example a balance of 3 is below 4, so the count becomes 3.
            bigDecimal = new BigDecimal(string).divide(fundBuyMobileOutput.alisFiyati, 0, RoundingMode.FLOOR);
        }
        // A count equal to paySat passes; only a strictly smaller paySat fails.
        if (fundBuyMobileOutput.paySat.compareTo(bigDecimal) == -1) {
            validationResult.valid = false;
            validationResult.message = this.message;
        } else {
            validationResult.valid = true;
            validationResult.message = null;
        }
        return validationResult;
    }
}
