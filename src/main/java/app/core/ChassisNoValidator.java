package app.core;

/**
 * A vehicle's chassis number (its identification number), as the traffic insurance pages take
 * it: 17 letters and digits (the field is upper-cased when it loses focus).
 */
public final class ChassisNoValidator extends PatternValidator {

    public ChassisNoValidator(String message) {
        super("^[A-Z0-9]{17}$", message);
    }
}
