/*
 * Text input for a declaration number that, after the parent's setup, switches to plain text
 * input. It then appends three validators to the inherited list in this order. They are an
 * empty-or-exactly-16-characters check, a pipe-alphanumeric character check, and a card number
 * check with separate messages for empty and invalid input.
 */
package com.solrotro.android.widget;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;

import java.util.ArrayList;

import com.solrotro.cepsubesi.R;
import app.core.CardNumberValidator;
import app.core.EmptyOrExactLengthValidator;
import app.core.PipeAlphanumericValidator;

/** A specific input view used for Beyanname No input  **/
public class BeyannameNoInputView extends SimpleInputView {
	
	public BeyannameNoInputView(final Context context) {
		super(context);
	}

	public BeyannameNoInputView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	protected final void init(final Context context,final AttributeSet attrs) {	
		super.init(context, attrs);
		editText.setInputType(InputType.TYPE_CLASS_TEXT);
		
		final EmptyOrExactLengthValidator cardNumberLengthValidator = new EmptyOrExactLengthValidator(16, getResources().getString(R.string.bey_no_err));
		// The null check lets this work whether or not the parent created the list. After the
		// first add, the two later checks never find it null.
		if(null == validators) validators = new ArrayList<>();
		validators.add(cardNumberLengthValidator);
		
		final PipeAlphanumericValidator onlyAlphaNumericValidator = new PipeAlphanumericValidator(getResources().getString(R.string.beyanname_input_view_only_enter_alpha_numeric_value_err));
		if(null == validators) validators = new ArrayList<>();
		validators.add(onlyAlphaNumericValidator);
		
		final CardNumberValidator emptyOrInvalidCardNumberValidator = new CardNumberValidator(getResources().getString(R.string.beyanname_input_view_empty_err), getResources().getString(R.string.bey_no_err));
		if(null == validators) validators = new ArrayList<>();
		validators.add(emptyOrInvalidCardNumberValidator);
	}
}
