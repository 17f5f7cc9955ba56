/*
 * Checks an 11-digit number by recomputing its last two digits from the first nine and comparing
 * the rebuilt number with the input; other lengths pass. The first nine digits are split into
 * tc[1..9]. The tenth digit uses weight 3 on odd positions and 1 on even positions. The eleventh
 * uses weight 3 on the even positions plus the tenth digit, and 1 on the odd positions.
 */
package app.core;

/**
 * Provides TC Identity validation.
 * 
 */
public final class TcIdentityValidator extends Validator {

	/**
	 * holds error message.
	 */
	private String errorMessage3;
        
	/**
	 * TC Identity validator constructor.
	 * 
	 * @param errorMessage
	 *            The error message.
	 */
	public TcIdentityValidator(String errorMessage) {
		this.errorMessage3 = errorMessage;
	}
	
	@Override
	public final ValidationResult validateNotEmpty(String text) {
		ValidationResult validationResult = new ValidationResult();
		validationResult.message = errorMessage3;

		// Any other length, including an empty string, is reported valid.
		if (text.length() != 11) {
			validationResult.valid = true;
			return validationResult;
		}


		int tl = 0;
		double oran;
		String[] dizi = { 
				"0",
				"1",
				"2",
				"3",
				"4",
				"5",
				"6",
				"7",
				"8",
				"9"
		};

		double[] tc = {0,0,0,0,0,0,0,0,0,0};
		// tl counts the digit characters, so oran is zero only for an all-digit string.
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			String str=Character.toString(c);
			for (int k = 0; k < dizi.length; k++) {
				if (str.indexOf(dizi[k]) != -1) {
					tl = tl + 1;
				}
			}
		}

		oran = (text.length()) - tl;
		if (oran == 0) {
		
			long tcno =  Long.parseLong(text);
			
			// Zero is rejected; parseLong runs only after every character is known to be a digit.
			if (tcno > 0) {
				double islem1;
				double islem2;
				double islem3;
				double islem4;
				double islem5;
				double islem6;
				double islem7;
				double islem8;
				double islem8b;
				double islem9;

				// Dropping the last two digits leaves the nine-digit prefix; islem1 keeps it for
				// rebuilding, while islem2 is consumed by the loop.
				islem1 = (tcno / 100L);
				islem2 = (tcno / 100L);

				for (int i = 9; i > 0; i--) {
					// Fills tc[9] down to tc[1], so tc[i] holds the i-th digit counted from the
					// left.
					tc[i] = islem2 - (Math.floor(islem2 / 10) * 10);
					islem2 = Math.floor(islem2 / 10);
				}

				islem3 = tc[9] + tc[7] + tc[5] + tc[3] + tc[1];
				islem4 = islem3 * 3;
				islem5 = tc[8] + tc[6] + tc[4] + tc[2];
				islem6 = islem4 + islem5;
				islem7 = islem6 - (Math.floor(islem6 / 10) * 10);
				islem8 = 10 - islem7;
				// Reducing mod 10 turns 10 - 0 = 10 back into 0, giving the tenth digit.
				islem8b = (islem8 - (Math.floor(islem8 / 10) * 10));
				islem9 = 3 * (islem8b + tc[8] + tc[6] + tc[4] + tc[2]) + tc[9] + tc[7] + tc[5] + tc[3] + tc[1];
				islem9 = islem9 - (Math.floor(islem9 / 10) * 10);
				islem9 = 10 - islem9;
				islem9 = islem9 - (Math.floor(islem9 / 10) * 10);
				// Rebuilds the full number: prefix 123456789 yields tenth digit 5 and eleventh
				// digit 0, so 12345678950 passes.
				islem1 = (100 * islem1) + (10 * islem8b) + islem9;

				if (islem1 != tcno) {
					validationResult.valid = false;
					return validationResult;
				} else {
					validationResult.valid = true;
					return validationResult;
				}
			} else {
				validationResult.valid = false;
				return validationResult;	
			}
		} else {
			validationResult.valid = false;
			return validationResult;
		}
	}

}
