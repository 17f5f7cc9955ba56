/*
 * Checks that a decimal value is an exact multiple of a divisor; a null divisor turns the check
 * off.
 */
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

        // Returns before parsing, so any string, even a non-numeric one, passes when no divisor is
        // set.
        if (this.divisor == null) {
            result.valid = true;
            result.message = null;
            return result;
        }

        // The fraction is kept, so "10.7" fails with divisor 5. Non-numeric input is invalid.
        BigDecimal amount;
        try {
            amount = new BigDecimal(value);
        } catch (NumberFormatException e) {
            result.valid = false;
            result.message = this.message;
            return result;
        }

        // remainder keeps the scale, so "25" with divisor 5 passes and "12" fails. A zero divisor
        // makes remainder throw ArithmeticException, so the divisor must be non-zero.
        if (amount.remainder(this.divisor).signum() == 0) {
            result.valid = true;
            result.message = null;
        } else {
            result.valid = false;
            result.message = this.message;
        }
        return result;
    }
}
