/*
 * Shows a label above a list of checkboxes, one per non-null ComboItem, and updates each item's
 * selected flag as its box changes. init inflates the layout and reads the label attribute.
 * setDataObject stores the items, builds the rows and registers this view as the listener of every
 * box. Each box carries a tag "checkbox<n>", where n counts only non-null items, and
 * getItemForButton turns that tag back into the item for onCheckedChanged and setChecked. validate
 * scans the boxes in groupLayout and, when required is set, demands that at least one is checked;
 * setDataObject must run before any method that reads items.
 */
package com.solrotro.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.solrotro.android.dialog.ComboItem;

import java.util.ArrayList;
import java.util.List;

import com.solrotro.cepsubesi.R;

public class CheckboxMultipleSelectionView extends ViewWithErrorView implements CompoundButton.OnCheckedChangeListener
{	
	/**
	 * Set by setDataObject; null entries get no row and are skipped when tag indexes are counted.
	 */
	private List<ComboItem> items;
	/**
	 * When false, validate returns true without looking at any box.
	 */
	public boolean required;
	/**
	 * setDataObject adds two children per item, an image and then its checkbox, so a container
	 * that starts empty holds its checkboxes at odd positions.
	 */
	private LinearLayout groupLayout;
	
	/**
	 * Read from resources when the view is constructed; validate shows it when no box is checked.
	 */
	private String defaultErrorMessage = getResources().getString(R.string.please_choose_one);

	public CheckboxMultipleSelectionView(Context context)
	{
		super(context);
	}
	
