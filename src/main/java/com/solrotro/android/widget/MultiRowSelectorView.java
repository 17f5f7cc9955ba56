/*
 * Shows a selector made of a label, a value text that falls back to a default prompt, an icon, and
 * up to eight table rows of label/value/currency cells beneath. init inflates the layout, greys
 * the row cells, reads label, prompt and error message from the SelectorView attributes, and adds
 * an EqualToValidator built from the prompt; clearValidators rebuilds that validator. Rows are
 * addressed by number 1 to 8 through getRow and cells by the enum's ordinal, so each row's
 * children must be in Label, Value, Currency order. getValue reads row 1's value cell rather than
 * the main value text.
 */
package com.solrotro.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.ArrayList;

import com.solrotro.cepsubesi.R;
import app.core.EqualToValidator;
import app.core.Validator;
import app.core.FontHelper;

public class MultiRowSelectorView extends ViewWithErrorView {

	/**
	 * Ordinals serve as child indexes within a row: Label 0, Value 1, Currency 2.
	 */
	public static enum MultiRowLabelTypeEnum {
		Label, Value, Currency
	}

	protected String defaultText;
	protected String errorMessage;
	protected TextView valueTextView;

	/**
	 * setSelectedIndex sets this and resetSelection puts it back to -1.
	 */
	private int selectedIndex = -1;

	public static final int emptyTextColor = Color.parseColor("#b9b9b9");
	public static final int secondaryTextColor = Color.parseColor("#8e8e93");
	/**
	 * Static, so init on any instance overwrites it for every instance; it colours a chosen
	 * value's text.
	 */
	private static int blackColor = Color.WHITE;
	protected TableRow row1;
	protected TableRow row2;
	protected TableRow row3;
	protected TableRow row4;
	protected TableRow row5;
	protected TableRow row6;
	protected TableRow row7;
	protected TableRow row8;
	protected ImageView iconImageView;
	protected TableLayout multiRowTableLayout;

	/*
	 * Do not remove the constructors to access from xml layout files
	 */
	public MultiRowSelectorView(Context context) {
		super(context);
	}

	public MultiRowSelectorView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	static public int getBlackColor() {
		return blackColor;
	}

