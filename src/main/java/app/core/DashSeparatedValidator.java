package app.core;

/**
 * Checks a value made of fields joined by dashes ("4-F-7"): it fails with the error message when
 * any field is empty.
 */
public final class DashSeparatedValidator extends Validator {

    public DashSeparatedValidator(String errorMessage) {
        super(errorMessage);
    }

    @Override
    public final ValidationResult validateNotEmpty(String value) {
        ValidationResult ret = new ValidationResult();
        ret.valid = true;
        ret.message = null;
        if (value == null) {
            ret.valid = false;
        } else {
            for (String part : value.split("-", -1)) {
                if (part.isEmpty()) {
                    ret.valid = false;
                    break;
                }
            }
        }
        if (!ret.valid) {
            ret.message = this.errorMessage;
        }
        return ret;
    }
}