	public CheckboxMultipleSelectionView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	protected final void init(Context context, AttributeSet attrs)
	{
		inflate(context, R.layout.checkbox_selection_view, this);
		
		groupLayout = (LinearLayout) findViewById(R.id.radioGroupLayout);
		TextView label = (TextView) findViewById(R.id.radioLabelTextView);
		// A missing, blank or whitespace-only label attribute leaves the label text from the
		// layout unchanged.
		if(attrs != null){
			TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RadioButtonView);
			String labelText = array.getString(R.styleable.RadioButtonView_radio_button_label_text);
			boolean isEmpty = true;
			if(labelText != null && !labelText.trim().equals("")){
				isEmpty = false;
			}
			if(!isEmpty){
				label.setText(labelText);
			}
			array.recycle();
		}
		super.init(context, attrs);
	}
	
	/**
	 * Only boxes already in groupLayout get the listener, so call this after setDataObject; it
	 * replaces this view as their listener, and onCheckedChanged then stops updating the item
	 * flags.
	 */
	public void setOnCheckChangedListener(CompoundButton.OnCheckedChangeListener listener)
	{
		for (int i = 0; i < groupLayout.getChildCount(); i++) {
			View view = groupLayout.getChildAt(i);
			if (view instanceof CheckBox) {
				CheckBox checkBox = (CheckBox) view;
				checkBox.setOnCheckedChangeListener(listener);
			}
		}
	}
	
	/**
	 * Example: items [A (selected), null, B] give [A]; items must already be set by setDataObject.
	 */
	public final ArrayList getSelectedItems()
	{
		ArrayList selectedList = new ArrayList();
		for (ComboItem i : items) {
			if (i != null && i.selectedItem)
				selectedList.add(i);
		}

		return selectedList;
	}
	
	public void setDataObject(List<ComboItem> items)
	{
		this.items = items;
		
		// count numbers only non-null items: for [A, null, B], A gets tag checkbox0 and B gets
		// checkbox1.
		int count = 0;
		for (ComboItem l : items) {
			if (l != null) {
				LinearLayout newLinearLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.checkbox_button_layout, null);

				CheckBox checkBox = (CheckBox) newLinearLayout.getChildAt(1);

				// The current child count is where this item's two views are appended; nothing
				// already in the container is removed, so a second call adds rows after the first
				// ones.
				int count1 = ((LinearLayout) findViewById(R.id.radioGroupLayout)).getChildCount();

				if (checkBox != null) {
					checkBox.setTag("checkbox" + count);
					checkBox.setId(checkBox.hashCode());

					checkBox.setText(l.displayName);
					count++;

					// The starting state is set before this view is registered as listener below,
					// so it does not fire onCheckedChanged.
					if (l.selectedItem)
						checkBox.setChecked(true);
					else
						checkBox.setChecked(false);
				}

				ImageView imageView = (ImageView) newLinearLayout.getChildAt(0);
				LinearLayout.LayoutParams paramsRow = (LinearLayout.LayoutParams) checkBox.getLayoutParams();

				// Both views must leave the inflated row first, because Android refuses to add a
				// view that still has a parent.
				newLinearLayout.removeView(imageView);
				newLinearLayout.removeView(checkBox);

				((LinearLayout) findViewById(R.id.radioGroupLayout)).addView(imageView, count1,
						imageView.getLayoutParams());
				((LinearLayout) findViewById(R.id.radioGroupLayout)).addView(checkBox, count1 + 1, paramsRow);

				((LinearLayout) findViewById(R.id.radioGroupLayout)).getChildAt(count1 + 1).setLayoutParams(paramsRow);
				
				checkBox.setOnCheckedChangeListener(this);
			}
		}
	}

	/** Enables or disables the box of the item with this display value (a disabled box cannot be toggled). */
	public void setCheckBoxEnabled(String displayValue, boolean enabled)
	{
		if (items == null || displayValue == null)
			return;
		// position follows the same non-null count as the tags, so the nth non-null item maps to
		// tag checkbox n; every item with a matching displayValue is changed.
		int position = 0;
		for (ComboItem item : items) {
			if (item != null) {
				if (displayValue.equals(item.displayValue)) {
					View checkBox = findViewWithTag("checkbox" + position);
					if (checkBox != null)
						checkBox.setEnabled(enabled);
				}
				position++;
			}
		}
	}

	/**
	 * context is ignored.
	 */
	@Deprecated
	public void setDataObject (ArrayList<ComboItem> items, Context context)
	{
		setDataObject(items);
	}
	
	public final ComboItem getItemForButton(CompoundButton button)
	{
		// Example: tag "checkbox1" yields index 1; a tag that is missing or not of this form
		// throws.
		int index = Integer.valueOf(((String) button.getTag()).replaceAll("checkbox", ""));
		// The index counts non-null items only, matching the tags set in setDataObject.
		for (ComboItem item : items) {
			if (item != null && index-- == 0)
				return item;
		}
		return null;
	}

	public void setRadioTextWithIndex(int index, String text)
	{
	    // Looks in a RadioGroup with id radioGroupView and takes every second child, so index 1
	    // reads child 2.
	    RadioButton button = (RadioButton) ((RadioGroup) findViewById(R.id.radioGroupView)).getChildAt(index * 2);
	    button.setText(text);
	}
	
	@Override
	public final void showError(String errorMessage)
	{
		super.showError(errorMessage);
	}
	
	@Override
	public final boolean validate()
	{
		if(!required){
			return true;
		}
		boolean isChecked = false;
		for (int i = 0; i < groupLayout.getChildCount(); i++) {
			View view = groupLayout.getChildAt(i);
			if (view instanceof CheckBox) {
				CheckBox checkBox = (CheckBox) view;
				if(checkBox.isChecked()){
					isChecked = true;
					break;
				}
			}
		}
		// With no box checked, the default message is shown and super.validate is not run.
		if(!isChecked){
			super.showError(defaultErrorMessage);
			return false;
		}
		return super.validate();
	}
	
	@Override
	public final void hideError()
	{
		super.hideError();
	}

	@Override
	public final EditText getEditText()
	{
		return null;
	}

	@Override
	public void setFocusChangedListener()
	{
		this.setOnFocusChangeListener(focusChangeListener);
	}

	/**
	 * Selections are read through getSelectedItems, not as a string value.
	 */
	@Override
	public final String getValue()
	{
		return "";
	}

	@Override
	public final View getBackgroundView()
	{
		return null;
	}
	
	public void setLabelText(String text)
	{
	    TextView label = (TextView) findViewById(R.id.radioLabelTextView);

		boolean isEmpty = true;
		// Null or blank text leaves the label as it was.
		if(text != null && !text.trim().equals("")){
			isEmpty = false;
		}
		if(!isEmpty){
			label.setText(text);
		}
	}

	@Override
	public final EditText getIconTextView()
	{
		return null;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		// The item is found from the box's tag, and its flag is flipped rather than set from
		// isChecked.
		buttonView.setChecked(isChecked);
		ComboItem item = getItemForButton(buttonView);
		item.setSelectedItem(!item.isSelected());
	}
	
	/**
	 * Stops at the first box whose item's displayValue matches; if the box changes state,
	 * onCheckedChanged runs for it.
	 */
	public void setChecked(String displayValue, boolean isChecked){
		for (int i = 0; i < groupLayout.getChildCount(); i++) {
			View view = groupLayout.getChildAt(i);
			boolean done = false;
			if (view instanceof CheckBox) {
				CheckBox checkBox = (CheckBox) view;
				if(getItemForButton(checkBox).displayValue.equals(displayValue)){
					checkBox.setChecked(isChecked);
					done = true;
				}
			}
			if(done){
				break;
			}
		}
	}
}
