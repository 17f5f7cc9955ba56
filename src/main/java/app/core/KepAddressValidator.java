/*
 * Rejects an address whose part from the first '@' contains ".KEP." in any letter case. Values
 * without an '@', or starting with one, keep the base check's result.
 */
package app.core;

import android.text.TextUtils;

public final class KepAddressValidator extends Validator {

    private String message;

    public KepAddressValidator(String message) {
        this.message = message;
    }

    @Override
    public final Validator.ValidationResult validateNotEmpty(String value)
    {

        Validator.ValidationResult result = super.validateNotEmpty(value);

        if (!result.valid) {
            return result;
        }

        try {
            if (TextUtils.isEmpty(value)) {
                return result;
            }

            int atIndex = value.indexOf("@");

            if (atIndex <= 0) {
                return result;
            }

            String domain = value.substring(atIndex);

            if (domain == null || TextUtils.isEmpty(value)) {
                return result;
            }

            domain = domain.toUpperCase();

            // Dots are needed on both sides: "@X.KEP.TR" fails and "@KEP.TR" passes.
            if (domain.contains(".KEP.")) {
                result.valid = false;
                result.message = this.message;
            }

        } catch (Exception e) {
            result.valid = false;
            result.message = this.message;
        }

        return result;
    }
}