	@Override
	protected final void init(Context context, AttributeSet attrs) {
		blackColor = getResources().getColor(R.color.black);
		inflate(context, R.layout.multi_row_selector_view, this);
		multiRowTableLayout = (TableLayout) findViewById(R.id.multiRowTableLayout);

		// Default prompt; init replaces it with the selector_default_empty_text attribute when
		// that is non-blank.
		defaultText = getResources().getString(
				R.string.please_choose_one);

		TextView labelTextView = (TextView) findViewById(R.id.labelTextView);
		valueTextView = (TextView) findViewById(R.id.valueTextView);
		iconImageView = (ImageView) findViewById(R.id.iconImageView);
		iconImageView = (ImageView) findViewById(R.id.iconImageView);

		row1 = (TableRow) findViewById(R.id.row1);
		row2 = (TableRow) findViewById(R.id.row2);
		row3 = (TableRow) findViewById(R.id.row3);
		row4 = (TableRow) findViewById(R.id.row4);
		row5 = (TableRow) findViewById(R.id.row5);
		row6 = (TableRow) findViewById(R.id.row6);
		row7 = (TableRow) findViewById(R.id.row7);
		row8 = (TableRow) findViewById(R.id.row8);

		valueTextView.setTextColor(emptyTextColor);

		int numberOfRows = multiRowTableLayout.getChildCount();
		TableRow tempRow = null;
		TextView tempTextView = null;
		int numberOfViewsPerRow = -1;
		// Starts at child 1, so the table's first child is skipped. Every later child must be a
		// TableRow whose children are all TextViews, or the casts fail.
		for (int rowIndex = 1; rowIndex < numberOfRows; rowIndex++) {
			tempRow = (TableRow) multiRowTableLayout.getChildAt(rowIndex);
			numberOfViewsPerRow = tempRow.getChildCount();

			for (int j = 0; j < numberOfViewsPerRow; j++) {
				tempTextView = (TextView) tempRow.getChildAt(j);
				tempTextView.setTextColor(secondaryTextColor);
			}
		}

		labelTextView.setClickable(false);
		valueTextView.setClickable(false);
		iconImageView.setClickable(false);

		// Without attrs, errorMessage stays null, and the validator below is built with that null
		// message.
		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs,
					R.styleable.SelectorView);
			String labelText = a
					.getString(R.styleable.SelectorView_selector_text);
			if (labelText != null && !"".equals(labelText.trim())) {
				labelTextView.setText(labelText);
			}
			String defaultText = a
					.getString(R.styleable.SelectorView_selector_default_empty_text);
			if (defaultText != null && !"".equals(defaultText.trim())) {
				this.defaultText = defaultText;
			}
			String errMessage = a
					.getString(R.styleable.SelectorView_selector_err_message);
			if (errMessage != null && !"".equals(errMessage.trim())) {
				this.errorMessage = errMessage;
			} else {
				errorMessage = context.getResources().getString(
						R.string.please_choose_one);
			}
			a.recycle();
		}

		valueTextView.setText(this.defaultText);
		this.setClickable(true);

		super.checkOnFocusChanged = false;
		// Built from the prompt and the error message in the same way clearValidators rebuilds it,
		// so both paths install the same check.
		EqualToValidator dropDownViewEmptyValidator = new EqualToValidator(
				this.defaultText, this.errorMessage);
		if (validators == null)
			validators = new ArrayList<Validator>();
		validators.add(dropDownViewEmptyValidator);

		// super.init runs last, when the validator list already holds the empty check.
		super.init(context, attrs);

	}

	public void setLabelText(String text) {
		((TextView) findViewById(R.id.labelTextView))
				.setText(text);
	}

	public void setDefaultValueTextForCustomsTax(String value) {
		this.defaultText = value;
		valueTextView.setText(this.defaultText);
		FontHelper.applySansSerif(valueTextView);
		valueTextView.setTextColor(Color.BLACK);
	}

	/**
	 * Blank or null input shows the prompt in the empty colour. Non-blank input is trimmed and
	 * rendered as HTML. It is greyed with the default typeface if it equals the prompt, and
	 * otherwise uses blackColor and sans-serif. Any shown error is hidden.
	 */
	public void setValueText(String value) {

		valueTextView.setText(value);
		if (value != null && !"".equals(value.trim())) {
			valueTextView.setText(Html.fromHtml(value.trim()));

			if (defaultText.equals(value.trim())) {
				valueTextView.setTextColor(emptyTextColor);
				valueTextView.setTypeface(Typeface.DEFAULT);
			} else {
				valueTextView.setTextColor(blackColor);
				FontHelper.applySansSerif(valueTextView);
			}
		} else {
			valueTextView.setText(defaultText);
			valueTextView.setTextColor(emptyTextColor);
		}
		super.hideError();
	}

	/**
	 * Makes the row and its label and value cells visible, and parses the value as HTML. A
	 * rowIndex outside 1 to 8 writes to row 1.
	 */
	public void setLabelAndValue(int rowIndex, String label, String value) {
		TableRow row = getRow(rowIndex);
		TextView lab = (TextView) row.getChildAt(MultiRowLabelTypeEnum.Label
				.ordinal());
		TextView val = (TextView) row.getChildAt(MultiRowLabelTypeEnum.Value
				.ordinal());
		lab.setVisibility(View.VISIBLE);
		val.setVisibility(View.VISIBLE); 
		row.setVisibility(View.VISIBLE);
		lab.setText(label);
		val.setText(Html.fromHtml(value));
	}

	/**
	 * Only the Value cell is parsed as HTML; Label and Currency take plain text. The size is in
	 * sp, and a textSize of zero or less keeps the current size.
	 */
	public void setTextViewCustom(int rowIndex,
			MultiRowLabelTypeEnum labelOrCurrencyOrValue, String text,
			int color, boolean applySansSerif, float textSize) {
		TableRow row = getRow(rowIndex);
		TextView cell = (TextView) row.getChildAt(labelOrCurrencyOrValue
				.ordinal());
		cell.setVisibility(View.VISIBLE);
		row.setVisibility(View.VISIBLE);
		if (labelOrCurrencyOrValue.equals(MultiRowLabelTypeEnum.Value)) {
			cell.setText(Html.fromHtml(text));
		} else {
			cell.setText(text);
		}
		if (labelOrCurrencyOrValue.equals(MultiRowLabelTypeEnum.Currency)) {
			cell.setVisibility(View.VISIBLE);
		}
		cell.setTextColor(color);
		if (textSize > 0) {
			cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
		}
		if (applySansSerif) {
			FontHelper.applySansSerif(cell);
		}

		super.hideError();
	}

	/**
	 * Any number outside 1 to 8, including 0, falls back to row1.
	 */
	private TableRow getRow(int rowTag) {
		switch (rowTag) {
		case 1:
			return row1;
		case 2:
			return row2;
		case 3:
			return row3;
		case 4:
			return row4;
		case 5:
			return row5;
		case 6:
			return row6;
		case 7:
			return row7;
		case 8:
			return row8;
		default:
			return row1;
		}
	}

	public final void hideValueText() {
		this.valueTextView.setVisibility(View.GONE);
	}

	/**
	 * Same flow as the one-argument form, except the prompt colour comes from
	 * R.color.selector_view_empty_text_color and blank input also resets the typeface.
	 */
	public void setValueText(String value, String secondaryValue) {
		valueTextView.setText(value);
		if (value != null && !"".equals(value.trim())) {
			valueTextView.setText(Html.fromHtml(value.trim()));
			if (defaultText.equals(value.trim())) {
				valueTextView.setTextColor(getContext().getResources()
						.getColor(
								R.color.selector_view_empty_text_color));
			} else {
				valueTextView.setTextColor(blackColor);
				FontHelper.applySansSerif(valueTextView);
			}
		} else {
			valueTextView.setText(defaultText);
			valueTextView
					.setTextColor(getContext()
							.getResources()
							.getColor(
									R.color.selector_view_empty_text_color));
			valueTextView.setTypeface(Typeface.DEFAULT);
		}
		super.hideError();
	}

	/*
	 * Empties the first six rows, hides all rows and clears the selection.
	 */
	public final void resetSelection() {
		setValueText(defaultText);
		// setLabelAndValue makes each row visible, so the hiding below has to come after these
		// calls.
		setLabelAndValue(1, "", "");
		setLabelAndValue(2, "", "");
		setLabelAndValue(3, "", "");
		setLabelAndValue(4, "", "");
		setLabelAndValue(5, "", "");
		setLabelAndValue(6, "", "");
		row1.setVisibility(View.GONE);
		row2.setVisibility(View.GONE);
		row3.setVisibility(View.GONE);
		row4.setVisibility(View.GONE);
		row5.setVisibility(View.GONE);
		row6.setVisibility(View.GONE);
		row7.setVisibility(View.GONE);
		row8.setVisibility(View.GONE);
		this.dataObject = null;
		this.dataSource = null;
		selectedIndex = -1;
		hideError();
	}

	/**
	 * Reads row 1's Value cell, not valueTextView.
	 */
	@Override
	public final String getValue() {
		return ((TextView) row1
				.getChildAt(MultiRowLabelTypeEnum.Value.ordinal())).getText()
				.toString();
	}

	@Override
	public final void onFocusStateChanged(boolean hasFocus) {
		;
	}

	@Override
	public final EditText getEditText() {
		return null;
	}

	@Override
	public final EditText getIconTextView() {
		return null;
	}

	@Override
	public void setFocusChangedListener() {
		;
	}

	/**
	 * Clearing the data object also puts the prompt back in the value text.
	 */
	@Override
	public void setDataObject(Object dataObject) {
		super.setDataObject(dataObject);
		if (dataObject == null)
			this.setValueText(defaultText);
	}

	/**
	 * Unlike resetSelection, this leaves the row texts and selectedIndex as they are and only
	 * hides the rows. The prompt restored by setDataObject(null) is set again with the resource
	 * colour and the default typeface.
	 */
	public final void clear() {
		this.setDataObject(null);
		this.dataSource = null;
		valueTextView.setVisibility(View.VISIBLE);
		valueTextView.setText(defaultText);
		valueTextView.setTypeface(Typeface.DEFAULT);
		valueTextView.setTextColor(getContext().getResources().getColor(
				R.color.selector_view_empty_text_color));
		row1.setVisibility(View.GONE);
		row2.setVisibility(View.GONE);
		row3.setVisibility(View.GONE);
		row4.setVisibility(View.GONE);
		row5.setVisibility(View.GONE);
		row6.setVisibility(View.GONE);
		row7.setVisibility(View.GONE);
		row8.setVisibility(View.GONE);
		hideError();
	}

	@Override
	public final View getBackgroundView() {
		return findViewById(R.id.multiRowSelectorViewInputLayout);
	}

	/**
	 * Adds the empty check back after the parent's clear, so the check is present afterwards.
	 */
	@Override
	public final void clearValidators() {
		super.clearValidators();
		EqualToValidator dropDownViewEmptyValidator = new EqualToValidator(
				this.defaultText, this.errorMessage);
		if (validators == null)
			validators = new ArrayList<Validator>();
		validators.add(dropDownViewEmptyValidator);
	}

	public void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
	}

	/**
	 * Only hides the icon; the view's clickable flag is left unchanged.
	 */
	public void setUnclickable() {
		this.iconImageView.setVisibility(View.GONE);
	}
}
