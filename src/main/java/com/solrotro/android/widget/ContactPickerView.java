/*
 * A phone-number field with a contact-picker button. initWithStyle reads the label, hint and
 * button drawable from XML attributes and falls back to defaults. It sets phone input with a
 * PhoneNumberInputFilter and a ContactTextWatcher formatter, and appends a PhoneNumberValidator.
 * The button calls ContactPicker.pickContact; setPickedContact takes a Context and Intent, writes
 * the contact number through setFormatted, validates and tells onAfterContactSelected.
 * phoneChangeListener hears every text change, and isSettingValue lets it tell a picked number
 * from typing.
 */
package com.solrotro.android.widget;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;

import com.solrotro.cepsubesi.R;
import app.core.ContactPicker;
import app.core.ContactTextWatcher;
import app.core.FontHelper;
import app.core.PhoneNumberInputFilter;
import app.core.PhoneNumberValidator;

@SuppressWarnings("unused")
public class ContactPickerView extends PickerView
{
	/** Told after a picked contact's number was put into the field and checked. */
	public ViewWithErrorView.InputListener onAfterContactSelected;

	/** Told after each change of the number in the field, typed or picked. */
	public kotlin.jvm.functions.Function0<kotlin.Unit> phoneChangeListener;

	/** True while setPickedContact puts a picked number into the field. */
	private boolean settingValue;

	private String labelText = "";
	private String hintText = "";
	/**
	 * -1 means no drawable attribute was given; initWithStyle then uses the contact selector.
	 */
	private int buttonDrawableResId = -1;
	
	public ContactPickerView(Context context)
	{
		super(context);
	}

	public ContactPickerView(Context context, AttributeSet attrs)
	{
		super(context, attrs, R.layout.contact_picker_view);
	}
	
	@Override
	protected final void initWithStyle(Context context, AttributeSet attrs, int defStyle)
	{
		super.initWithStyle(context, attrs, defStyle);
		
		if(attrs!=null){
			TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.PickerView);
			String attrString;
			
			attrString = array.getString(R.styleable.PickerView_picker_label_text);
			// Blank attribute values are ignored so the defaults below apply.
			if(attrString != null && !"".equals(attrString.trim())) labelText = attrString;
			
			attrString = array.getString(R.styleable.PickerView_picker_hint);
			if(attrString != null && !"".equals(attrString.trim())) hintText = attrString;
			
			buttonDrawableResId = array.getResourceId(R.styleable.PickerView_picker_button_drawable, -1);
			
			array.recycle();
		}
		
		if(labelText == null || "".equals(labelText)) labelText = context.getResources().getString(R.string.mobile_phone_number);
		if(hintText == null || "".equals(hintText)) hintText = "5xxxxxxxxx";
		
		if(-1 == buttonDrawableResId) buttonDrawableResId = R.drawable.contact_picker_selector;
		button.setBackgroundResource(buttonDrawableResId);
		
		editText.setHint(hintText);
		labelView.setText(labelText);
		
		editText.setInputType(InputType.TYPE_CLASS_PHONE);
		addInputFilter(editText, new PhoneNumberInputFilter());
		formatter = new ContactTextWatcher();
		// The listener field is read on each change, so it can be assigned after construction; it
		// also runs for text written by setPickedContact.
		editText.addTextChangedListener(new android.text.TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(android.text.Editable editable) {
				if (phoneChangeListener != null) {
					phoneChangeListener.invoke();
				}
			}
		});
		PhoneNumberValidator phoneValidator = new PhoneNumberValidator(context);
		// validators may still be null here; the list is created before the phone validator is
		// appended.
		if(validators == null) {
			validators = new ArrayList<>();
		}
		validators.add(phoneValidator);
		FontHelper.applySansSerif(editText);
		setPickerButtonClickedListener(new OnButtonClickedListener() {
			
			@Override
			public void onButtonClicked() {
				// context is the one passed to initWithStyle.
				ContactPicker.pickContact(context);
			}
		});
	}
	
	public void setPickedContact(Context context, Intent data)
	{
		// The flag brackets setFormatted so listeners fired by the text change see isSettingValue
		// true; validation and the callback run after it is cleared.
		settingValue = true;
		super.setFormatted(ContactPicker.getContactNumber(context, data));
		settingValue = false;
		validate();
		if (onAfterContactSelected != null) {
			onAfterContactSelected.onInput();
		}
	}
	
	public boolean isSettingValue()
	{
		return settingValue;
	}

	@Override
	public final View getBackgroundView()
	{
		return findViewById(R.id.pickerInputLayout);
	}
	
	@Override
	public final EditText getEditText()
	{
		return editText;
	}
	
	public final void hideButton()
	{
		// INVISIBLE keeps the button's space in the layout.
		this.button.setVisibility(View.INVISIBLE);
	}
}
