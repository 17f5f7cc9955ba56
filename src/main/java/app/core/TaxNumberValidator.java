/*
 * Checks a 10-digit number against a weighted checksum of its first nine digits; text of any other
 * length passes. Every character must be a digit. Each digit is shifted, weighted by a power of
 * two and reduced mod 9, and the sum yields a check digit compared with the tenth digit. The
 * message is set before branching, so it is present on valid results too.
 */
package app.core;

/** Provides Tax Number validation.
 * 
 */
public final class TaxNumberValidator extends Validator {

	/** holds error message.
	 */
	private String errorMessage4;
	
	/** Tax Number validator constructor.
	 * @param errorMessage The error message.
	 */
	public TaxNumberValidator(String errorMessage) {
		this.errorMessage4 = errorMessage;
	}

	@Override
	public final ValidationResult validateNotEmpty(String text) {
		ValidationResult validationResult = new ValidationResult();
		validationResult.message = errorMessage4;

		// Any length other than 10, the empty string included, is reported valid.
		if (text.length() != 10) {
			validationResult.valid = true;
			return validationResult;
		}
		
		int tl = 0;
		double oran;	
		double ara1 = 0;
		double ara2 = 0;
		double toplam = 0;
		double sonuc;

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


		double[] vKN = {0,0,0,0,0,0,0,0,0,0};
		double[] tc = {0,0,0,0,0,0,0,0,0,0};

		// Each character adds one to tl per digit string it contains, so tl ends up as the number
		// of digit characters.
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			String str=Character.toString(c);
			for (int k = 0; k < dizi.length; k++) {
				if (str.indexOf(dizi[k]) != -1) {
					tl = tl + 1;
				}
			}
		}

		// oran is zero only when every character is a digit.
		oran = (text.length()) - tl;
		if (oran == 0) {
			for (int h = 0; h < 9; h++) {
				vKN[h] = Double.parseDouble(text.substring(h, h+1));
				// Shifts the digit at index h by 9 - h, modulo 10: at h = 0, a 3 becomes 12 and
				// then 2.
				vKN[h] = (vKN[h] - h)+9;

				if (vKN[h] > 9) {
					vKN[h] = vKN[h] - 10;
				}
			}

			// A number whose value is zero is rejected.
			long tcno =  Long.parseLong(text);

			if (tcno > 0) {
				for (int h1 = 0; h1 < 9; h1++) {

					// The weight is 2^(9 - h1): index 8 gets 2 and index 0 gets 512.
					if(h1==8)
					{
						ara1 = vKN[h1] * 2 ;
					}
					else if (h1==7) 
					{
						ara1 = vKN[h1] * 4 ;
					}
					else if(h1==6) 
					{
						ara1 = vKN[h1] * 8 ;
					}
					else if(h1==5) 
					{
						ara1 = vKN[h1] * 16 ;
					}
					else if(h1==4) 
					{
						ara1 = vKN[h1] * 32 ;

					}
					else if(h1==3) 
					{
						ara1 = vKN[h1]* 64 ;
					}
					else if(h1==2) 
					{
						ara1 = vKN[h1]* 128 ;
					}

					else if(h1==1) 
					{
						ara1 = vKN[h1]* 256 ;
					}

					else if(h1==0) 
					{
						ara1 = vKN[h1]* 512 ;
					}

					if (ara1 == 0) {
						ara1 = 0;
						tc[h1] = ara1;
					} else {
						// Reduces mod 9, but a nonzero multiple of 9 becomes 9 instead of 0: 18
						// gives 9 and 20 gives 2.
						ara2 = Math.floor(ara1/9); 
						ara1 = ara1 - (ara2  * 9);
						if (ara1 == 0) {
							ara1 = 9;
							tc[h1] = ara1;
						} else {
							tc[h1] = ara1;
						}
					}

					toplam = toplam + tc[h1];

				}

				// The check digit is the distance up to the next multiple of 10: toplam 43 gives
				// 7, toplam 40 gives 0.
				sonuc = (Math.floor(toplam/10)*10);
				if (sonuc == toplam) {
					sonuc = 0;
				} else {
					sonuc = (10 + sonuc) - toplam;
				}

				if (Double.parseDouble(text.substring(9, 10)) == sonuc) {
					validationResult.valid = true;
					return validationResult;
				} else {
					validationResult.valid = false;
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
