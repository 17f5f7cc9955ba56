/*
 * Fails when a decimal is above an inclusive maximum. The fields are public, so callers may change
 * the limit and message between calls.
 */
package app.core;

import java.math.BigDecimal;

/**
 * Validator class which checks if the input string exceeds a given max value
 */
public final class MaxValueValidator extends Validator
{
    public BigDecimal maximum;
    public String message;
    public BigDecimal presetValue;

    public MaxValueValidator(BigDecimal maximum, String message) {
        this.maximum = maximum;
        this.message = message;
    }

    public MaxValueValidator(BigDecimal maximum, BigDecimal presetValue, String message)
    {
        this.maximum = maximum;
        this.presetValue = presetValue;
        this.message = message;
    }

    @Override
    public final ValidationResult validateNotEmpty(String value)
    {
        ValidationResult result = super.validateNotEmpty(value);

        if (!result.valid) {
            return result;
        }

        try {
            // A non-null presetValue replaces the input entirely, so the typed text is then never
            // parsed.
            BigDecimal amount = (this.presetValue != null) ? this.presetValue : new BigDecimal(value);

            // Equal passes: with maximum 1000, "1000" is valid and "1000.01" fails.
            if (amount.compareTo(this.maximum) > 0) {
                result.valid = false;
                result.message = this.message;
            } else {
                result.valid = true;
                result.message = null;
            }
        } catch (Exception e) {
            result.valid = false;
            // A parse failure or a null maximum reports the inherited errorMessage, not
            // this.message.
            result.message = this.errorMessage;
        }

        return result;
    }
}
