package shared;

import app.core.Validator;

/**
 * An optional frequent flyer (TK) membership number: empty passes; otherwise it must be 11 chars
 * long (lengthMessage) and be "TK" followed by nine digits (errorMessage), upper or lower case.
 * The byte argument only selects this constructor.
 */
public final class TkNumberValidator extends Validator {
    private final String lengthMessage;

    public TkNumberValidator(String errorMessage, String lengthMessage, byte b) {
        super(errorMessage);
        this.lengthMessage = lengthMessage;
    }

    @Override
    public final ValidationResult validateNotEmpty(String value) {
        ValidationResult result = new ValidationResult();
        result.valid = true;
        if (value == null || value.trim().isEmpty()) {
            return result;
        }
        String number = value.trim();
        if (number.length() != 11) {
            result.valid = false;
            result.message = lengthMessage;
        } else if (!number.matches("^[tT][kK][0-9]{9}$")) {
            result.valid = false;
            result.message = errorMessage;
        }
        return result;
    }
}
