package app.core;

import android.util.Patterns;

/**
 * E-mail field check: an empty value, or one that is not an e-mail address, fails with the
 * message.
 */
public final class EmailValidator extends Validator {

    public EmailValidator(String errorMessage) {
        super(errorMessage);
    }

    @Override
    public final Validator.ValidationResult validateNotEmpty(String value) {
        Validator.ValidationResult result = super.validateNotEmpty(value);
        if (result.valid && !Patterns.EMAIL_ADDRESS.matcher(value.trim()).matches()) {
            result.valid = false;
            result.message = this.errorMessage;
        }
        return result;
    }
}
