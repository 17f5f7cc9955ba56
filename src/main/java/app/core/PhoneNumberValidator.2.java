package app.core;

public final class PhoneNumberValidator extends Validator {

	private String validMessage;
	private String leadingZeroMessage;
	private String formatMessage;

	public PhoneNumberValidator(String del, String ins) {
		leadingZeroMessage = del;
		formatMessage = ins;
	}

	@Override
	public final ValidationResult validateNotEmpty(String value) {
		ValidationResult result = new ValidationResult();
		result.message = validMessage;
		result.valid = true;
		// Empty and one-character values pass here, unlike the strict variant.
		if (value.length() > 1) {
			String[] split = value.split("-");
			if (split.length == 2) {
				if (split[0].length() <= 0 || split[0].length() != 90 || split[1].length() <= 10) {
					// With country code 90, the number part must be exactly 10 characters. A
					// shorter number that doesn't start with 0 fails, and so does a longer one.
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
					// A value without a dash passes unchecked.
					result.message = validMessage;
					result.valid = true;
				}
			}
			// No branch above returns early, so these checks can overwrite the earlier result.
			// They apply only when the value starts with '-' (char 45).
			if (value.indexOf(45) == 0 && split[1].length() < 10) {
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
