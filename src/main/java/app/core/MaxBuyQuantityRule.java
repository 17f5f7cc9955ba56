/*
 * Converts an entered amount into a unit count at the alisFiyati price and rejects counts above
 * maximumCount. A tbUsageInd of "Y" lifts that cap. A zero price fails whatever the text.
 */
package app.core;

import com.solrotro.pfm.output.investments.fund.FundBuyMobileOutput;

import java.math.BigDecimal;
import java.math.RoundingMode;

public final class MaxBuyQuantityRule
extends Validator {
    private String message;

    public MaxBuyQuantityRule(String string) {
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
            // This divide overload keeps the dividend's scale. So "1000" at price 3 rounds up to
            // 334, while "1000.00" gives 333.34, and the count's precision follows the decimals
            // typed.
            BigDecimal bigDecimal = new BigDecimal(string).divide(fundBuyMobileOutput.alisFiyati, RoundingMode.CEILING);
            // With tbUsageInd "Y", every count passes here.
            if (!"Y".equals(fundBuyMobileOutput.tbUsageInd) && bigDecimal.compareTo(fundBuyMobileOutput.maximumCount) > 0) {
                validationResult.valid = false;
                validationResult.message = String.format(this.message, fundBuyMobileOutput.maximumCount);
            } else {
                validationResult.valid = true;
                validationResult.message = null;
            }
        } else if (fundBuyMobileOutput.alisFiyati.compareTo(BigDecimal.ZERO) == 0) {
            validationResult.valid = false;
            validationResult.message = String.format(this.message, fundBuyMobileOutput.maximumCount);
        } else {
            validationResult.valid = true;
            validationResult.message = null;
        }
        return validationResult;
    }
}
