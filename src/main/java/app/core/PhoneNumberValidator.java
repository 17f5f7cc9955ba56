/*
 * Validates phone numbers in one of two modes, chosen by the constructor. The Context form strips
 * non-digits and accepts a mobile number written with an optional 0 or 90 prefix. The (String,
 * String) form sets dashedFormat and sends every call to validateDashed, which checks a country
 * code and number split by '-'. Each mode reports its own messages.
 */
package app.core;

import com.solrotro.cepsubesi.R;

import android.content.Context;

import java.util.regex.Pattern;

public final class PhoneNumberValidator extends Validator
{
    private String message = "";
    /**
     * The body after the prefix is nine digits, so full matches have 10, 11 or 12 digits.
     */
    private final static String pattern = "(5|05|905)[0-9]{9}";

    /** Set by the (String, String) form, which checks "<country code>-<number>" values instead. */
    private boolean dashedFormat;
    private String validMessage;
    private String leadingZeroMessage;
    private String formatMessage;

    public PhoneNumberValidator(Context context)
    {
        this.message = context.getResources().getString(R.string.err_phone_num_invalid);
    }

    public PhoneNumberValidator(String del, String ins)
    {
        this.dashedFormat = true;
        // del is reported for a leading zero, and ins for a format error.
        leadingZeroMessage = del;
        formatMessage = ins;
    }

    @Override
    public final ValidationResult validateNotEmpty(String value)
    {
        if (dashedFormat) {
            return validateDashed(value);
        }
        ValidationResult result = super.validateNotEmpty(value);

        if (!result.valid) {
            // An empty value reports the phone message rather than the base one.
            result.message = this.message;
        } else {
            try {
                // "0 (532) 123 45 67" becomes "05321234567", which matches "05" plus nine digits.
                String number = value.replaceAll("\\D*", "");

                if (number.length() < 10) {
                    result.valid = false;
                    result.message = this.message;
                } else if (!Pattern.compile(pattern).matcher(number).matches()) {
                    result.valid = false;
                    result.message = this.message;
                } else {
                    // The last ten digits are the same for all three prefixes, so "5000000000" is
                    // rejected however it is written.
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

	/**
	 * The check of the (String, String) form: a number written as "<country code>-<number>".
	 */
	private ValidationResult validateDashed(String value) {
		// Starts valid; a value of at most one character stays valid.
		ValidationResult result = new ValidationResult();
		result.message = validMessage;
		result.valid = true;
		if (value.length() > 1) {
			String[] split = value.split("-");
			if (split.length == 2) {
				if (split[0].length() <= 0 || split[0].length() != 90 || split[1].length() <= 10) {
					// For "90-0532123456" the part after the dash is ten characters starting with
					// '0', which gives leadingZeroMessage. "90-05321234567" is too long and gives
					// formatMessage.
					if (split[0].equals("90")) {
						if (split[1].charAt(0) != '0' && split[1].length() < 10) {
							result.valid = false;
							result.message = formatMessage;
						} else if (split[1].length() != 0 && split[1].length() > 10) {
							result.valid = false;
							result.message = formatMessage;
						} else if (value.length() - 1 != split[0].length() && split[0].length() < 5 && split[1].charAt(0) == '0') {
							result.valid = false;
							result.message = leadingZeroMessage;
						}
					}
				} else {
					result.valid = false;
					result.message = formatMessage;
				}
			} else if (split.length == 1) {
				// 45 is the char code of '-'.
				if (value.indexOf(45) == 0) {
					if (split[1].charAt(0) == '0') {
						result.valid = false;
						result.message = leadingZeroMessage;
					} else if (split[1].length() == 10) {
						split[0] = "90";
						result.valid = true;
						result.message = validMessage;
					} else {
						result.valid = false;
						result.message = formatMessage;
					}
				} else {
					result.message = validMessage;
					result.valid = true;
				}
			}
			// A value starting with '-' needs exactly ten characters after it, not beginning with
			// '0': "-5321234567" passes, and "-0532123456" gets leadingZeroMessage.
			if (value.indexOf(45) == 0 && (split.length < 2 || split[1].length() < 10)) {
				result.valid = false;
				result.message = formatMessage;
			} else if (value.indexOf(45) == 0 && split[1].length() > 10) {
				result.valid = false;
				result.message = formatMessage;
			} else if (value.indexOf(45) == 0 && split[1].charAt(0) == '0') {
				result.valid = false;
				result.message = leadingZeroMessage;
			}
		} else {
			result.message = validMessage;
			result.valid = true;
		}
		return result;
	}
}
