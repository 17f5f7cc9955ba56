/*
 * Requires the value to be strictly greater than a BigDecimal passed as the context object.
 */
package app.core;

import java.math.BigDecimal;

/**
 * Compares the validation with another Value provided as an
 * argument.
 */
public final class GreaterThanValidator extends Validator
{

    private String message;

    public GreaterThanValidator(String message) {
        this.message = message;
    }

    @Override
    public final ValidationResult validateWithContext(String value, Object data) {

        // Only the base class's non-empty check is reused here, not its context handling.
        ValidationResult result = super.validateNotEmpty(value);

        if (!result.valid) {
            return result;
        }

        try {
            // A context that is not a BigDecimal throws ClassCastException, which is caught below
            // as a failure.
            BigDecimal dataDecimal = (BigDecimal) data;
            BigDecimal valDecimal = new BigDecimal(value);

            // no reference value -> no error
            if (dataDecimal != null && valDecimal.compareTo(dataDecimal) <= 0) {
                result.valid = false;
                result.message = this.message;
            } else {
                result.valid = true;
                result.message = null;
            }

        }
        catch (Exception e) {
            result.valid = false;
            result.message = this.message;
        }
        return result;

    }

}
