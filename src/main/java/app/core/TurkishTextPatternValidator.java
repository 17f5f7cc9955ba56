package app.core;

/** Provides Generic pattern validator which is configured for Turkish strings.
 * 
 */
public final class TurkishTextPatternValidator extends PatternValidator {

	/** Pattern which allow Turkish Letters, Numbers, Space, Comma, Dot and Dash in it.
	 */
	public static String patternWithPunctuation = "^[a-zA-Z0-9\u0130\u0131\u00d6\u00f6\u00dc\u00fc\u00c7\u00e7\u011e\u011f\u015e\u015f ,.-]*$"; 
	
	/** Pattern which allow only Turkish Letters and Space in it.
	 */
	public static String patternLetters = "^[a-zA-Z\u0130\u0131\u00d6\u00f6\u00dc\u00fc\u00c7\u00e7\u011e\u011f\u015e\u015f ]*$"; 
	
	/** Pattern which allow only Turkish Letters, Space and Numbers in it.
	 */
	public static String patternAlphanumericSpace = "^[a-zA-Z0-9\u0130\u0131\u00d6\u00f6\u00dc\u00fc\u00c7\u00e7\u011e\u011f\u015e\u015f ]*$";

	/** Pattern which allow only Turkish Letters and Numbers in it.
	 */
	public static String patternAlphanumeric = "^[a-zA-Z0-9\u0130\u0131\u00d6\u00f6\u00dc\u00fc\u00c7\u00e7\u011e\u011f\u015e\u015f]*$";

	/** Pattern which allow only Numbers in it.
	 */
	public static String patternDigits = "^[0-9]*$";
	
	/** Pattern which allow only Turkish Letters, Numbers, Space and Dot in it.
	 */
	public static String patternAlphanumericDot = "^[a-zA-Z0-9\u0130\u0131\u00d6\u00f6\u00dc\u00fc\u00c7\u00e7\u011e\u011f\u015e\u015f .]*$";

        /** Pattern which allow only uppercase Letters and Numbers in it.
	 */
        public static String patternUpperAlphanumeric = "^[A-Z0-9]*$";
        
        /** Pattern which allow Turkish Letters, Numbers, Space, Dash, Dot, Slash and Ampersand in it,
         * written with regex unicode escapes.
	 */
        public static String patternEscapedAlphanumeric = "^[a-zA-Z0-9\\u0130\\u0131\\u00d6\\u00f6\\u00dc\\u00fc\\u00c7\\u00e7\\u011e\\u011f\\u015e\\u015f\\u0020\\u002d\\u002e\\u002f\\u0026]*$";
        
	/** Text Pattern validator constructor.
	 * @param errorMessage The error message.
	 */
	public TurkishTextPatternValidator(String errorMessage) {
		super(TurkishTextPatternValidator.patternWithPunctuation, errorMessage);
	}

	/** Text Pattern validator constructor.
	 * @param pattern Pattern string which is accepted by Validator.
	 * @param errorMessage The error message.
	 */
	public TurkishTextPatternValidator(String pattern, String errorMessage) {
		super(pattern, errorMessage);
	}



}
