/*
 * Numeric SimpleInputView that appends two validators sharing one error message: an
 * empty-or-exactly-11-length check and a TcIdentityValidator.
 */
package com.solrotro.android.widget;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;

import java.util.ArrayList;

import com.solrotro.cepsubesi.R;
import app.core.EmptyOrExactLengthValidator;
import app.core.TcIdentityValidator;

public class TCKNInputView extends SimpleInputView {

	public TCKNInputView(Context context) {
		super(context);
	}

	public TCKNInputView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected final void init(Context context, AttributeSet attrs) {
		super.init(context, attrs);
		// The input type is set after the base init, so this numeric type is the one in effect.
		editText.setInputType(InputType.TYPE_CLASS_NUMBER);
		final String err = getResources().getString(R.string.transfer_money_via_name_receiver_tckn_err);
		final EmptyOrExactLengthValidator exLength2 = new EmptyOrExactLengthValidator(11, err);
		// The inherited list is created only if the base init left it null.
		if (validators == null) {
			validators = new ArrayList<>();
		}
		validators.add(exLength2);
		final TcIdentityValidator tc = new TcIdentityValidator(getResources().getString(R.string.transfer_money_via_name_receiver_tckn_err));
		if (validators == null) {
			validators = new ArrayList<>();
		}
		validators.add(tc);
	}
}
