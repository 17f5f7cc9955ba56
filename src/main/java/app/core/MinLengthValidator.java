/*
 * Sets a minimum length that applies only to non-empty values, because the empty string passes
 * outright.
 */
package app.core;

public final class MinLengthValidator extends Validator
{
    private int minLength;
    private String message;

    public MinLengthValidator(int minLength, String message) {
        this.minLength = minLength;
        this.message = message;
    }

    @Override
    public final ValidationResult validateNotEmpty(String value)
    {

        ValidationResult result = new ValidationResult();

        // Skips the base check; value must be non-null, or equals throws.
        if (value.equals("")) {
            result.valid = true;
            return result;
        }

        // With minimum 6, "abcde" fails and "abcdef" passes.
        if (value.length() < this.minLength) {
            result.valid = false;
            result.message = this.message;
        } else {
            result.valid = true;
            result.message = null;
        }
        return result;
    }
}
