/*
 * Requires a value that passes the base non-empty check and has exactly the configured length,
 * counted in UTF-16 chars by String.length.
 */
package app.core;

public final class ExactLengthValidator extends Validator
{
    private int length;
    private String message;

    public ExactLengthValidator(int length, String message) {
        this.length = length;
        this.message = message;
    }

    @Override
    public final ValidationResult validateNotEmpty(String value)
    {
        ValidationResult result = super.validateNotEmpty(value);

        if (!result.valid) {
            return result;
        }

        // With length 10, values of nine or eleven characters both fail.
        if (value.length() != this.length) {
            result.valid = false;
            result.message = this.message;
        } else {
            result.valid = true;
            result.message = null;
        }
        return result;
    }
}
