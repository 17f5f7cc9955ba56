/*
 * Compound input for a phone number split into a country-code field and a number field, with an
 * optional label above them. init inflates the layout, finds the two GBEditText fields and the
 * label, reads the label text and error message from XML attributes, prefills the country code and
 * adds length filters. It then hands over to the base ViewWithErrorView init. getValue joins both
 * fields with a hyphen, while getEditText and the focus handling point at the number field, so the
 * base class works mainly against that field.
 */
package com.solrotro.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import com.solrotro.android.widget.material.GBEditText;

import com.solrotro.cepsubesi.R;
import app.core.LengthLimitInputFilter;

public class SimplePhoneNumberInputView extends ViewWithErrorView {
	
	public enum Field {
		FIRST_TEXT, SECOND_TEXT
	}
	
	private GBTextView labelTextView;
	
	/**
	 * Kept as-is when no attributes are given; when attributes are present, init replaces it and
	 * falls back to R.string.err.
	 */
	public String defaultErrorMessage = getResources().getString(R.string.err_telephone_validator);
	public GBEditText countryCodeEditText;
	public GBEditText phoneNumberEditText;

	public SimplePhoneNumberInputView(Context context) {
		super(context);
	}
	
	/**
	 * Sets the ime options of the fields.
	 * 
	 * @param imeOptions
	 *            the IME options to set (@see
	 *            {@link EditorInfo#imeOptions}).
	 */
	public void setImeOptions(int imeOptions) {
		countryCodeEditText.setImeOptions(imeOptions);
		phoneNumberEditText.setImeOptions(imeOptions);
	}

	public SimplePhoneNumberInputView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected final void init(Context context, AttributeSet attrs) {
		// The layout must be inflated first, because the findViewById lookups below need its
		// children.
		inflateLayout(context);
		countryCodeEditText = (GBEditText) findViewById(R.id.country_code);
		phoneNumberEditText = (GBEditText) findViewById(R.id.phone_number);
		labelTextView = (GBTextView) findViewById(R.id.telephoneLabelTextView);
		if (null != attrs) {
			TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LabelView);
			defaultErrorMessage = a.getString(R.styleable.LabelView_label_default_err_message);
			// A missing or empty attribute falls back to the generic R.string.err message.
			if (null == defaultErrorMessage || "".equals(defaultErrorMessage)) {
				defaultErrorMessage = context.getResources().getString(R.string.err);
			}
			String labelText = a.getString(R.styleable.LabelView_label_text);
			// A null or whitespace-only label hides the label view with GONE, so it takes no
			// space.
			if ((null == labelText) || ("".equals(labelText.trim()))) {
				labelTextView.setVisibility(View.GONE);
			} else {
				labelTextView.setText(labelText);
				labelTextView.setVisibility(View.VISIBLE);
			}
			
			// The TypedArray has to be recycled once all attributes are read.
			a.recycle();
		}
		// Prefills "90", then gives the code field a LengthLimitInputFilter of 4 and the number
		// field one of 15, all before the base init runs.
		setCountryCode();
		addInputFilter(countryCodeEditText, new LengthLimitInputFilter(4));
		addInputFilter(phoneNumberEditText, new LengthLimitInputFilter(15));
		// Runs after the fields are found, so if the base init uses the overridden getters such as
		// getEditText, they return the fields.
		super.init(context, attrs);
		countryCodeEditText.setOnKeyListener(new EditorKeyListener());
		phoneNumberEditText.setOnKeyListener(new EditorKeyListener());
	}

	/**
	 * Inflates the view's layout; a subclass with its own layout (the same fields and more)
	 * overrides it.
	 */
	protected void inflateLayout(Context context) {
		inflate(context, R.layout.phone_number_view_text_input_layout, this);
	}

	/**
	 * Same rule as the attribute in init, but the old text is also cleared when the label is
	 * hidden.
	 */
	public void setLabelText(String labelText) {
		if ((null == labelText) || ("".equals(labelText.trim()))) {
			labelTextView.setText("");
			labelTextView.setVisibility(View.GONE);
		} else {
			labelTextView.setText(labelText);
			labelTextView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public final void onFocusStateChanged(boolean hasFocus) {
		// Focus arriving on the compound view is passed on to the number field; losing focus does
		// nothing.
		if (hasFocus) {
			phoneNumberEditText.requestFocus();
		}
	}

	@Override
	public final String getValue() {
		// For example, code "90" and number "5321234567" give "90-5321234567"; two empty fields
		// give "-".
		return countryCodeEditText.getText() + "-" + phoneNumberEditText.getText();
	}

	@Override
	public void setFocusChangedListener() {
		// Both fields share the inherited focusChangeListener.
		phoneNumberEditText.setOnFocusChangeListener(focusChangeListener);
		countryCodeEditText.setOnFocusChangeListener(focusChangeListener);
	}

	/** The country code typed in its field, e.g. "90". */
	public final String getCountryCode() {
		return countryCodeEditText.getText().toString();
	}

	/** The number typed in its field, without the country code. */
	public final String getPhoneNumber() {
		return phoneNumberEditText.getText().toString();
	}

	public void setCountryCode() {
		countryCodeEditText.setText("90");
	}

	public void setEnabledCountryCode(boolean isEnabledCountryCode) {
		countryCodeEditText.setEnabled(isEnabledCountryCode);
	}

	public void setPhoneNumber(String phoneNumber) {
		phoneNumberEditText.setText(phoneNumber);
	}

	@Override
	public final EditText getIconTextView() {
		return null;
	}

	@Override
	public final View getBackgroundView() {
		return findViewById(R.id.telephoneViewWithErrorView);
	}

	@Override
	public final EditText getEditText() {
		return phoneNumberEditText;
	}

	/**
	 * FIRST_TEXT sets the next-down target of the number field and SECOND_TEXT sets that of the
	 * country-code field; null matches neither and does nothing.
	 */
	public void setNextFocusDownId(SimplePhoneNumberInputView.Field field, int resId) {
		if (SimplePhoneNumberInputView.Field.FIRST_TEXT == field) {
			phoneNumberEditText.setNextFocusDownId(resId);
		} else if (SimplePhoneNumberInputView.Field.SECOND_TEXT == field) {
			countryCodeEditText.setNextFocusDownId(resId);
		}
	}

}
