/*
 * Checks a phone number written as a country part and a subscriber part joined by '-'. It chooses
 * among a leading-zero message, a format message and a too-short message. The value is split on
 * '-', and the parts' lengths and first characters decide the outcome; passing cases return
 * validMessage.
 */
package app.core;

public final class PhoneNumberStrictValidator extends Validator {

	private String validMessage;
	private String leadingZeroMessage;
	private String formatMessage;
	private String shortMessage;

	public PhoneNumberStrictValidator(String str, String str2, String str3) {
		leadingZeroMessage = str;
		formatMessage = str2;
		shortMessage = str3;
	}

	@Override
	public final ValidationResult validateNotEmpty(String value) {
		ValidationResult result = new ValidationResult();
		result.message = validMessage;
		result.valid = true;
		// Values of zero or one character fail at once with shortMessage, so an empty string never
		// reaches the split.
		if (value.length() > 1) {
			String[] phoneValues = value.split("-");
			if (phoneValues.length == 2) {
				// This condition is false only when the country part is exactly 90 characters long
				// and the subscriber part has more than 10, so only that case reaches the else
				// branch.
				if (phoneValues[0].length() <= 0 || phoneValues[0].length() != 90 || phoneValues[1].length() <= 10) {
					// Only country code 90 gets the detailed checks: "90-5321234567" passes every
					// branch, and "90-532" fails with formatMessage.
					if (phoneValues[0].equals("90")) {
						if (phoneValues[1].charAt(0) != '0' && phoneValues[1].length() < 10) {
							result.valid = false;
							result.message = formatMessage;
							return result;
						} else if (phoneValues[1].length() != 0 && phoneValues[1].length() > 10) {
							result.valid = false;
							result.message = formatMessage;
							return result;
						} else if (value.length() - 1 != phoneValues[0].length() && phoneValues[0].length() < 5 && phoneValues[1].charAt(0) == '0') {
							result.valid = false;
							result.message = leadingZeroMessage;
							return result;
						}
					}
				} else {
					result.valid = false;
					result.message = formatMessage;
					return result;
				}
			} else if (phoneValues.length == 1) {
				// 45 is the character code of '-', so this tests whether the value begins with a
				// dash.
				if (value.indexOf(45) == 0) {
					if (phoneValues[1].charAt(0) == '0') {
						result.valid = false;
						result.message = leadingZeroMessage;
						return result;
					} else if (phoneValues[1].length() == 10) {
						phoneValues[0] = "90";
						result.valid = true;
						result.message = validMessage;
						return result;
					} else {
						result.valid = false;
						result.message = formatMessage;
						return result;
					}
				} else {
					// A value of two or more characters with no dash, such as "5321234567", fails
					// here.
					result.valid = false;
					result.message = shortMessage;
					return result;
				}
			}
			// Handles values that start with '-', such as "-5321234567", which splits into "" and
			// the subscriber part: 10 digits pass, and "-0532123456" gets leadingZeroMessage.
			if (value.indexOf(45) == 0 && (phoneValues.length < 2 || phoneValues[1].length() < 10)) {
				result.valid = false;
				result.message = formatMessage;
				return result;
			} else if (value.indexOf(45) == 0 && phoneValues[1].length() > 10) {
				result.valid = false;
				result.message = formatMessage;
				return result;
			} else if (value.indexOf(45) == 0 && phoneValues[1].charAt(0) == '0') {
				result.valid = false;
				result.message = leadingZeroMessage;
				return result;
			} else {
				return result;
			}
		} else {
			result.valid = false;
			result.message = shortMessage;
			return result;
		}
	}
}
