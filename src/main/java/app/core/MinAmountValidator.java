package app.core;

import java.math.BigDecimal;

/**
 * Rejects amounts below minimum; an amount equal to minimum passes.
 */
public final class MinAmountValidator extends Validator
{
    private BigDecimal value;
    private BigDecimal minimum;
    private String message;

    public MinAmountValidator(BigDecimal minimum,  String message) {
        this.minimum = minimum;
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

            // A non-null value field replaces the parsed input; non-numeric input throws and is
            // caught below.
            BigDecimal amount = (this.value != null) ? this.value : new BigDecimal(value);

            if (amount.compareTo(this.minimum) < 0) {
                result.valid = false;
                result.message = this.message;
            } else {
                result.valid = true;
                result.message = null;
            }
        } catch (Exception e) {
            result.valid = false;
            result.message = this.errorMessage;
        }

        return result;
    }

}
