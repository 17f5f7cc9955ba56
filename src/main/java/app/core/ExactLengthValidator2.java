/*
 * Requires a non-empty value of exactly requiredLength (4) characters and answers with either the
 * empty message or the length message.
 */
package app.core;

public final class ExactLengthValidator2 extends Validator {

	/**
	 * Static, so every instance shares this length.
	 */
	private static int requiredLength = 4;
	private String lengthMessage = "";
	private String emptyMessage = "";

	public ExactLengthValidator2(String str, String str2) {
		lengthMessage = str;
		emptyMessage = str2;
	}

	@Override
	public final ValidationResult validateNotEmpty(String value) {
		ValidationResult result = super.validateNotEmpty(value);
		// A base failure is relabelled with this class's empty message, replacing whatever message
		// the base set.
		if (!result.valid) {
			result.message = emptyMessage;
		} else {
			try {
				if (value.length() == 0) {
					result.valid = false;
					result.message = emptyMessage;
				} else if (value.length() != requiredLength) {
					result.valid = false;
					result.message = lengthMessage;
				} else {
					result.valid = true;
					result.message = null;
				}
			} catch (Exception e) {
				result.valid = false;
				result.message = lengthMessage;
			}
		}
		return result;
	}
}
