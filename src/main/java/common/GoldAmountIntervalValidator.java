package common;

import com.solrotro.pfm.output.investments.currencytransactions.parity.CurrencyPair;

import java.math.BigDecimal;

/** For an amount converter's value: the gold (ALT) side's amount must lie from min to max; pairs without gold pass. */
public class GoldAmountIntervalValidator extends AmountIntervalValidator {

    public GoldAmountIntervalValidator(String errorMessage, CurrencyPair pair, BigDecimal minLimit, BigDecimal maxLimit) {
        super(errorMessage, pair, minLimit, maxLimit);
    }

    @Override
    protected BigDecimal limitedAmount(String value) {
        return "ALT".equals(pair.leftCurrencyCode) ? converterAmount(value, false)
                : "ALT".equals(pair.rightCurrencyCode) ? converterAmount(value, true) : null;
    }
}
