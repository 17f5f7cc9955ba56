package shared;

import app.core.PatternValidator;

/**
 * A document or membership number that the page checks for its form alone: letters and digits
 * only, upper or lower case (its length, where the page knows it, is the page's own length rule).
 */
public class LettersAndDigitsValidator extends PatternValidator {
    private static final String LETTERS_AND_DIGITS = "^[a-zA-Z0-9]+$";

    /** The number is required. */
    public LettersAndDigitsValidator(String errorMessage) {
        super(LETTERS_AND_DIGITS, errorMessage);
    }

    /** An empty number passes (the byte only selects this constructor). */
    public LettersAndDigitsValidator(String errorMessage, byte b) {
        super(LETTERS_AND_DIGITS, errorMessage, b);
    }
}
