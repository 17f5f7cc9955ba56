/*
 * Prefixed picker for branch codes, set up after the parent's init. Both fields take numeric
 * input, the prefix is 4 ems wide and limited to 3 digits, and the picker field is limited to 5
 * digits. A not-empty validator is appended to the inherited list.
 */
package com.solrotro.android.widget;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;

import java.util.ArrayList;

import com.solrotro.cepsubesi.R;
import app.core.DigitsMaxLengthFilter;
import app.core.Validator;

/** A specific picker view with prefix used for Branch Code  **/
public class BranchPickerViewWithPrefix extends PickerViewWithPrefix {

	public BranchPickerViewWithPrefix(final Context context) {
		super(context);
	}
	
	public BranchPickerViewWithPrefix(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	protected final  void init(final Context context,final AttributeSet attrs) {
		super.init(context, attrs);
		
		pickerButton.setBackgroundResource(R.drawable.office_btn_selector);
		prefixEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
		pickerEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
		prefixEditText.setEms(4);
		
		final Validator notEmptyValidator = new Validator(getResources().getString(R.string.money_transfer_empty_err));
		// The list is created only if the parent left it null, so earlier validators are kept.
		if(null == validators) validators = new ArrayList<>();
		validators.add(notEmptyValidator);
		
		addInputFilter(prefixEditText, new DigitsMaxLengthFilter(3));
		addInputFilter(pickerEditText, new DigitsMaxLengthFilter(5));
	}
}
