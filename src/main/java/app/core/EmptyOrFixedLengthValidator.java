/*
 * Accepts an empty value, or one of exactly the configured length, without running the base
 * non-empty check.
 */
package app.core;

public final class EmptyOrFixedLengthValidator extends Validator
{
    private int length;
    private String message;

    public EmptyOrFixedLengthValidator(int length, String message)
    {
        this.length = length;
        this.message = message;
    }

    @Override
    public final ValidationResult validateNotEmpty(String value)
    {
        ValidationResult result = new ValidationResult();

        // value must not be null. An empty value passes with message left unset.
        if (value.length() == 0) {
            result.valid = true;
        } else if (value.length() != this.length) {
            result.valid = false;
            result.message = this.message;
        } else {
            result.valid = true;
            result.message = null;
        }
        return result;
    }
}
