package shared;

/** The serial of an identity card of the old kind (the page checks its length, 9, with its own rule). */
public final class NationalIdValidator extends LettersAndDigitsValidator {
    public NationalIdValidator(String errorMessage) {
        super(errorMessage);
    }
}
