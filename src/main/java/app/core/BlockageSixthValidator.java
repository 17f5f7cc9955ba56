package app.core;

import com.solrotro.pfm.output.accountsandproducts.membermerchant.BlokageRemovalMobileModelOutput;

import java.math.BigDecimal;

/**
 * The member merchant blockage removal's amount check: refused when the amount is not above zero.
 */
public final class BlockageSixthValidator extends Validator {

    public BlockageSixthValidator(String errorMessage) {
        super(errorMessage);
    }

    @Override
    public final Validator.ValidationResult validateWithContext(String value, Object model) {
        ValidationResult result = super.validateWithContext(value, model);
        BlokageRemovalMobileModelOutput output = (BlokageRemovalMobileModelOutput) model;
        if (value != null && !"".equals(value.trim()) && new BigDecimal(value.trim()).signum() <= 0) {
            result.valid = false;
            result.message = errorMessage;
        }
        return result;
    }
}
