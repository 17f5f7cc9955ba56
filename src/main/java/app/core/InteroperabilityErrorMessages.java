package app.core;

import java.util.HashMap;

/**
 * Interoperability modulunun hata mesajlari.
 */
public class InteroperabilityErrorMessages extends Directory2 {
	@Override
	public final String getModuleName() {
		return "Interoperability";
	}

	/**
	 * Shared by every instance and filled once when the class loads, so all instances return this
	 * same map.
	 */
	protected static final HashMap<Integer, String> MESSAGES = new HashMap<Integer, String>();
	static {
		fillMessages(MESSAGES);
	}

	@Override
	protected final HashMap<Integer, String> getMessageMap() {
		return MESSAGES;
	}

	/**
	 * {@link InteroperabilityErrorHandler} sınıfını hata işleyici olarak atar.
	 * 
	 * @see InteroperabilityErrorHandler
	 */

	public InteroperabilityErrorMessages() {
		setErrorHandler(new InteroperabilityErrorHandler(this));
	}
}
