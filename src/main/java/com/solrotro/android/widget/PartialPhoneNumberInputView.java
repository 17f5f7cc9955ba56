/*
 * A phone-number input split into three edit fields: operator code, first part and second part.
 * Its value is their concatenation, checked by a PhoneNumberValidator. init inflates the layout,
 * applies the label and help-icon attributes, wires a contact-picker button, limits the first part
 * to three characters and adds the validator, then calls the superclass init. A picked contact
 * comes back through setPickedContact, which fills only the first part and then revalidates. All
 * three fields share the superclass's focusChangeListener.
 */
package com.solrotro.android.widget;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import app.core.ActionGuard;
import com.solrotro.cepsubesi.R;
import app.core.ContactPicker;
import app.core.ContactTextWatcher;
import app.core.InputLengthFilter;
import app.core.PhoneNumberValidator;

public class PartialPhoneNumberInputView extends ViewWithErrorView {
	
	private EditText operatorCodeEditText;
	private EditText firstPartEditText;
	private EditText secondPartEditText;
	private ImageView pickerButton;


	public PartialPhoneNumberInputView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public PartialPhoneNumberInputView(Context context) {
		super(context);
	}
    
	@Override
	protected final void init(final Context context, AttributeSet attrs) {
		
        // Set before super.init runs at the end of this method, so the superclass already sees the
        // cleared flag when it initialises.
        checkOnFocusChanged = false;
                
		View.inflate(context, R.layout.partial_phone_number_view_text_input_layout, this);
		
		this.operatorCodeEditText = (EditText) findViewById(R.id.operator_code);
		this.firstPartEditText = (EditText) findViewById(R.id.first_part);
		this.secondPartEditText = (EditText) findViewById(R.id.second_part);
		
		if (attrs != null) 
		{

			TypedArray typedArray = context.obtainStyledAttributes(attrs,
					R.styleable.LabelView);

			String labelText = typedArray.getString(R.styleable.LabelView_label_text);

			if (labelText != null && !labelText.equals("")) {
				((TextView) findViewById(R.id.phoneNumberLabelTextView))
						.setText(labelText);
			}

			typedArray.recycle();
			
			typedArray = context.obtainStyledAttributes(attrs,
					R.styleable.ViewWithHelpIcon);

			boolean helpIconVisible = typedArray.getBoolean(
					R.styleable.ViewWithHelpIcon_help_icon_visible, false);

			ImageView helpButton = (ImageView) findViewById(R.id.helpButton);
			
			// When attrs is null this whole block is skipped, and the help icon keeps the
			// visibility the layout gives it.
			if (helpIconVisible) 
			{
				helpButton.setVisibility(VISIBLE);	
			}
			else
			{
				helpButton.setVisibility(GONE);
			}

			typedArray.recycle();
		}
		
		pickerButton = (ImageView) this.findViewById(R.id.pickerButton);
		pickerButton.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
            	// The tap goes ahead when the context is not an ActionGuard, or when it is one and
            	// isClickAllowed returns true. An ActionGuard context that returns false turns the
            	// tap into a no-op.
            	boolean proceed = !(getContext() instanceof ActionGuard) || ((ActionGuard) getContext()).isClickAllowed();
            	
            	if (proceed)
            	{
            		// Only starts the pick with the context captured in init. The returned Intent
            		// data is turned into digits by setPickedContact.
            		ContactPicker.pickContact(context);
            	}
            }
        });
		
		// Caps the first part at three characters, which matches the three-character slice
		// setPartialPhoneNumber writes into it.
		addInputFilter(this.firstPartEditText, new InputLengthFilter(3));
		
		PhoneNumberValidator phoneNumberValidator = new PhoneNumberValidator(context);

		// The list may already hold validators, so it is created only when missing, and the phone
		// validator is appended to it.
		if(validators == null){
			validators = new ArrayList<>();
		}

		validators.add(phoneNumberValidator);
		super.init(context, attrs);
	}
	
	@Override
	public void setFocusChangedListener()
	{
		// One shared listener means leaving any of the three fields triggers the same focus
		// handling.
		this.operatorCodeEditText.setOnFocusChangeListener(focusChangeListener);
		this.firstPartEditText.setOnFocusChangeListener(focusChangeListener);
		this.secondPartEditText.setOnFocusChangeListener(focusChangeListener);
	}
	
	public void setPhoneNumber(String phoneNumber) {
		// Needs at least 8 characters, or substring throws. For a 13-character string, indexes 5
		// to 7 fill the operator code and indexes 9 to 12 fill the second part. The first part is
		// left untouched.
		operatorCodeEditText.setText(phoneNumber.substring(5, 8));
		secondPartEditText.setText(phoneNumber.substring(phoneNumber.length() - 4));
	}
	
	public void setPartialPhoneNumber(String partialPhoneNumber) {
		// Needs at least 6 characters. Indexes 3 to 5 become the first part, so "abcdef" writes
		// "def".
		firstPartEditText.setText(partialPhoneNumber.substring(3, 6));
	}
	
	/**
	 * Intentionally empty. Validation on losing focus is done in onFocusChanged instead.
	 */
	@Override
	public final void onFocusStateChanged(boolean gainFocus) {
	}
	
	@Override
	public void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect){
		super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
		// Gaining focus requests focus again. Losing focus validates the combined number.
		if(gainFocus){
			requestFocus();
		}else{
			validate();
		}
		
	}
	
	@Override
	public final String getValue() {
		// Concatenates the three fields without separators: "532", "123" and "4567" give
		// "5321234567". Empty fields add nothing, so the length varies.
		return operatorCodeEditText.getText().toString() + firstPartEditText.getText() + secondPartEditText.getText();
	}

	public void setPickedContact(Context context, Intent data) {
		String phoneNumber = ContactPicker.getContactNumber(context, data);
		ContactTextWatcher contactTW = new ContactTextWatcher();
		// The contact number is first reduced by ContactTextWatcher. setPartialPhoneNumber then
		// keeps only characters 3 to 5 of the result.
		String partialNumber = contactTW.extractPartialNumber(phoneNumber);

		setPartialPhoneNumber(partialNumber);
		validate();
	}
	
	public void setHelpButtonListener(OnClickListener listener){
		ImageView helpIcon = (ImageView) findViewById(R.id.helpButton);
		helpIcon.setOnClickListener(listener);
	}
	
	public enum PartialPhoneNumberField
    {
        OPERATOR_CODE,
        FIRST_PART,
        SECOND_PART
    }
	
	public void setNextFocusDownId(PartialPhoneNumberField field , int nextFocusDownView){
		// A null field matches no branch, so nothing changes.
		if(PartialPhoneNumberField.OPERATOR_CODE == field){
			operatorCodeEditText.setNextFocusDownId(nextFocusDownView);
		}else if( PartialPhoneNumberField.FIRST_PART == field){
			firstPartEditText.setNextFocusDownId(nextFocusDownView);
		}else if( PartialPhoneNumberField.SECOND_PART == field){
			secondPartEditText.setNextFocusDownId(nextFocusDownView);
		}
	}

	@Override
	public final View getBackgroundView() {
		return findViewById(R.id.partialPhoneNumberInputViewWithErrorView);
	}
	
	@Override
	public final EditText getEditText() {
		// Both this and getIconTextView return the first part, the field that is length-limited
		// and filled from contacts.
		return firstPartEditText;
	}
	
	@Override
	public final EditText getIconTextView() {
		return firstPartEditText;
	}
}
