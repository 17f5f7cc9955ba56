/*
 * Holds a variable number of email entry rows in a container LinearLayout, plus an add button that
 * inserts a new empty SimpleEmailRow at index 1. Child 0 is not a row, and the button refuses to
 * add once the row limit in maxItemCount is reached. Each row carries its own validators:
 * required, email format, KEP address, and duplicates against the addresses present when the row
 * was made. isValid checks every row first, then the container-level validators from
 * applyValidation, unless the session sending type is "I". getEmailList gathers the non-empty
 * addresses from both editable and prefilled rows.
 */
package com.solrotro.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.valranix.appconnect.sdk.AppConnectInternal;

import java.util.ArrayList;

import app.core.DuplicateEmailValidator;
import app.core.EmailValidator;
import app.core.EmailListValidator;
import app.core.KepAddressValidator;
import app.core.MaxEmailCountValidator;
import com.solrotro.cepsubesi.R;
import app.core.Validator;
import app.core.SessionStore;

public class DynamicEditableEmailView extends ViewWithErrorView {

	public LinearLayout container;
	private GBTextView headerTextView;
	private Button addButton;
	private String sendingType;
	/**
	 * Limit used only by the add button; applyValidation takes its own count, so setMaxItemCount
	 * does not change the validator's limit.
	 */
	private int maxItemCount = 7;

	public DynamicEditableEmailView(Context context) {
		super(context);
		initViews(context, null);
	}

