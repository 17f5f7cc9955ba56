/*
 * Checks text of the form letters, hyphen, number. Input that fails the base check is returned
 * unchanged, a wrong shape or an empty part gets errorMessage, and a bad letter part or a
 * non-numeric part gets message.
 */
package app.core;

import android.text.TextUtils;

import java.util.regex.Pattern;

public final class HyphenatedNameRule extends Validator {

	/**
	 * Matches one or more ASCII letters or letters from a fixed set given as Unicode escapes,
	 * across the whole string.
	 */
	private static String namePattern = "^[a-zA-Z\\u0130\\u0131\\u00d6\\u00f6\\u00dc\\u00fc\\u00c7\\u00e7\\u011e\\u011f\\u015e\\u015f]+$";

	private String message;

	public HyphenatedNameRule(String errorMessage1, String errorMessage2) {
		this.errorMessage = errorMessage1;
		this.message = errorMessage2;
	}

	@Override
	public final ValidationResult validateNotEmpty(String strValue) {
		ValidationResult result = super.validateNotEmpty(strValue);
		if (!result.valid) {
			return result;
		}

		// expected form: <letters>-<number>
		String[] s = strValue.split("-");

		// Splitting on every hyphen makes "abc-1-2" three parts, so it fails. split also drops
		// trailing empty strings, so "abc-" becomes one part, while "-5" becomes two parts with an
		// empty name.
		if (s.length == 2) {
			String name = s[0];
			String amount = s[1];

			if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(amount)) {
				boolean match;
				try {
					Pattern p = Pattern.compile(namePattern);
					match = p.matcher(name).matches();
					if (match) {
						if (!isNumeric(amount)) {
							result.valid = false;
							result.message = this.message;
						} else {
							result.valid = true;
							result.message = null;
						}
					} else {
						result.valid = false;
						result.message = this.message;
					}
				} catch (Exception e) {
					result.valid = false;
					result.message = this.message;
				}
			} else {
				result.valid = false;
				result.message = this.errorMessage;
			}
		} else {
			result.valid = false;
			result.message = this.errorMessage;
		}
		return result;
	}

	/**
	 * Accepts anything Double.parseDouble accepts, including "1e3" and "NaN".
	 */
	private static boolean isNumeric(String str) {
		try {
			Double.parseDouble(str);
		} catch (NumberFormatException nfe) {
			return false;
		}
		return true;
	}
}
