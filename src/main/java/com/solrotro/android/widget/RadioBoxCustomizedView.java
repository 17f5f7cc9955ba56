/*
 * Single-choice list built from separate RadioButton rows rather than a RadioGroup, with mutual
 * exclusion handled by its own listeners. setDataObject inflates one row per item. The
 * checked-change and click listeners keep at most one row checked and share the updating flag
 * between them. validate, getValue and the other overrides of ViewWithErrorView then read the
 * checked state back by row index, matched against the items list.
 */
package com.solrotro.android.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.cepsubesi.R;

import java.util.List;

public class RadioBoxCustomizedView extends ViewWithErrorView {

	private LinearLayout radioGroupView;
	private ImageView helpImage;
	private TextView headerText;
	private List<ComboItem> items;
	private GBTextView labelTextView;
	private boolean needsValidation;
	private RadioButtonClickListener radioButtonClickListener;
	/**
	 * Message shown by validate when no row is checked.
	 */
	private String defaultErrorMessage = getResources().getString(R.string.please_choose_one);
	/**
	 * Set to true by the checked-change listener and cleared at the end of the click listener.
	 * This lets onClick tell whether the click also changed the checked state.
	 */
	private boolean updating = false;

	public interface RadioButtonClickListener {
	}

	public void setNeedsValidationCheck(boolean needsValidationCheck) {
		this.needsValidation = needsValidationCheck;
	}

	public void setRadioButtonClickListener(RadioButtonClickListener radioButtonClickListener) {
		this.radioButtonClickListener = radioButtonClickListener;
	}

	public RadioBoxCustomizedView(Context context) {
		super(context);
	}

	public RadioBoxCustomizedView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected final void init(Context context, AttributeSet attrs) {
		// The row container and header views are looked up here, before delegating to super.init.
		inflate(context, R.layout.radio_button_view_two_lines, this);
		labelTextView = findViewById(R.id.radioLabelTextView);
		radioGroupView = findViewById(R.id.radioGroupView);
		helpImage = findViewById(R.id.helpImageView);
		headerText = findViewById(R.id.headerLinkText);
		super.init(context, attrs);
	}

	public void setHeaderText(String text) {
		headerText.setText(text);
	}

	public void setOnClickListenerHeaderHelpIcon(View.OnClickListener listener) {
		if (helpImage != null)
			helpImage.setOnClickListener(listener);
	}

	public void setDataObject(List<ComboItem> objects) {
		this.items = objects;
		for (ComboItem item : objects) {
			if (item != null) {
				// Each non-null item becomes one inflated row, appended to radioGroupView; null
				// items produce no row.
				ConstraintLayout inflater = (ConstraintLayout) LayoutInflater.from(getContext()).inflate(R.layout.radio_button_layout_two_lines, null);
				RadioButton radioButton = inflater.findViewById(R.id.radio0_try);
				// The button's id is derived from its hashCode, so each inflated button gets its
				// own id instead of the shared layout id.
				radioButton.setId(radioButton.hashCode());
				radioButton.setText(item.displayName);
				radioButton.setChecked(item.getSelectedItem());
				radioButton.setOnCheckedChangeListener(checkedChangeListener);
				radioButton.setOnClickListener(clickListener);
				radioButton.setEnabled(true);
				GBTextView mText = (GBTextView) inflater.findViewById(R.id.text_radio_try);
				mText.setText(item.longDisplayText);
				radioGroupView.addView(inflater);
			}
		}
	}

	@Override
	public final boolean validate() {
		// When validation is off, the check passes at once and super.validate is not consulted.
		if (!needsValidation)
			return true;
		boolean isValid = false;
		for (int i = 0; i < radioGroupView.getChildCount(); i++) {
			ConstraintLayout layout = (ConstraintLayout) radioGroupView.getChildAt(i);
			// Only rows whose first child is a RadioButton count; the scan stops at the first
			// checked one.
			if (layout.getChildAt(0) instanceof RadioButton) {
				RadioButton radioButton = (RadioButton) layout.getChildAt(0);
				if (radioButton.isChecked()) {
					isValid = true;
					break;
				}
			}
		}
		// If no row is checked, the default "choose one" message is shown and the check fails.
		// Otherwise the result comes from the base class check.
		if (!isValid) {
			showError(defaultErrorMessage);
			return false;
		}
		return super.validate();
	}

