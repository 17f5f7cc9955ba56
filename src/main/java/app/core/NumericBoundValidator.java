/*
 * Enforces a lower bound on a decimal. The bound is inclusive by default and strict when the
 * public exclusive flag is set. The one-argument constructor uses bound 1, and a non-null public
 * value field replaces the parsed input.
 */
package app.core;

import java.math.BigDecimal;

public final class NumericBoundValidator extends Validator
{
    private BigDecimal bound;
    private String message;
    public BigDecimal value;
    public boolean exclusive = false;

    public NumericBoundValidator(String message) {
        this.bound = new BigDecimal(1);
        this.message = message;
    }

    public NumericBoundValidator(BigDecimal bound, String message) {
        this.bound = bound;
        this.message = message;
    }

    public NumericBoundValidator(BigDecimal bound, BigDecimal value, String message) {
        this.bound = bound;
        this.value = value;
        this.message = message;
    }

    @Override
    public final ValidationResult validateNotEmpty(String value) {

        ValidationResult result = super.validateNotEmpty(value);

        if (!result.valid) {
            return result;
        }

        try {
            // The field value shadows the parameter of the same name; this.value wins when it is
            // set.
            BigDecimal valDecimal = (this.value != null) ? this.value : new BigDecimal(value);
            boolean fail = false;

            // With bound 1, inclusive mode passes "1" and fails "0.5"; exclusive mode fails "1"
            // and passes "1.01".
            if (this.exclusive) {
                if (valDecimal.compareTo(this.bound) <= 0) {
                    fail = true;
                }
            } else if (valDecimal.compareTo(this.bound) < 0) {
                fail = true;
            }

            if (fail) {
                result.valid = false;
                result.message = this.message;
            } else {
                result.valid = true;
                result.message = null;
            }

        } catch (Exception e) {
            result.valid = false;
            // A parsing failure reports the inherited errorMessage.
            result.message = this.errorMessage;
        }
        return result;
    }
}
