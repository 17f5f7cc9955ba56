/*
 * Numeric SimpleInputView for a 10-character value. It appends an empty-or-fixed-length-10
 * validator and a TaxNumberValidator, both with the same error message, and filters input to 10
 * characters.
 */
package com.solrotro.android.widget;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;

import java.util.ArrayList;

import com.solrotro.cepsubesi.R;
import app.core.EmptyOrFixedLengthValidator;
import app.core.InputLengthFilter;
import app.core.TaxNumberValidator;

public class TaxNoInputView extends SimpleInputView {

	public TaxNoInputView(Context context) {
		super(context);
	}

	public TaxNoInputView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected final void init(Context context, AttributeSet attrs) {
		super.init(context, attrs);
		// The input type is set after the base init, so this numeric type is the one in effect.
		editText.setInputType(InputType.TYPE_CLASS_NUMBER);
		final String err = getResources().getString(R.string.transfer_money_via_name_receiver_taxno_err);
		final EmptyOrFixedLengthValidator fxValid = new EmptyOrFixedLengthValidator(10, err);
		// The list is created here only if the base init left it null.
		if (validators == null) {
			validators = new ArrayList<>();
		}
		validators.add(fxValid);
		final TaxNumberValidator taxValid = new TaxNumberValidator(getResources().getString(R.string.transfer_money_via_name_receiver_taxno_err));
		if (validators == null) {
			validators = new ArrayList<>();
		}
		validators.add(taxValid);
		// The filter length matches the validator's length of 10.
		addInputFilter(editText, new InputLengthFilter(10));
	}

}