	/**
	 * Keeps the rows exclusive: the changed button keeps its new state and every other button is
	 * unchecked.
	 */
	CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
		@Override
		public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			AppConnectInternal.collectOnCheckedChangeEvents(buttonView, isChecked);
			updating = true;
			int clickedIndex = -1;
			for (int i = 0; i < radioGroupView.getChildCount(); i++) {
				ConstraintLayout linearLayout = (ConstraintLayout) radioGroupView.getChildAt(i);
				RadioButton buttonSelected = (RadioButton) linearLayout.getChildAt(0);
				if (buttonSelected == buttonView) {
					buttonView.setChecked(isChecked);
					clickedIndex = i;
				} else {
					// The listener is detached while a sibling is unchecked, so that change does
					// not re-enter this method, then it is reattached.
					buttonSelected.setOnCheckedChangeListener(null);
					buttonSelected.setChecked(false);
					buttonSelected.setOnCheckedChangeListener(this);
				}
			}
			if (radioButtonClickListener != null) {
				// The listener declares no callback; the selected item is only looked up.
				items.get(clickedIndex);
			}
		}
	};
	/**
	 * On a tap, CompoundButton changes the checked state, which fires the listener above, before
	 * onClick runs. The inner block therefore runs only when the state did not change, as when an
	 * already-checked RadioButton is tapped again.
	 */
	OnClickListener clickListener = new OnClickListener() {
		@Override
		public final void onClick(final View v) {
			AppConnectInternal.collectButtonClickEvent(v);
			if (needsValidation)
				return;
			if (((RadioButton) v).isChecked()) {
				// Example: tapping a checked row leaves updating false, so the rows are re-synced
				// with only v checked.
				if (!updating && radioButtonClickListener != null) {
					int clickedIndex = -1;
					for (int i = 0; i < radioGroupView.getChildCount(); i++) {
						ConstraintLayout linearLayout = (ConstraintLayout) radioGroupView.getChildAt(i);
						RadioButton buttonSelected = (RadioButton) linearLayout.getChildAt(0);
						if (buttonSelected == (RadioButton) v)
							clickedIndex = i;
						buttonSelected.setOnCheckedChangeListener(null);
						buttonSelected.setChecked(buttonSelected == v);
						buttonSelected.setOnCheckedChangeListener(checkedChangeListener);
					}
					items.get(clickedIndex);
				}
			}
			// Reset so the next tap starts with the flag cleared.
			updating = false;
		}
	};

	@Override
	public final String getValue() {
		for (int i = 0; i < radioGroupView.getChildCount(); i++) {
			ConstraintLayout mLayout = (ConstraintLayout) radioGroupView.getChildAt(i);
			RadioButton buttonSelected = (RadioButton) mLayout.getChildAt(0);
			if (buttonSelected.isChecked()) {
				// The row index i is used as the index into items; the item's displayValue is
				// returned, not its displayName.
				return items.get(i).displayValue;
			}
		}
		// No row is checked.
		return null;
	}

	@Override
	public void setFocusChangedListener() {
		this.radioGroupView.setOnFocusChangeListener(focusChangeListener);
	}

	public void setLabelText(String text) {
		if (!TextUtils.isEmpty(text))
			labelTextView.setText(text);
	}

	public final GBTextView getLabelView() {
		return labelTextView;
	}

	public final Object getItems() {
		return items;
	}

	@Override
	public final EditText getEditText() {
		// There is no text field in this view, so this returns null.
		return null;
	}

	/** No text field, so no pen icon. */
	@Override
	public final EditText getIconTextView() {
		return null;
	}

	/**
	 * The radio rows have no stroked background to colour on an error (the error text shows it).
	 */
	@Override
	public final View getBackgroundView() {
		return null;
	}
}
