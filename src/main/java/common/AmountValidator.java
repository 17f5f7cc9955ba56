package common;

import app.core.Validator;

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
}
