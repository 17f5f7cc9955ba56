package app.core;

import com.solrotro.pfm.output.accountsandproducts.membermerchant.BlokageRemovalMobileModelOutput;

import java.math.BigDecimal;

/**
 * The member merchant blockage removal's amount check: refused when no removal is left this month (blockageRemovalMonthlyRmngCount).
 */
public final class BlockageSecondValidator extends Validator {

    public BlockageSecondValidator(String errorMessage) {
        super(errorMessage);
    }

    @Override
    public final Validator.ValidationResult validateWithContext(String value, Object model) {
        ValidationResult result = super.validateWithContext(value, model);
        BlokageRemovalMobileModelOutput output = (BlokageRemovalMobileModelOutput) model;
        if (value != null && !"".equals(value.trim()) && output.blockageRemovalMonthlyRmngCount != null && output.blockageRemovalMonthlyRmngCount.signum() <= 0) {
            result.valid = false;
            result.message = errorMessage;
        }
        return result;
    }
}
