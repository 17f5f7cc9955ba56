/*
 * Rejects a non-empty value whose decimal value is zero.
 */
package app.core;

import java.math.BigDecimal;

/**
 * Validation fails when the value equals zero.
 */
public final class NonZeroValidator extends Validator
{

    private String message;

    public NonZeroValidator(String message)
    {
        this.message = message;
    }

    @Override
    public final ValidationResult validateNotEmpty(String value)
    {
        ValidationResult result = super.validateNotEmpty(value);

        if (!result.valid) {
            return result;
        }

        // compareTo ignores scale, so "0", "0.00" and "-0" all fail. The value must parse, because
        // NumberFormatException is not caught.
        if ((new BigDecimal(value)).compareTo(BigDecimal.ZERO) == 0) {
            result.valid = false;
            result.message = this.message;
        } else {
            result.valid = true;
            result.message = null;
        }
        return result;
    }
}
