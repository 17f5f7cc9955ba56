/*
 * Text variant of SimpleInputView that adds a not-empty validator, requests word capitalization
 * and limits input to 35 characters.
 */
package com.solrotro.android.widget;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;

import java.util.ArrayList;

import com.solrotro.cepsubesi.R;
import app.core.Validator;

public class SwiftSimpleInputView extends SimpleInputView {

	public SwiftSimpleInputView(Context context) {
		super(context);
	}

	public SwiftSimpleInputView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	protected final void init(Context context, AttributeSet attrs) {
		super.init(context, attrs);
		
		final String emptyMsg = getResources().getString(R.string.money_transfer_empty_err);
		final Validator emptyCondition = new Validator(emptyMsg);
			
		// The list is created only if the base init left it null.
		if (validators == null) {
			validators = new ArrayList<>();
		}
		validators.add(emptyCondition);
		setInputType(InputType.TYPE_TEXT_FLAG_CAP_WORDS);
		// The standard LengthFilter cuts off anything past 35 characters.
		addInputFilter(editText, new android.text.InputFilter.LengthFilter(35));
	}

}
