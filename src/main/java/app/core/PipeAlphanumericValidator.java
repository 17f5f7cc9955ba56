/*
 * Pattern validator that admits ASCII letters, digits and the pipe character; empty text matches.
 */
package app.core;

public final class PipeAlphanumericValidator extends PatternValidator {
    public PipeAlphanumericValidator(String errorMessage) {
        super(pattern4, errorMessage);
    }

    private static String pattern4 = "^[a-zA-Z|0-9]*$";
}
