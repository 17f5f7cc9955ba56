/*
 * Rejects a blockage removal amount that exceeds both the daily and the monthly remaining limits
 * of the model, and formats the limits into the failure message.
 */
package app.core;

import com.solrotro.pfm.output.accountsandproducts.membermerchant.BlokageRemovalMobileModelOutput;

import java.math.BigDecimal;

public final class BlockageLimitValidator extends Validator {
    private String errorMessage10;

    public BlockageLimitValidator(String errorMessage) {
        this.errorMessage10 = errorMessage;
    }

    @Override
    public final app.core.Validator.ValidationResult validateWithContext(String value, Object model) {
        ValidationResult baseValidationResult = super.validateWithContext(value, model);
        if (!baseValidationResult.valid) {
            return baseValidationResult;
        }
        BlokageRemovalMobileModelOutput output = (BlokageRemovalMobileModelOutput) model;
        // Both limits must be exceeded: with 100 left today and 500 left this month, 300 passes
        // and 600 fails.
        if ((value != null) && (!"".equals(value)) && (new BigDecimal(value.trim()).compareTo(output.blockageRemovalDailyRmngLimit) > 0) && (new BigDecimal(value.trim()).compareTo(output.blockageRemovalMonthlyRmngLimit) > 0)) {
            baseValidationResult.valid = false;
            // errorMessage10 is a format string that takes four values in this order: daily limit
            // amount, monthly count, monthly limit amount and daily remaining limit. The count is
            // formatted with no decimals and the amounts with two.
            baseValidationResult.message = String.format(this.errorMessage10, new Object[]{NumberFormatter.format(output.blokageRemovalDailiyLimitAmount, "###,###,###,###,##0.00"), NumberFormatter.format(output.blockageRemovalMonthlyCount, "###,###,###,###,##0"), NumberFormatter.format(output.blockageRemovalMonthlyLimitAmount, "###,###,###,###,##0.00"), NumberFormatter.format(output.blockageRemovalDailyRmngLimit, "###,###,###,###,##0.00")});
        } else {
            baseValidationResult.valid = true;
            baseValidationResult.message = null;
        }
        return baseValidationResult;
    }
}
