/*
 * Rejects a value that is numerically equal to a reference number, which is kept as a string and
 * parsed on each call.
 */
package app.core;

import java.math.BigDecimal;

/**
 * Compares the validation with a preset number, A decimal
 * <p />
 * Validation fails when the value equals the preset number.
 */
public final class NotEqualValidator extends Validator
{

    private String message;
    private String referenceValue;

    public NotEqualValidator(String referenceValue, String message) {
        this.message = message;
        this.referenceValue = referenceValue;
    }

    @Override
    public final ValidationResult validateNotEmpty(String value)
    {
        ValidationResult result = super.validateNotEmpty(value);

        if (!result.valid) {
            return result;
        }

        // referenceValue must be a valid decimal string, or every call throws
        // NumberFormatException.
        BigDecimal dataDecimal = new BigDecimal(this.referenceValue);
        BigDecimal valDecimal = BigDecimal.ZERO;

        // A null or empty value is compared as zero.
        if ((value != null) && (!"".equals(value))) {
            valDecimal = new BigDecimal(value);
        }
        // compareTo treats "5" and "5.0" as equal, so both fail against reference "5". Otherwise
        // the base result is returned untouched.
        if (dataDecimal.compareTo(valDecimal) == 0) {
            result.valid = false;
            result.message = this.message;
        }
        return result;
    }

}
