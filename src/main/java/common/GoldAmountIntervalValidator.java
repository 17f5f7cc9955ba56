package common;

import com.solrotro.pfm.output.investments.currencytransactions.parity.CurrencyPair;

import java.math.BigDecimal;

/** For an amount converter's value: the gold (ALT) side's amount must lie from min to max; pairs without gold pass. */
public class GoldAmountIntervalValidator extends AmountValidator {
    private final CurrencyPair pair;
    private final BigDecimal minLimit;
    private final BigDecimal maxLimit;

    public GoldAmountIntervalValidator(String errorMessage, CurrencyPair pair, BigDecimal minLimit, BigDecimal maxLimit) {
        super(errorMessage);
        this.pair = pair;
        this.minLimit = minLimit;
        this.maxLimit = maxLimit;
    }

    @Override
    public ValidationResult validateNotEmpty(String value) {
        ValidationResult result = super.validateNotEmpty(value);
        BigDecimal gold = "ALT".equals(pair.leftCurrencyCode) ? converterAmount(value, false)
                : "ALT".equals(pair.rightCurrencyCode) ? converterAmount(value, true) : null;
        if (result.valid && gold != null && ((minLimit != null && gold.compareTo(minLimit) < 0) || (maxLimit != null && gold.compareTo(maxLimit) > 0))) {
            result.valid = false;
            result.message = errorMessage;
        }
        return result;
    }
}
