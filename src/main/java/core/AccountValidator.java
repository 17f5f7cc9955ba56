package core;

import app.core.PatternValidator;

/**
 * An account number at a foreign bank (SWIFT entry): English letters and digits only, no Turkish
 * letters, spaces or punctuation.
 */
public final class AccountValidator extends PatternValidator {
    public AccountValidator(String errorMessage) {
        super("^[a-zA-Z0-9]*$", errorMessage);
    }
}
