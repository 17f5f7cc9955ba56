package app.core;

import com.solrotro.pfm.output.accountsandproducts.membermerchant.BlokageRemovalMobileModelOutput;

import java.math.BigDecimal;

/**
 * The member merchant blockage removal's amount check: refused above what is left of this month's limit (blockageRemovalMonthlyRmngLimit).
 */
public final class BlockageFourthValidator extends Validator {

    public BlockageFourthValidator(String errorMessage) {
        super(errorMessage);
    }

    @Override
    public final Validator.ValidationResult validateWithContext(String value, Object model) {
        ValidationResult result = super.validateWithContext(value, model);
        BlokageRemovalMobileModelOutput output = (BlokageRemovalMobileModelOutput) model;
        if (value != null && !"".equals(value.trim()) && output.blockageRemovalMonthlyRmngLimit != null && new BigDecimal(value.trim()).compareTo(output.blockageRemovalMonthlyRmngLimit) > 0) {
            result.valid = false;
            result.message = errorMessage;
        }
        return result;
    }
}
