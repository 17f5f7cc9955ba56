package o;

import app.core.Validator;

import java.math.BigDecimal;

/**
 * Fails, with its message, when the balance of the chosen deposit account (set before each
 * validate) is below the minimum guarantee amount.
 */
public final class MinDepositAccountBalanceValidator extends Validator {
    private final BigDecimal minimum;
    public BigDecimal balance;

    public MinDepositAccountBalanceValidator(BigDecimal minimum, String errorMessage) {
        super(errorMessage);
        this.minimum = minimum;
    }

    @Override
    public Validator.ValidationResult validateNotEmpty(String value) {
        Validator.ValidationResult ret = new Validator.ValidationResult();
        ret.valid = balance == null || minimum == null || balance.compareTo(minimum) >= 0;
        ret.message = ret.valid ? null : errorMessage;
        return ret;
    }
}
