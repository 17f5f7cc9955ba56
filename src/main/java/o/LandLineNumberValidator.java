package o;

import app.core.Validator;

/**
 * A work (land line) phone number's check, beside the phone inputs' own: the number part of a
 * "code-number" value has ten digits and starts with neither 0 nor 5 (a Turkish land line), else the
 * message. An empty value is the required check's matter and passes here.
 */
public final class LandLineNumberValidator extends Validator {
    public LandLineNumberValidator(String message) {
        super(message);
    }

    @Override
    public ValidationResult validateNotEmpty(String value) {
        ValidationResult result = new ValidationResult();
        result.valid = true;
        if (value == null || value.isEmpty()) {
            return result;
        }
        String number = value.substring(value.indexOf('-') + 1);
        int end = number.indexOf('-');
        if (end >= 0) {
            number = number.substring(0, end);
        }
        if (number.length() != 10 || !number.matches("[0-9]+") || number.startsWith("0") || number.startsWith("5")) {
            result.valid = false;
            result.message = errorMessage;
        }
        return result;
    }
}
