/*
 * Extends the simple text input with an alphanumeric check that reports the money-transfer text
 * error. The validators list is created first if the base init left it null, and a LengthFilter
 * stops typing beyond 35 characters.
 */
package com.solrotro.android.widget;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;

import app.core.AlphanumericValidator;
import com.solrotro.cepsubesi.R;

public class EFTReceiverFatherNameInputView extends SimpleInputView {

	public EFTReceiverFatherNameInputView(Context context) {
		super(context);
	}

	public EFTReceiverFatherNameInputView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected final void init(Context context, AttributeSet attrs) {
		super.init(context, attrs);

		AlphanumericValidator vldr_alpnum = new AlphanumericValidator(getResources().getString(R.string.money_transfer_text_error));
		if (validators == null) {
			validators = new ArrayList<>();
		}
		validators.add(vldr_alpnum);
		addInputFilter(editText, new android.text.InputFilter.LengthFilter(35));
	}

}
