package shared;

import app.core.PatternValidator;

/**
 * The serial and number of an identity card of the old kind: the series letter followed by eight
 * digits (e.g. A01123456), upper or lower case.
 */
public final class NationalIdValidator extends PatternValidator {
    public NationalIdValidator(String errorMessage) {
        super("^[a-zA-Z][0-9]{8}$", errorMessage);
    }
}
