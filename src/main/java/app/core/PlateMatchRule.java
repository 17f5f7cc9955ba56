/*
 * Confirms that the typed text matches the current value of the linked PlateInputView, ignoring
 * letter case. Empty text passes once the base non-empty check succeeds.
 */
package app.core;

import com.solrotro.android.widget.PlateInputView;

public final class PlateMatchRule
extends Validator {
    private PlateInputView plateView;
    private String message;

    public PlateMatchRule(PlateInputView plateInputView, String string) {
        super();
        this.plateView = plateInputView;
        this.message = string;
    }

    @Override
    public final Validator.ValidationResult validateNotEmpty(String string) {
        Validator.ValidationResult validationResult = super.validateNotEmpty(string);
        if (!validationResult.valid) {
            return validationResult;
        }
        // Only the input is trimmed, so the view's value must carry no surrounding spaces to
        // match. Example: " 34abc12 " matches a view value of "34ABC12".
        if (string != null && !"".equals(string) && string.toUpperCase().trim().compareTo(this.plateView.getValue().toUpperCase()) != 0) {
            validationResult.valid = false;
            validationResult.message = this.message;
        } else {
            validationResult.valid = true;
            validationResult.message = null;
        }
        return validationResult;
    }
}
