package common;

import com.solrotro.pfm.output.investments.currencytransactions.parity.CurrencyPair;

import java.math.BigDecimal;

/** For an amount converter's value: rejects an amount above the limit (in the pair's TL side, else its left side). */
public class LimitValidator extends AmountValidator {
    private final CurrencyPair pair;
    private final BigDecimal limit;

    public LimitValidator(String errorMessage, CurrencyPair pair, BigDecimal limit) {
        super(errorMessage);
        this.pair = pair;
        this.limit = limit;
    }

    @Override
    public ValidationResult validateNotEmpty(String value) {
        ValidationResult result = super.validateNotEmpty(value);
        BigDecimal amount = limitAmount(value, pair);
        if (result.valid && limit != null && amount != null && amount.compareTo(limit) > 0) {
            result.valid = false;
            result.message = errorMessage;
        }
        return result;
    }
}
