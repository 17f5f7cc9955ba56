/*
 * Passes only when the validated text equals the current value of a weakly held PinView. Both are
 * trimmed, and a null is read as empty.
 */
package app.core;

import com.solrotro.android.widget.PinView;

import java.lang.ref.WeakReference;

public final class ConfirmationMatchValidator extends Validator
{
    private String message = "";
    private WeakReference<PinView> pinView;

    public ConfirmationMatchValidator(String message, PinView pinView)
    {
        this.message = message;
        this.pinView = new WeakReference<PinView>(pinView);
    }

    @Override
    public final ValidationResult validateNotEmpty(String value)
    {
        ValidationResult result = super.validateNotEmpty(value);
        // The PinView must still be reachable, because get() is dereferenced without a check.
        String pinValue = this.pinView.get().getValue();
        pinValue = pinValue == null ? "" : pinValue;
        value = value == null ? "" : value;

        if (!value.trim().equals(pinValue.trim())) {
            result.valid = false;
            result.message = this.message;
        } else {
            // On a match only valid is set; message keeps whatever the base check left.
            result.valid = true;
        }
        return result;
    }
}
