/*
 * Runs the base not-empty check and continues only when it passes. It then reads the current
 * values of two views held by weak references. The result fails with the stored message only when
 * both values are non-empty and unequal.
 */
package app.core;

import com.solrotro.android.widget.ViewWithErrorView;

import java.lang.ref.WeakReference;

/**
 * Compares the values of two fields; if both are filled in and they differ,
 * an error message will be displayed.
 */
public final class DifferentFieldValidator extends Validator {

	private String message;
	private final WeakReference<ViewWithErrorView> firstViewRef;
	private final WeakReference<ViewWithErrorView> secondViewRef;

	public DifferentFieldValidator(String str, WeakReference<ViewWithErrorView> viewWithErrorView, WeakReference<ViewWithErrorView> viewWithErrorView2) {
		firstViewRef = viewWithErrorView;
		secondViewRef = viewWithErrorView2;
		message = str;
	}

	@Override
	public final ValidationResult validateNotEmpty(String value) {
		ValidationResult result = super.validateNotEmpty(value);
		// The passed value is used only for the base check; the comparison below reads both views
		// directly, so the argument itself is never compared.
		if (result.valid) {
			ViewWithErrorView currentView = firstViewRef.get();
			ViewWithErrorView secondView = secondViewRef.get();
			String firstViewValue = currentView.getValue();
			String secondViewValue = secondView.getValue();
			// Example: "abc" and "" passes because one side is empty, "abc" and "abc" passes, and
			// "abc" and "abd" fails with the stored message.
			if (firstViewValue == null || firstViewValue.equals("") || secondViewValue == null || secondViewValue.equals("") || firstViewValue.equals(secondViewValue)) {
				result.message = null;
				result.valid = true;
			} else {
				result.message = message;
				result.valid = false;
			}
		}
		return result;
	}
}