	public DynamicEditableEmailView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context, attrs);
	}

	public DynamicEditableEmailView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context, attrs);
	}

	@Override
	public final boolean isValid() {
		for (int i = 0; i < container.getChildCount(); i++) {
			if (container.getChildAt(i) instanceof SimpleEmailRow && !((ViewWithErrorView) container.getChildAt(i)).isValid()) {
				return false;
			}
		}

		// For sending type "I", valid rows are enough and the container-level validators are
		// skipped.
		if (!TextUtils.isEmpty(sendingType) && sendingType.equals("I")) {
			return true;
		}

		return super.isValid();
	}

	private void initViews(Context context, AttributeSet attrs) {
		// Inflated straight into this view, so the child views are found on this and not on a
		// wrapper.
		inflate(context, R.layout.dynamic_editable_email_view, this);

		// Read once at construction; later changes to the session value are not seen by isValid.
		sendingType = (String) SessionStore.get("sendingType");
		container = (LinearLayout) findViewById(R.id.linearLayout);
		headerTextView = (GBTextView) findViewById(R.id.headerTextView);
		addButton = (Button) findViewById(R.id.addButton);

		if (attrs != null) {
			TypedArray styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.DynamicEditableEmailView);
			String str = styledAttributes.getString(R.styleable.DynamicEditableEmailView_dynamic_editable_email_header_text);
			// An empty or missing attribute keeps the layout's text; the same holds for the button
			// text below.
			if (str != null && !"".equals(str)) {
				headerTextView.setText(str);
			}
			str = styledAttributes.getString(R.styleable.DynamicEditableEmailView_dynamic_editable_email_button_text);
			if (str != null && !"".equals(str)) {
				addButton.setText(str);
			}
			styledAttributes.recycle();
		}
		addButton.setOnClickListener(new OnClickListener() {
			@Override
			public final void onClick(View v) {
				AppConnectInternal.collectButtonClickEvent(v);
				// Child 0 is not counted as a row. With the default maximum of 7, the error shows
				// at 8 or more children; below that a row is added.
				if (container.getChildCount() - 1 >= maxItemCount) {
					// The limit is inserted into the string resource as text, for example "7".
					String number = String.format(getResources().getString(R.string.max_number_email_validation_message), String.valueOf(maxItemCount));
					showError(number);
				} else {
					hideError();
					addEmptyRow();
				}
			}
		});
	}

	public void setHeaderText(String text) {
		headerTextView.setText(text);
	}

	public void setHeaderText(int res) {
		headerTextView.setText(res);
	}

	/**
	 * Swaps the container for rows and lookups, but validators created earlier by applyValidation
	 * keep the container they were given.
	 */
	public void setLinearLayout(LinearLayout linearLayout) {
		container = linearLayout;
	}

	@Override
	public void setFocusChangedListener() {

	}

	@Override
	public final EditText getIconTextView() {
		return null;
	}

	@Override
	public final View getBackgroundView() {
		return null;
	}

	@Override
	public final EditText getEditText() {
		return null;
	}

	@Override
	public final String getValue() {
		return null;
	}

	/**
	 * Call after the final container is set, since both validators receive the current container
	 * object.
	 */
	public final void applyValidation(int maxItemCount) {
		String errorMessage = getResources().getString(R.string.max_number_email_validation_message);
		String notValidMessage = getResources().getString(R.string.err_not_valid_e_mail_address);
		addValidator(new MaxEmailCountValidator(container, maxItemCount, errorMessage));
		addValidator(new EmailListValidator(container, notValidMessage));
	}

	public void setMaxItemCount(int maxItemCount) {
		this.maxItemCount = maxItemCount;
	}

	/**
	 * Unlike addEmptyRow, this appends at the end, fills in the text and leaves the add button's
	 * state unchanged.
	 */
	public final void addEmailRow(String text) {
		SimpleEmailRow simpleEmailRow = new SimpleEmailRow(new ContextThemeWrapper(getContext(), R.style.MergedComponentTheme));
		simpleEmailRow.setLabelText(getResources().getString(R.string.mail_entry_eposta_address_selection));
		simpleEmailRow.setText(text);
		simpleEmailRow.setMaxLength(50);
		simpleEmailRow.addValidator(new Validator(getResources().getString(R.string.please_enter)));
		simpleEmailRow.addValidator(new EmailValidator(getResources().getString(R.string.err_not_valid_e_mail_address)));
		simpleEmailRow.addValidator(new KepAddressValidator(getResources().getString(R.string.err_kep_define_e_mail_address)));
		// The duplicate list is built now, before this row is added, so it holds the other rows'
		// current non-empty addresses but not this row's address.
		simpleEmailRow.addValidator(new DuplicateEmailValidator(getEmailList(), getResources().getString(R.string.same_email_validation_text)));
		simpleEmailRow.setOnTextChangedListener(new SimpleEmailRow.OnTextChangedListener() {
			@Override
			public final void onTextChanged(String text) {
				// Non-empty text enables the button and returns without clearing the error. Empty
				// text enables it only if isAllFilled finds no empty row, then hides the error.
				if (text.length() > 0) {
					addButton.setEnabled(true);
					return;
				} else if (isAllFilled()) {
					addButton.setEnabled(true);
				} else {
					addButton.setEnabled(false);
				}
				hideError();
			}
		});

		container.addView(simpleEmailRow);
	}

	public final void addEmptyRow() {
		// New rows go at index 1, so child 1 is the newest row. If that row is still empty,
		// nothing is added, which stops blank rows from stacking up.
		View view = container.getChildAt(1);
		if (view instanceof SimpleEmailRow) {
			if (!TextUtils.isEmpty(((SimpleEmailRow) view).inputEditText.getText())) {
				SimpleEmailRow simpleEmailRow = new SimpleEmailRow(new ContextThemeWrapper(getContext(), R.style.MergedComponentTheme));
				simpleEmailRow.setLabelText(getResources().getString(R.string.mail_entry_eposta_address_selection));
				simpleEmailRow.setMaxLength(50);
				simpleEmailRow.addValidator(new Validator(getResources().getString(R.string.please_enter)));
				simpleEmailRow.addValidator(new EmailValidator(getResources().getString(R.string.err_not_valid_e_mail_address)));
				simpleEmailRow.addValidator(new KepAddressValidator(getResources().getString(R.string.err_kep_define_e_mail_address)));
				simpleEmailRow.addValidator(new DuplicateEmailValidator(getEmailList(), getResources().getString(R.string.same_email_validation_text)));
				// The button stays disabled until the new row gets text, as handled by the
				// listener below.
				addButton.setEnabled(false);
				// Same object as the outer instance; the listener calls isAllFilled and hideError
				// through it.
				final DynamicEditableEmailView self = this;
				simpleEmailRow.setOnTextChangedListener(new SimpleEmailRow.OnTextChangedListener() {
					@Override
					public final void onTextChanged(String text) {
						if (text.length() > 0) {
							addButton.setEnabled(true);
							return;
						} else if (self.isAllFilled()) {
							addButton.setEnabled(true);
						} else {
							addButton.setEnabled(false);
						}
						self.hideError();
					}
				});
				container.addView(simpleEmailRow, 1);
			}
		} else {
			// Reached when child 1 is not a SimpleEmailRow. For example, getChildAt returns null
			// when only child 0 exists, and the row is then inserted at index 1.
			SimpleEmailRow simpleEmailRow = new SimpleEmailRow(new ContextThemeWrapper(getContext(), R.style.MergedComponentTheme));
			simpleEmailRow.setLabelText(getResources().getString(R.string.mail_entry_eposta_address_selection));
			simpleEmailRow.setMaxLength(50);
			simpleEmailRow.addValidator(new Validator(getResources().getString(R.string.please_enter)));
			simpleEmailRow.addValidator(new EmailValidator(getResources().getString(R.string.err_not_valid_e_mail_address)));
			simpleEmailRow.addValidator(new KepAddressValidator(getResources().getString(R.string.err_kep_define_e_mail_address)));
			simpleEmailRow.addValidator(new DuplicateEmailValidator(getEmailList(), getResources().getString(R.string.same_email_validation_text)));
			addButton.setEnabled(false);
			simpleEmailRow.setOnTextChangedListener(new SimpleEmailRow.OnTextChangedListener() {
				@Override
				public final void onTextChanged(String text) {
					if (text.length() > 0) {
						addButton.setEnabled(true);
						return;
					} else if (isAllFilled()) {
						addButton.setEnabled(true);
					} else {
						addButton.setEnabled(false);
					}
					hideError();
				}
			});
			container.addView(simpleEmailRow, 1);
		}
	}

	/**
	 * True when no SimpleEmailRow has empty text, including when there are no rows; prefilled rows
	 * are not checked.
	 */
	public final boolean isAllFilled() {
		for (int i = 0; i < container.getChildCount(); i++) {
			View view = container.getChildAt(i);
			if (view instanceof SimpleEmailRow && TextUtils.isEmpty(((SimpleEmailRow) view).inputEditText.getText())) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Builds a new list on every call, in child order; duplicates are kept and empty values are
	 * skipped.
	 */
	public final ArrayList<String> getEmailList() {
		ArrayList<String> emailList = new ArrayList<>();
		for (int i = 0; i < container.getChildCount(); i++) {
			View view = container.getChildAt(i);
			if (view instanceof SimpleEmailRow) {
				String value = ((SimpleEmailRow) view).getValue();
				if (!value.isEmpty()) {
					emailList.add(value);
				}
			}
			if (view instanceof PrefilledEmailRow) {
				// A prefilled row's address is read straight from its valueText view.
				String value = ((PrefilledEmailRow) view).valueText.getText().toString();
				if (!value.isEmpty()) {
					emailList.add(value);
				}
			}
		}
		return (emailList);
	}
}
