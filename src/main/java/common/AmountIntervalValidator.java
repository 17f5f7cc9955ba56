package common;

import com.solrotro.pfm.output.investments.currencytransactions.parity.CurrencyPair;

import java.math.BigDecimal;

/** For an amount converter's value: the amount (in the pair's TL side, else its left side) must lie from the base to the top limit. */
public class AmountIntervalValidator extends AmountValidator {
    protected final CurrencyPair pair;
    private final BigDecimal baseLimit;
    private final BigDecimal topLimit;

    public AmountIntervalValidator(String errorMessage, CurrencyPair pair, BigDecimal baseLimit, BigDecimal topLimit) {
        super(errorMessage);
        this.pair = pair;
        this.baseLimit = baseLimit;
        this.topLimit = topLimit;
    }

    /** The converter's amount that the limits bound; null passes. */
    protected BigDecimal limitedAmount(String value) {
        return limitAmount(value, pair);
    }

    @Override
    public ValidationResult validateNotEmpty(String value) {
        ValidationResult result = super.validateNotEmpty(value);
        BigDecimal amount = limitedAmount(value);
        if (result.valid && amount != null && ((baseLimit != null && amount.compareTo(baseLimit) < 0) || (topLimit != null && amount.compareTo(topLimit) > 0))) {
            result.valid = false;
            result.message = errorMessage;
        }
        return result;
    }
}
