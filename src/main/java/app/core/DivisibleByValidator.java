package app.core;

import java.math.BigDecimal;

public final class DivisibleByValidator extends Validator
{

    private String message;
    private BigDecimal divisor;

    public DivisibleByValidator(String message, BigDecimal divisor) {
        this.message = message;
        this.divisor = divisor;
    }

    @Override
    public final ValidationResult validateNotEmpty(String value)
    {

        ValidationResult result = super.validateNotEmpty(value);

        // A null divisor disables the check.
        if (this.divisor == null) {
            result.valid = true;
            result.message = null;
            return result;
        }

        // intValue drops the fraction, so "10.7" passes with divisor 5. There is no catch:
        // non-numeric input throws.
        int amount = (new BigDecimal(value)).intValue();

        if (amount % this.divisor.intValue() == 0) {
            result.valid = true;
            result.message = null;
        } else {
            result.valid = false;
            result.message = this.message;
        }
        return result;
    }
}
