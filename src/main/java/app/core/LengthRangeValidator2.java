/*
 * Checks that a non-empty value's character count lies between two inclusive limits.
 */
package app.core;

import java.math.BigDecimal;

/**
 * Validates that the length of the value is within a given range.
 */
public final class LengthRangeValidator2 extends Validator
{
    private int minLength;
    private int maxLength;
    private String message;

    public LengthRangeValidator2(int minLength, int maxLength, String message) {
        this.minLength = minLength;
        this.maxLength = maxLength;
        this.message = message;
    }

    public LengthRangeValidator2(BigDecimal minLength, BigDecimal maxLength, String message) {
        // intValue drops any fraction, so limits 3.9 and 5.2 become 3 and 5.
        this(minLength.intValue(), maxLength.intValue(), message);
    }

    @Override
    public final ValidationResult validateNotEmpty(String value)
    {

        ValidationResult result = super.validateNotEmpty(value);

        if (!result.valid) {
            return result;
        }

        // Both limits are inclusive: with 3 and 5, "ab" and "abcdef" fail, while "abc" and "abcde"
        // pass.
        if (value.length() < minLength || value.length() > this.maxLength) {
            result.valid = false;
            result.message = this.message;
        } else {
            result.valid = true;
            result.message = null;
        }
        return result;
    }
}
