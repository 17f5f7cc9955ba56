/*
 * Single-field SimpleInputView that runs the base init and then appends three validators: not
 * empty, alphanumeric, and minimum length 8. It also limits the text length.
 */
package com.solrotro.android.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.solrotro.android.widget.material.GBEditText;

import java.util.ArrayList;

import app.core.AlphanumericValidator;
import com.solrotro.cepsubesi.R;
import app.core.InputLengthFilter;
import app.core.MinLengthValidator;
import app.core.Validator;

public class SwiftCodeInputView extends SimpleInputView {

	
	public SwiftCodeInputView(Context context) {
		super(context);
	}

	public SwiftCodeInputView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	protected final void init(Context context, AttributeSet attrs) {
		// The base init runs first, so editText and any validators it creates already exist.
		super.init(context, attrs);	
		
		final String emptyMsg = getResources().getString(R.string.money_transfer_empty_err);
		final Validator emptyCondition = new Validator(emptyMsg);
			
		// The list is created here only if the base init left it null.
		if (validators == null) {
			validators = new ArrayList<>();
		}
		validators.add(emptyCondition);
		
		final String format = getResources().getString(R.string.alpha_numeric_tr_validation_text);
		final AlphanumericValidator format35 = new AlphanumericValidator(format);
		
		if (validators == null) {
			validators = new ArrayList<>();
		}
		validators.add(format35);
		
		final String minLength = getResources().getString(R.string.swift_swift_code_min_length_err);
		final MinLengthValidator minLengthVal = new MinLengthValidator(8, minLength);
		
		if (validators == null) {
			validators = new ArrayList<>();
		}
		validators.add(minLengthVal);
		

		// Both setMaxLength(35) and an InputLengthFilter of 11 are applied to the same field.
		setMaxLength(35);
		addInputFilter(editText, new InputLengthFilter(11));
	}
	
	public final GBEditText getInputEditText2() {
		return editText;
	}

}
