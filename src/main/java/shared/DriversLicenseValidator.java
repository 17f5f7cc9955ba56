package shared;

/** A driving licence number. */
public final class DriversLicenseValidator extends LettersAndDigitsValidator {
    public DriversLicenseValidator(String errorMessage) {
        super(errorMessage);
    }
}
