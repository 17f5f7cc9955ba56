package shared;

/** The serial number of a chip identity card (the page checks its length, 9, with its own rule). */
public final class ChipCardNumberValidator extends LettersAndDigitsValidator {
    public ChipCardNumberValidator(String errorMessage) {
        super(errorMessage);
    }
}
