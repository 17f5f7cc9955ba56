package app.core;

/**
 * Fails with its message unless the text holds only what an account number may (letters,
 * digits, dashes: AccountNumberTextWatcher's set).
 */
public class AllowedTextValidator extends PatternValidator {

    public AllowedTextValidator(String errorMessage) {
        super(AccountNumberTextWatcher.ALLOWED, errorMessage);
    }
}
