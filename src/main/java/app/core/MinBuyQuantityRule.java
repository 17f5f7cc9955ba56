/*
 * Converts an entered amount into a unit count at the alisFiyati price and rejects counts below
 * minimumCount. A tbUsageInd of "Y" lifts that floor. A zero price fails whatever the text.
 */
package app.core;

import com.solrotro.pfm.output.investments.fund.FundBuyMobileOutput;

import java.math.BigDecimal;
import java.math.RoundingMode;

public final class MinBuyQuantityRule
extends Validator {
    private String message;

    public MinBuyQuantityRule(String string) {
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
        if (string != null && !"".equals(string) && fundBuyMobileOutput.alisFiyati.compareTo(BigDecimal.ZERO) > 0) {
            // The quotient keeps the input's scale and rounds up. So "100" at price 30 becomes 4,
            // and with minimumCount 5 it fails, while "100.00" gives 3.34.
            BigDecimal bigDecimal = new BigDecimal(string).divide(fundBuyMobileOutput.alisFiyati, RoundingMode.CEILING);
            // With tbUsageInd "Y", every count passes, however small.
            if (!"Y".equals(fundBuyMobileOutput.tbUsageInd) && bigDecimal.compareTo(fundBuyMobileOutput.minimumCount) < 0) {
                validationResult.valid = false;
                validationResult.message = String.format(this.message, fundBuyMobileOutput.minimumCount);
            } else {
                validationResult.valid = true;
                validationResult.message = null;
            }
        } else if (fundBuyMobileOutput.alisFiyati.compareTo(BigDecimal.ZERO) == 0) {
            validationResult.valid = false;
            validationResult.message = String.format(this.message, fundBuyMobileOutput.minimumCount);
        } else {
            validationResult.valid = true;
            validationResult.message = null;
        }
        return validationResult;
    }
}
