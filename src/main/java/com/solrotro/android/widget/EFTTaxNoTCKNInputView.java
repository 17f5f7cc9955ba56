/*
 * Configures the simple text input for a number that is either a tax number or an identity number.
 * After the base init it switches the keyboard to numeric input. It then appends three validators
 * in order, each with its own message: a minimum length of 10, the tax-number check and the
 * identity-number check. Finally, an InputLengthFilter built with 11 is added to the edit text.
 */
package com.solrotro.android.widget;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;

import java.util.ArrayList;

import com.solrotro.cepsubesi.R;
import app.core.InputLengthFilter;
import app.core.MinLengthValidator;
import app.core.TaxNumberValidator;
import app.core.TcIdentityValidator;

public class EFTTaxNoTCKNInputView extends SimpleInputView {

	public EFTTaxNoTCKNInputView(Context context) {
		super(context);
	}

	public EFTTaxNoTCKNInputView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected final void init(Context context, AttributeSet attrs) {
		super.init(context, attrs);
		editText.setInputType(InputType.TYPE_CLASS_NUMBER);

		MinLengthValidator vldr_minLength = new MinLengthValidator(10, getResources().getString(R.string.eft_receiver_taxno_tckn_length_err));
		if (validators == null) {
			validators = new ArrayList<>();
		}
		validators.add(vldr_minLength);

		TaxNumberValidator vldr_taxno = new TaxNumberValidator(getResources().getString(R.string.eft_receiver_taxno_err));
		if (validators == null) {
			validators = new ArrayList<>();
		}
		validators.add(vldr_taxno);

		TcIdentityValidator vldr_tckn = new TcIdentityValidator(getResources().getString(R.string.eft_receiver_tckn_err));
		if (validators == null) {
			validators = new ArrayList<>();
		}
		validators.add(vldr_tckn);

		addInputFilter(editText, new InputLengthFilter(11));

	}
}
