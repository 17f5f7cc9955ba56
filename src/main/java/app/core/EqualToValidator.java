package app.core;

/**
 * Fails when the text equals the expected value; other text keeps the base result.
 */
public final class EqualToValidator extends Validator {
	/**
	 * Error message to display.
	 */
	private String message;

	/**
	 * Expected value.
	 */
	private String expectedValue;
	
	/**
	 * Validator ctor which biner target value and the error message.
	 * @param expectedValue Value to pair.
	 * @param message Error message.
	 */
	public EqualToValidator(String expectedValue, String message){
		super();
		this.message = message;
		this.expectedValue = expectedValue;
		this.errorMessage = message;
	}
	
	@Override
	public final ValidationResult validateNotEmpty(String text) {

		// A failing base check is returned unchanged.
		ValidationResult validationResult = super.validateNotEmpty(text);

		if (!validationResult.valid) {
			return validationResult;
		}

		// Exact, case-sensitive match; expectedValue must not be null.
		if (this.expectedValue.equals(text)) {
			validationResult.valid = false;
			validationResult.message = this.message;
		}
		

		return validationResult;

	}

}
