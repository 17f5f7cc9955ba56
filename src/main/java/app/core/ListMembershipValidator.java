/*
 * Fails with the stored message when a non-empty allowed list does not contain the value. A
 * forbidden-list branch also exists, but the constructor leaves that list null. Both checks run
 * only when a radio button reference was supplied.
 */
package app.core;

import com.solrotro.android.widget.RadioButtonView;

import java.lang.ref.WeakReference;
import java.util.List;

public final class ListMembershipValidator extends Validator {

	private final WeakReference<RadioButtonView> radioButtonRef;
	private List<String> allowedValues;
	private List<String> forbiddenValues;
	private String message;

	public ListMembershipValidator(String str, WeakReference weakReference, List<String> list) {
		radioButtonRef = weakReference;
		message = str;
		allowedValues = list;
		forbiddenValues = null;
	}

	@Override
	public final ValidationResult validateNotEmpty(String value) {
		ValidationResult result = super.validateNotEmpty(value);
		if (radioButtonRef != null) {
			radioButtonRef.get();
			// A null or empty allowed list lets any value through; contains uses equals, so
			// matching is case-sensitive and exact.
			if (allowedValues != null && allowedValues.size() > 0 && !allowedValues.contains(value)) {
				result.valid = false;
				result.message = message;
			} else if (forbiddenValues != null && forbiddenValues.size() > 0 && forbiddenValues.contains(value)) {
				result.valid = false;
				result.message = message;
			}
		}
		return result;
	}
}
