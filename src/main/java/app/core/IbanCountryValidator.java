/*
 * Runs the base not-empty check and then replaces its verdict. The IBAN is read from the weakly
 * held input view rather than from the argument.
 */
package app.core;

import com.solrotro.android.widget.SimpleInputView;
import com.solrotro.android.widget.SwiftIBANInputView;

import java.lang.ref.WeakReference;

/**
 * Fails when the IBAN starts with the country code "TR".
 */
public final class IbanCountryValidator extends Validator {

	private String message;
	private WeakReference<SimpleInputView> viewRef;

	public IbanCountryValidator(String str, SwiftIBANInputView swiftIBANInputView) {
		message = str;
		viewRef = new WeakReference<>(swiftIBANInputView);
	}

	@Override
	public final ValidationResult validateNotEmpty(String iban) {
		ValidationResult validationResult = super.validateNotEmpty(iban);
		String currentIban = viewRef.get().getValue();
		if (currentIban == null) {
			currentIban = "";
		}
		// Example: " tr12..." trims to "tr12", and its upper-cased prefix "TR" fails; "T" is
		// shorter than two characters and passes.
		if (currentIban != null && !currentIban.equals("") && currentIban.trim().length() >= 2 && currentIban.trim().substring(0, 2).toUpperCase().equals("TR")) {
			validationResult.valid = false;
			validationResult.message = message;
		} else {
			// Only the valid flag is replaced here, so the message the base check set is kept.
			validationResult.valid = true;
		}
		return validationResult;
	}
}
