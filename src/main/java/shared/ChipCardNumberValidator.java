package shared;

import app.core.PatternValidator;

/**
 * The serial number of a chip identity card: a letter, two digits, a letter and five digits
 * (e.g. A12B34567), upper or lower case.
 */
public final class ChipCardNumberValidator extends PatternValidator {
    public ChipCardNumberValidator(String errorMessage) {
        super("^[a-zA-Z][0-9]{2}[a-zA-Z][0-9]{5}$", errorMessage);
    }
}
