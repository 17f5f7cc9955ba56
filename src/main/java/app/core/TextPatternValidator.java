/*
 * Pattern validator for free text: letters, digits, the listed Turkish letters and a few
 * punctuation marks.
 */
package app.core;

public final class TextPatternValidator extends PatternValidator {

    public TextPatternValidator(String errorMessage) {
        super(pattern3, errorMessage);
    }
    /**
     * ",-." is a range covering exactly comma, hyphen and period.
     */
    private static String pattern3 = "^[a-zA-Z0-9İıÖöÜüÇçĞğŞş ,-./:]*$";
}
