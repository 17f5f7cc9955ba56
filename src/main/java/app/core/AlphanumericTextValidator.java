package app.core;

/**
 * Accepts only letters (including Turkish letters), digits and spaces; empty
 * input is accepted as well.
 * */
public final class AlphanumericTextValidator extends PatternValidator {

	/**
	 * The * quantifier also lets the empty string match.
	 */
	private static String allowedCharsPattern = "^[a-zA-Z0-9İıÖöÜüÇçĞğŞş ]*$";

	public AlphanumericTextValidator(String msg) {
		super(allowedCharsPattern, msg);
	}
}
