/*
 * Validator that accepts only ASCII letters and digits, empty input included, through
 * PatternValidator.
 */
package app.core;

public final class AlphanumericValidator2 extends PatternValidator {
    public AlphanumericValidator2(String errorMessage) {
        super("^[a-zA-Z0-9]*$", errorMessage);
    }
}
