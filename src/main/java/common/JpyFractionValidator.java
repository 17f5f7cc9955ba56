package common;

import com.solrotro.pfm.output.investments.currencytransactions.parity.CurrencyPair;

import java.math.BigDecimal;

/** For an amount converter's value: a JPY side's amount takes no fractional digits. */
public class JpyFractionValidator extends AmountValidator {
    private final CurrencyPair pair;

    public JpyFractionValidator(String errorMessage, CurrencyPair pair) {
        super(errorMessage);
        this.pair = pair;
    }

    @Override
    public ValidationResult validateNotEmpty(String value) {
        ValidationResult result = super.validateNotEmpty(value);
        if (result.valid && (hasFraction("JPY".equals(pair.leftCurrencyCode) ? converterAmount(value, false) : null)
                || hasFraction("JPY".equals(pair.rightCurrencyCode) ? converterAmount(value, true) : null))) {
            result.valid = false;
            result.message = errorMessage;
        }
        return result;
    }

    private static boolean hasFraction(BigDecimal amount) {
        return amount != null && amount.stripTrailingZeros().scale() > 0;
    }
}
