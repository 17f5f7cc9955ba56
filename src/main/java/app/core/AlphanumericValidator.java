package app.core;

/**
 * Accepts letters (including Turkish characters), digits, spaces, commas, dots and hyphens.
 */
public final class AlphanumericValidator extends PatternValidator
{
    /**
     * The hyphen sits last so it is literal; * accepts an empty string.
     */
    private static String pattern2 = "^[a-zA-Z0-9İıÖöÜüÇçĞğŞş ,.-]*$";

    public AlphanumericValidator(String message) {
        super(pattern2, message);
    }

}
