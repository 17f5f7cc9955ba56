/*
 * Matches the whole value against the regex held in the public pattern field and returns the
 * stored error message on a mismatch. The three-argument constructor also lets null or empty input
 * pass without matching. Subclasses supply the pattern and message through these constructors.
 */
package app.core;

import android.text.TextUtils;

import java.util.regex.Pattern;

public class PatternValidator extends Validator {

	public String pattern = "";
	private String errorMessage2 = "";
	private boolean allowEmpty = false;

	public PatternValidator() {
	}

	public PatternValidator(String pattern2, String msg) {
		pattern = pattern2;
		errorMessage2 = msg;
	}

	/**
	 * The byte argument only selects this overload; its value is not read.
	 */
	public PatternValidator(String pattern2, String errorMessage, byte b) {
		pattern = pattern2;
		errorMessage2 = errorMessage;
		allowEmpty = true;
	}

	@Override
	public ValidationResult validateNotEmpty(String value) {
		ValidationResult result = new ValidationResult();
		// Without allowEmpty, empty input still goes to the regex, so a pattern ending in *
		// accepts it and one using + rejects it.
		if (!allowEmpty || !TextUtils.isEmpty(value)) {
			try {
				// The pattern is compiled on every call; an invalid regex or a null value throws
				// and ends in the catch as a failure.
				if (Pattern.compile(pattern).matcher(value).matches()) {
					result.valid = true;
					result.message = null;
				} else {
					result.valid = false;
					result.message = errorMessage2;
				}
			} catch (Exception e) {
				result.valid = false;
				result.message = errorMessage2;
			}
		} else {
			result.valid = true;
			result.message = null;
		}
		return result;
	}
}
