/*
 * Checks that an amount reaches an inclusive minimum. Without a currency pair, the value is parsed
 * as one decimal. With a pair, it is read as a converter expression and both sides are checked.
 */
package app.core;

import com.solrotro.pfm.output.investments.currencytransactions.parity.CurrencyPair;

import common.AmountValidator;

import java.math.BigDecimal;

public final class MinAmountValidator extends Validator
{
    private BigDecimal value;
    private BigDecimal minimum;
    private String message;
    /** Set for an amount converter's value ("left±right" in the pair's currencies): each side must reach minimum. */
    private CurrencyPair pair;

    public MinAmountValidator(BigDecimal minimum,  String message) {
        this.minimum = minimum;
        this.message = message;
    }

    public MinAmountValidator(String message, CurrencyPair pair, BigDecimal minimum) {
        this(minimum, message);
        this.pair = pair;
    }

    @Override
    public final ValidationResult validateNotEmpty(String value)
    {
        // An empty value stops here, before either mode runs.
        ValidationResult result = super.validateNotEmpty(value);

        if (!result.valid) {
            return result;
        }

        if (this.pair != null) {
            // converterAmount reads the left side with false and the right side with true; a null
            // from either makes the value invalid.
            BigDecimal left = AmountValidator.converterAmount(value, false);
            BigDecimal right = AmountValidator.converterAmount(value, true);
            result.valid = left != null && right != null && left.compareTo(this.minimum) >= 0 && right.compareTo(this.minimum) >= 0;
            result.message = result.valid ? null : this.message;
            return result;
        }

        try {

            BigDecimal amount = (this.value != null) ? this.value : new BigDecimal(value);

            // With minimum 10, "10" passes and "9.99" fails.
            if (amount.compareTo(this.minimum) < 0) {
                result.valid = false;
                result.message = this.message;
            } else {
                result.valid = true;
                result.message = null;
            }
        } catch (Exception e) {
            result.valid = false;
            // A non-numeric value reports the inherited errorMessage instead of this.message.
            result.message = this.errorMessage;
        }

        return result;
    }

}
