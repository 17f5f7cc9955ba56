/*
 * A text input built on SimpleInputView that adds an AlphanumericValidator with the money-transfer
 * text error and can cap its length with an input filter.
 */
package com.solrotro.android.widget;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;

import app.core.AlphanumericValidator;
import com.solrotro.cepsubesi.R;

public class DescriptionMessageInputView extends SimpleInputView {
	private int maxLength = 0;

	public DescriptionMessageInputView(final Context context) {
		super(context);
	}

	public DescriptionMessageInputView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Limits the input text to the given length.
	 */
	@Override
	public void setMaxLength(final int maxLength) {
		// Length is limited through a LengthFilter on the edit text (descriptions hold letters).
		this.maxLength = maxLength;
		addInputFilter(this.editText, new android.text.InputFilter.LengthFilter(maxLength));
	}

	@Override
	protected final void init(final Context context, final AttributeSet attrs) {
		super.init(context, attrs);
		// Appended after super.init, so it runs alongside any validators the base already set; the
		// list is created here when the base left it null.
		final AlphanumericValidator validator = new AlphanumericValidator(getResources().getString(
				R.string.money_transfer_text_error));

		if (validators == null) {
			validators = new ArrayList<>();
		}
		validators.add(validator);
	}
}
