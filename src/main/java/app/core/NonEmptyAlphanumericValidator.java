package app.core;

/**
 * Accepts 1 or more letters (including Turkish letters), digits and spaces;
 * the second constructor also accepts empty input.
 */
public final class NonEmptyAlphanumericValidator extends PatternValidator {

	public NonEmptyAlphanumericValidator(String msg) {
		super("^[a-zA-Z0-9İıÖöÜüÇçĞğŞş ]+$", msg);
	}

	/**
	 * The byte value is ignored. Passing (byte) 0 still selects the overload that accepts empty
	 * input.
	 */
	public NonEmptyAlphanumericValidator(String str, byte b) {
		super("^[a-zA-Z0-9İıÖöÜüÇçĞğŞş ]+$", str, (byte) 0);
	}
}
