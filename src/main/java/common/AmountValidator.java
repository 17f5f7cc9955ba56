package common;

import app.core.Validator;

import com.solrotro.pfm.output.investments.currencytransactions.parity.CurrencyPair;

import java.math.BigDecimal;

/** Amount checks: an amount as a field shows it ("1.234,56") is valid when it is above zero. */
public class AmountValidator extends Validator {

    public AmountValidator() {
    }

    public AmountValidator(String errorMessage) {
        super(errorMessage);
    }

    public static boolean isValidAmount(String text) {
        if (text == null) {
            return false;
        }
        try {
            return new BigDecimal(text.replace(".", "").replace(',', '.')).compareTo(BigDecimal.ZERO) > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * One side of an amount converter's value ("left±right", AmountConverterView.getValue): the
     * amount in the pair's left currency, or with right in its right one; null when it doesn't parse.
     */
    public static BigDecimal converterAmount(String value, boolean right) {
        String[] sides = value == null ? new String[0] : value.split("±");
        if (sides.length < (right ? 2 : 1)) {
            return null;
        }
        try {
            return new BigDecimal(sides[right ? 1 : 0].replace(",", "."));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The side of a converter's value that limits are kept in: the TL side, or the left one when neither is TL. */
    public static BigDecimal limitAmount(String value, CurrencyPair pair) {
        return converterAmount(value, "TL".equals(pair.rightCurrencyCode));
    }
}
