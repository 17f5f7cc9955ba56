package app.core;

import android.content.Context;

import java.util.regex.Pattern;

public final class PhoneNumberValidator extends Validator
{
    private String message = "";
    /**
     * After non-digits are stripped, accepts "5", "05" or "905" followed by nine digits, so 10, 11
     * or 12 digits.
     */
    private final static String pattern = "(5|05|905)[0-9]{9}";

    public PhoneNumberValidator(Context context)
    {
        this.message = context.getResources().getString(AppResources2.MonthNames.err_phone_num_invalid);
    }

    @Override
    public final ValidationResult validateNotEmpty(String value)
    {
        ValidationResult result = super.validateNotEmpty(value);

        if (!result.valid) {
            // Empty input keeps the super failure but uses this validator's message.
            result.message = this.message;
        } else {
            try {
                String number = value.replaceAll("\\D*", "");

                if (number.length() < 10) {
                    result.valid = false;
                    result.message = this.message;
                } else if (!Pattern.compile(pattern).matcher(number).matches()) {
                    result.valid = false;
                    result.message = this.message;
                } else {
                    // The last ten digits drop any "0" or "90" prefix, so all accepted forms
                    // compare equally against the one rejected number.
                    number = number.substring(number.length() - 10);

                    if (number.equals("5000000000")) {
                        result.valid = false;
                        result.message = this.message;
                    } else {
                        result.valid = true;
                        result.message = null;
                    }
                }
            } catch (Exception e) {
                result.valid = false;
                result.message = this.message;
            }
        }
        return result;
    }
}
