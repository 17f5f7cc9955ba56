package shared;

import app.core.PatternValidator;

/**
 * A driving licence number: letters and digits only.
 */
public final class DriversLicenseValidator extends PatternValidator {
    public DriversLicenseValidator(String errorMessage) {
        super("^[a-zA-Z0-9]+$", errorMessage);
    }
}
