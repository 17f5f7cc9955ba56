/*
 * Rejects a blockage removal amount larger than the gross amount in the
 * BlokageRemovalMobileModelOutput passed as the model.
 */
package app.core;

import com.solrotro.pfm.output.accountsandproducts.membermerchant.BlokageRemovalMobileModelOutput;

import java.math.BigDecimal;

public final class BlockageAmountValidator extends Validator {
    private String errorMessage9;

    public BlockageAmountValidator(String errorMessage) {
        this.errorMessage9 = errorMessage;
    }

    @Override
    public final app.core.Validator.ValidationResult validateWithContext(String value, Object model) {
        ValidationResult baseValidationResult = super.validateWithContext(value, model);
        if (!baseValidationResult.valid) {
            return baseValidationResult;
        }
        // The model must be of that output type or the cast throws. A null or empty value passes;
        // other text must parse as a number after trimming, or BigDecimal throws out of this
        // method. Example: with a gross amount of 100, "150" fails with errorMessage9 and "100"
        // passes.
        BlokageRemovalMobileModelOutput output = (BlokageRemovalMobileModelOutput) model;
        if ((value != null) && (!"".equals(value)) && (new BigDecimal(value.trim()).compareTo(output.blockageRemovalGrossAmount) > 0)) {
            baseValidationResult.valid = false;
            baseValidationResult.message = this.errorMessage9;
        } else {
            baseValidationResult.valid = true;
            baseValidationResult.message = null;
        }
        return baseValidationResult;
    }
}
