package app.core;

import java.util.List;

/**
 * E-mail row check: an empty value fails, and so does an address that the list already holds
 * (letter case aside).
 */
public final class DuplicateEmailValidator extends Validator {

    private final List<String> emailList;

    public DuplicateEmailValidator(List<String> emailList, String errorMessage) {
        super(errorMessage);
        this.emailList = emailList;
    }

    @Override
    public final Validator.ValidationResult validateNotEmpty(String value) {
        Validator.ValidationResult result = super.validateNotEmpty(value);
        if (result.valid) {
            for (String email : emailList) {
                if (email.trim().equalsIgnoreCase(value.trim())) {
                    result.valid = false;
                    result.message = errorMessage;
                }
            }
        }
        return result;
    }
}
