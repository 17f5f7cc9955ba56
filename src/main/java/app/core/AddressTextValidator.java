package app.core;

/**
 * Accepts only English alphabet (lower or upper) letters, numbers, dots,
 * commas, dashes and spaces
 * */
public final class AddressTextValidator extends PatternValidator {

	public AddressTextValidator(String str) {
		// The escapes are space, comma, dot and hyphen. The * also accepts empty input.
		super("^[a-zA-Z0-9\\u0020\\u002c\\u002e\\u002d]*$", str);
	}
}
