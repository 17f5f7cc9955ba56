/*
 * A Validator whose not-empty check also verifies the text as a PIN through EmbeddedTokenFacade,
 * using the application context.
 */
package app.core;

import com.solrotro.pfm.application.PfmApplication;

public final class UserInputValidator extends Validator {
    private String message;

    public UserInputValidator(String message) {
        this.message = message;
    }

    @Override
    public final ValidationResult validateNotEmpty(String inputField) {
        ValidationResult validationResult = super.validateNotEmpty(inputField);
        // On failure the base result is returned as it is, so an empty field keeps the base
        // message and the PIN is never checked.
        if (!validationResult.valid) {
            return validationResult;
        }
        // A wrong PIN reports the message given to the constructor; a correct one clears the
        // message.
        if (!EmbeddedTokenFacade.getInstance().verifyPin(inputField, PfmApplication.getInstance().getApplicationContext())) {
            validationResult.valid = false;
            validationResult.message = this.message;
        } else {
            validationResult.valid = true;
            validationResult.message = null;
        }
        return validationResult;
    }
}
