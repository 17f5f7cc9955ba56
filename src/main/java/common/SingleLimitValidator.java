package common;

import java.math.BigDecimal;

/**
 * Rejects an amount that the balance covers but that reaches into the part of it held for the
 * account's single limit (the available limit is the balance less that part).
 */
public class SingleLimitValidator extends AmountValidator {
    private final LimitProvider limitProvider;

    public SingleLimitValidator(String errorMessage, LimitProvider limitProvider) {
        super(errorMessage);
        this.limitProvider = limitProvider;
    }

    @Override
    public ValidationResult validateNotEmpty(String value) {
        ValidationResult result = super.validateNotEmpty(value);
        BigDecimal amount = limitProvider.getEnteredAmount();
        if (result.valid && amount != null && amount.compareTo(limitProvider.getAvailableBalance()) <= 0
                && amount.compareTo(limitProvider.getAvailableLimit()) > 0) {
            result.valid = false;
            result.message = errorMessage;
        }
        return result;
    }

    public interface LimitProvider {
        BigDecimal getAvailableLimit();

        BigDecimal getAvailableBalance();

        BigDecimal getEnteredAmount();
    }
}
