/*
 * Sets up a simple text input that, after the base setup, adds a required check and an
 * alphanumeric check, each with its own message, and limits input to 35 characters.
 */
package com.solrotro.android.widget;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;

import app.core.AlphanumericValidator;
import com.solrotro.cepsubesi.R;
import app.core.Validator;

public class NameAndSurnameInputView extends SimpleInputView
{

    public NameAndSurnameInputView(Context context)
    {
	super(context);
    }

    public NameAndSurnameInputView(Context context, AttributeSet attrs)
    {
	super(context, attrs);
    }

    @Override
    protected final void init(Context context, AttributeSet attrs)
    {
	super.init(context, attrs);

	// Appended after whatever super.init put in the list.
	Validator emptyValidation = new Validator(this.getResources().getString(R.string.money_transfer_empty_err));
	if (validators == null)
	    validators = new ArrayList<Validator>();
	validators.add(emptyValidation);
	AlphanumericValidator alphanumericValidation = new AlphanumericValidator(this.getResources().getString(R.string.money_transfer_text_error));
	if (validators == null)
	    validators = new ArrayList<Validator>();
	validators.add(alphanumericValidation);
	// The LengthFilter stops typed or pasted text at 35 characters.
	android.text.InputFilter.LengthFilter filter = new android.text.InputFilter.LengthFilter(35);
	this.addInputFilter(editText, filter);
    }
}
