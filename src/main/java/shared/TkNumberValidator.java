package shared;

/**
 * An optional frequent flyer (TK) membership number: empty passes; otherwise letters and digits
 * (errorMessage). The pages hand a length message too, but no file states the number's length, so
 * no length is checked. The byte argument only selects this constructor.
 */
public final class TkNumberValidator extends LettersAndDigitsValidator {
    public TkNumberValidator(String errorMessage, String lengthMessage, byte b) {
        super(errorMessage, b);
    }
}
