package app.core;

/**
 * Checks a fine report's serial as SerialNumInputView gives it ("<series>-<number>"): an empty
 * serial fails with the required message, a serial missing either part with the mismatch message.
 */
public final class SerialNumberValidator extends Validator {

    private final String mismatchMessage;

    public SerialNumberValidator(String requiredMessage, String mismatchMessage) {
        super(requiredMessage);
        this.mismatchMessage = mismatchMessage;
    }

    @Override
    public final ValidationResult validateNotEmpty(String value) {
        ValidationResult result = super.validateNotEmpty(value);
        if (!result.valid) {
            return result;
        }
        String[] parts = value.split("-", -1);
        if (parts.length != 2 || parts[0].trim().isEmpty() || parts[1].trim().isEmpty()) {
            result.valid = false;
            result.message = mismatchMessage;
        }
        return result;
    }
}
