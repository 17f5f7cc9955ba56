package app.core;

/** Checks entered code contains only alphabetic and numeric characters separated by pipe character.
 * 
 */
public final class CodeFormatValidator extends Validator {
	
	/**
	 * Length of the code which is checked in four blocks.
	 */
	private static int codeLength = 8;
	
	/**
	 * Pattern which allows letters, numbers and the pipe character.
	 */
	private static String alphanumericPipePattern = "^[a-zA-Z|0-9]*$";

	
	
	/** Error message to be displayed if the validation fails.
	 */
	private String message;
	
	/**
	 * Constructor which initializes the error message. 
	 * @param message Error messsage.
	 */
	public CodeFormatValidator(String message){
		this.message = message;
	}

	/**
	 * Fails with the message unless every non-blank block that is checked passes its rule.
	 */
	@Override
	public final ValidationResult validateNotEmpty(String text) {

		ValidationResult validationResult = new ValidationResult();

		validationResult.message = this.message;

		boolean valid = false;
		
		// Exactly eight characters takes the four-block path; any other length takes the two-block
		// path.
		if(text.length() == codeLength){	/* 4 slotted code validation */
			// Each non-blank block is checked; the first failing block ends the checks
			blocks: {
				if (text == null || text.equalsIgnoreCase("")
						|| text.trim().equalsIgnoreCase("")) {
					valid = false;
				} else {
					// The first and second blocks are the characters at index 0 and 1, and the
					// fourth block is everything from index 4 on.
					String firstBlock = text.substring(0,1); // 1. slot
					String secondBlock = text.substring(1,2); // 2. slot
					String thirdBlock = text.substring(2,4); // 3. slot
					String fourthBlock = text.substring(4); // 4. slot

					// A blank block is skipped and leaves valid as it was, so if every block is
					// blank the result stays false.
					if (!(firstBlock == null || firstBlock.equalsIgnoreCase("")
							|| firstBlock.trim().equalsIgnoreCase(""))) {
						// Letter blocks are checked against the letter, digit and pipe pattern;
						// numeric blocks are checked with isNumeric.
						valid = new PatternValidator(this.alphanumericPipePattern,
								this.message).validateNotEmpty(firstBlock).valid;
						if (!valid) {
							// Leaving the labeled block stops a later passing block from
							// overwriting this failure.
							break blocks;
						}
					}
					if (!(secondBlock == null || secondBlock.equalsIgnoreCase("")
							|| secondBlock.trim().equalsIgnoreCase(""))) {
						valid = isNumeric(secondBlock);
						if (!valid) {
							break blocks;
						}
					}
					if (!(thirdBlock == null || thirdBlock.equalsIgnoreCase("")
							|| thirdBlock.trim().equalsIgnoreCase(""))) {
						valid = new PatternValidator(this.alphanumericPipePattern,
								this.message).validateNotEmpty(thirdBlock).valid;
						if (!valid) {
							break blocks;
						}
					}
					if (!(fourthBlock == null || fourthBlock.equalsIgnoreCase("")
							|| fourthBlock.trim().equalsIgnoreCase(""))) {
						valid = isNumeric(fourthBlock);
					}
				}
			}
	        
			if(valid){
				validationResult.valid =  true;
				return validationResult;
			}
	
			validationResult.valid = false;
			return validationResult;
			
		}else{				/* Default value 2 slotted code validation */
			
			// Needs at least two characters; shorter input makes substring throw before the blank
			// check below.
			String firstBlock = text.substring(0,1); // 1. slot
			String secondBlock = text.substring(1,2); // 2. slot
			
			blocks: {
				if (text == null || text.equalsIgnoreCase("")
						|| text.trim().equalsIgnoreCase("")) {
					valid = false;
				} else {
					if (!(firstBlock == null || firstBlock.equalsIgnoreCase("")
							|| firstBlock.trim().equalsIgnoreCase(""))) {
						valid = new PatternValidator(this.alphanumericPipePattern,
								this.message).validateNotEmpty(firstBlock).valid;
						if (!valid) {
							break blocks;
						}
					}
					if (!(secondBlock == null || secondBlock.equalsIgnoreCase("")
							|| secondBlock.trim().equalsIgnoreCase(""))) {
						valid = isNumeric(secondBlock);
					}
				}
			}
	        
			if(valid){
				validationResult.valid =  true;
				return validationResult;
			}
	
			validationResult.valid = false;
			return validationResult;
			
		}
	}
        
        /**
         * Accepts anything Double.parseDouble accepts, so "1.5", "-3", "1e5" and "NaN" all count
         * as numeric.
         */
        private static boolean isNumeric(String str)
    {
            try
            {
              double d = Double.parseDouble(str);
            }
            catch(NumberFormatException nfe)
            {
              return false;
            }
            return true;
  } 
}
