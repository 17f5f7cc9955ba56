/*
 * Free-text field built on SimpleInputView. Its only added rule is a check that the input is not
 * empty.
 */
package com.solrotro.android.widget;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;

import java.util.ArrayList;

import app.core.InputLengthFilter;
import com.solrotro.cepsubesi.R;
import app.core.Validator;

public class SignInputViewForCaptcha extends SimpleInputView {
	private int maxLength = 0;

	public SignInputViewForCaptcha(Context context) {
		super(context);
	}

	public SignInputViewForCaptcha(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Appends an InputLengthFilter instead of replacing all filters as the base setMaxLength does.
	 */
	@Override
	public void setMaxLength(int maxLength) {
		this.maxLength = maxLength;
		addInputFilter(editText, new InputLengthFilter(maxLength));
	}

	@Override
	protected final void init(Context context, AttributeSet attrs) {
		super.init(context, attrs);

		// Text input type, unlike SignInputView's numeric type, lets the field accept letters as
		// well as digits.
		editText.setInputType(InputType.TYPE_CLASS_TEXT);
		Validator emptyValidator = new Validator(
				this.getResources().getString(R.string.money_transfer_empty_err));
		if (this.validators == null)
			this.validators = new ArrayList<>();
		this.validators.add(emptyValidator);
	}

}
