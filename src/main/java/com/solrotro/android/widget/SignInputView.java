/*
 * Numeric input field built on SimpleInputView. It adds an emptiness check and a rule that a value
 * must be empty or exactly 6 long, and it can switch to masked password entry.
 */
package com.solrotro.android.widget;

import android.content.Context;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;

import java.util.ArrayList;

import app.core.EmptyOrFixedLengthValidator;
import app.core.InputLengthFilter;
import com.solrotro.cepsubesi.R;
import app.core.Validator;

public class SignInputView extends SimpleInputView
{
	private int maxLength = 0;
    public SignInputView(Context context)
	{
		super(context);
	}

	public SignInputView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
	
	/**
	 * Adds an InputLengthFilter through addInputFilter, unlike the base method, which uses
	 * setFilters to replace all filters with a single LengthFilter. The base init calls this
	 * override when the max-char attribute is set.
	 */
	@Override
	public void setMaxLength(int maxLength)
	{
		this.maxLength = maxLength;
		addInputFilter(editText, new InputLengthFilter(maxLength));
	}

	@Override
	protected final void init(Context context, AttributeSet attrs)
	{
		// The base init runs first so that editText and the validators list exist before they are
		// changed here.
		super.init(context, attrs);
		
		editText.setInputType(InputType.TYPE_CLASS_NUMBER);
		// The validators list is created lazily. The empty check is added before the length check,
		// so it sits first in the list.
		Validator emptyValidator = new Validator(this.getResources().getString(R.string.money_transfer_empty_err));
		if(this.validators == null)
			this.validators = new ArrayList<>();
	this.validators.add(emptyValidator);
		
        // The value must be either empty or exactly 6 characters long; for example, 5 digits fails
        // with the minimum-size message.
        EmptyOrFixedLengthValidator signValidator = new EmptyOrFixedLengthValidator(6, this.getResources().getString(R.string.additional_confirmation_password_min_size));
        if(this.validators == null)
            this.validators = new ArrayList<>();
        this.validators.add(signValidator);
	}
	
    public void setInputTypePassword()
    {
		// The number-password variation alone does not hide characters, so the transformation
		// method is also set to mask each typed digit with a dot.
		editText.setInputType(InputType.TYPE_CLASS_NUMBER
				| InputType.TYPE_NUMBER_VARIATION_PASSWORD);
		editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }
	
}
