/*
 * Picker view for a branch code. After the parent's setup it sets the button background, numeric
 * input, the label, a selection validator and a 5-digit input filter. getDecimalValue reads the
 * picker text as a number.
 */
package com.solrotro.android.widget;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;

import java.math.BigDecimal;
import java.util.ArrayList;

import com.solrotro.cepsubesi.R;
import app.core.DigitsMaxLengthFilter;
import app.core.Validator;

/** A specific picker view used for Branch Code selection  **/
public class BranchPickerView extends PickerView {

	/** The String value holding branch code of the PickerView **/
	public String branchCode;
	
	public BranchPickerView(final Context context) {
		super(context);
	}
	
	public BranchPickerView(final Context context, final AttributeSet attrs) {
		// Only this constructor passes the branch_picker_view layout; the one-argument form relies
		// on whatever the parent does.
		super(context, attrs,R.layout.branch_picker_view);
	}
	
	@Override
	protected final void initWithStyle(final Context context,final AttributeSet attrs, final int defStyle) {
		super.initWithStyle(context, attrs, defStyle);
		
		button.setBackgroundResource(R.drawable.branch_btn_selector);
		editText.setInputType(InputType.TYPE_CLASS_NUMBER);
		labelView.setText(R.string.money_transfer_branch_code);
		
		final Validator selectionValidator = new Validator(getResources().getString(R.string.money_transfer_branch_select_err));
		if(null == validators) validators = new ArrayList<>();
		validators.add(selectionValidator);
		
		addInputFilter(editText, new DigitsMaxLengthFilter(5));
	}
	
	/**
	 * Returns zero instead of throwing when the text is empty or not numeric, so a caller cannot
	 * tell an empty field from "0".
	 */
	public final BigDecimal getDecimalValue() {
		String s = getValue();
		BigDecimal value = BigDecimal.ZERO;
		
		try {
			value = new BigDecimal(s);
		} catch (Exception e) {
			// just avoid exceptions
		}
		
		return value;
	}
	
	public void setPickerButtonImage(final int res) {
		button.setBackgroundResource(res);
	}
}
