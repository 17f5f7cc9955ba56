/*
 * Accepts empty text, and accepts other text only when its length is exactly minLength or exactly
 * maxLength.
 */
package app.core;

public final class TextLengthRule extends Validator {

	private int minLength;

	private int maxLength;

	private String message;

	public TextLengthRule(int minLength, int maxLength, String message) {
		this.minLength = minLength;
		this.maxLength = maxLength;
		this.message = message;
	}

	@Override
	public final ValidationResult validateNotEmpty(String strValue) {
		ValidationResult result = new ValidationResult();
		if (strValue.length() == 0) {
			result.valid = true;
			result.message = null;
			return result;
		}
		// Lengths in between also fail. With min 10 and max 11, a length of 10 or 11 passes, and
		// 12 fails. strValue must not be null.
		if (strValue.length() != minLength
				&& strValue.length() != maxLength) {
			result.valid = false;
			result.message = message;
		} else {
			result.valid = true;
			result.message = null;
		}
		return result;
	}
}
