package o;

import app.core.Validator;

/**
 * A mobile phone number's area code check: with the Turkish country code (90), the number part of
 * a "code-number" value starts with 5 (a Turkish mobile line), else the message. An empty number
 * is the required check's matter and passes here.
 */
public final class MobileNumberValidator extends Validator {
    public MobileNumberValidator(String message) {
        super(message);
    }

    @Override
    public ValidationResult validateNotEmpty(String value) {
        ValidationResult result = new ValidationResult();
        result.valid = true;
        if (value == null) {
            return result;
        }
        int dash = value.indexOf('-');
        String code = dash >= 0 ? value.substring(0, dash) : "90";
        String number = value.substring(dash + 1);
        if (!number.isEmpty() && "90".equals(code) && !number.startsWith("5")) {
            result.valid = false;
            result.message = errorMessage;
        }
        return result;
    }
}
