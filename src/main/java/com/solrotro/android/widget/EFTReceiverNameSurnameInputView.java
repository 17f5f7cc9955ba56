/*
 * Adds two checks to the simple text input after its base init: a plain Validator carrying the
 * empty-field message, then an alphanumeric check. Both are appended in that order to the
 * validators list, which is created when null. A LengthFilter caps the text at 35 characters.
 */
package com.solrotro.android.widget;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;

import app.core.AlphanumericValidator;
import com.solrotro.cepsubesi.R;
import app.core.Validator;

public class EFTReceiverNameSurnameInputView extends SimpleInputView {

	public EFTReceiverNameSurnameInputView(Context context) {
		super(context);
	}

	public EFTReceiverNameSurnameInputView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected final void init(Context context, AttributeSet attrs) {
		super.init(context, attrs);

		Validator vldr_empty = new Validator(getResources().getString(R.string.money_transfer_empty_err));
		if (validators == null) {
			validators = new ArrayList<>();
		}
		validators.add(vldr_empty);

		AlphanumericValidator vldr_alpnum = new AlphanumericValidator(getResources().getString(R.string.money_transfer_text_error));
		if (validators == null) {
			validators = new ArrayList<>();
		}
		validators.add(vldr_alpnum);
		addInputFilter(editText, new android.text.InputFilter.LengthFilter(35));

	}
}
