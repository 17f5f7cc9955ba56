/*
 * Runs the base not-empty check, then reads the SWIFT code from the weakly held view rather than
 * from the argument. Every code that does not fail is marked valid.
 */
package app.core;

import com.solrotro.android.widget.SimpleInputView;
import com.solrotro.android.widget.SwiftCodeInputView;

import java.lang.ref.WeakReference;

/**
 * Fails when the country part of the SWIFT code (characters 5 and 6) is "TR".
 */
public final class SwiftCodeCountryValidator extends Validator {

	private String message;
	private WeakReference<SimpleInputView> viewRef;

	public SwiftCodeCountryValidator(String str, SwiftCodeInputView swiftCodeInputView) {
		message = str;
		viewRef = new WeakReference<>(swiftCodeInputView);
	}

	@Override
	public final ValidationResult validateNotEmpty(String code) {
		ValidationResult result = super.validateNotEmpty(code);
		String currentCode = viewRef.get().getValue();
		if (currentCode == null) {
			currentCode = "";
		}
		// substring(4, 6) takes zero-based indices 4 and 5: "abcdtr12" gives "tr", which
		// upper-cases to "TR" and fails; codes shorter than six characters after trimming pass.
		if (currentCode != null && !currentCode.equals("") && currentCode.trim().length() >= 6 && currentCode.trim().substring(4, 6).toUpperCase().equals("TR")) {
			result.valid = false;
			result.message = message;
		} else {
			// Only the valid flag is set here, so the message from the base check is kept.
			result.valid = true;
		}
		return result;
	}
}
