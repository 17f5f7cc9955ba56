package app.core;

/**
 * A vehicle's engine (motor) number, as the traffic insurance pages take it: letters and digits
 * only (the field is upper-cased when it loses focus).
 */
public final class MotorNoValidator extends PatternValidator {

    public MotorNoValidator(String message) {
        super("^[A-Z0-9]+$", message);
    }
}
