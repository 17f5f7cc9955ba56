/*
 * Single-field SimpleInputView that makes its field focusable by touch, adds a not-empty validator
 * and an alphanumeric validator, and caps the text at 35 characters.
 */
package com.solrotro.android.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.solrotro.android.widget.material.GBEditText;

import java.util.ArrayList;

import app.core.AlphanumericValidator;
import com.solrotro.cepsubesi.R;
import app.core.Validator;

public class SwiftIBANInputView extends SimpleInputView {

	public SwiftIBANInputView(Context context) {
		super(context);
	}

	public SwiftIBANInputView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected final void init(Context context, AttributeSet attrs) {
		
		super.init(context, attrs);

		// Touch focus is enabled explicitly, on top of whatever the base init set.
		editText.setFocusable(true);
		editText.setFocusableInTouchMode(true);
		
		final String emptyMsg = getResources().getString(
				R.string.money_transfer_empty_err);
		final Validator emptyCondition = new Validator(
				emptyMsg);

		// Validators are appended to the inherited list, which is created here if the base init
		// left it null.
		if (validators == null) {
			validators = new ArrayList<>();
		}
		validators.add(emptyCondition);

		final String format = getResources().getString(
				R.string.alpha_numeric_tr_validation_text);
		final AlphanumericValidator format35 = new AlphanumericValidator(
				format);

		if (validators == null) {
			validators = new ArrayList<>();
		}
		validators.add(format35);

		// The standard LengthFilter drops typed or pasted characters beyond 35.
		addInputFilter(editText, new android.text.InputFilter.LengthFilter(35));
	}

	public final GBEditText getInputEditText3() {
		return editText;
	}

}
