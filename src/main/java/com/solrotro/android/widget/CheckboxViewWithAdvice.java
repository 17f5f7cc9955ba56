/*
 * Shows a label, an optional help icon and one row per non-null ComboItem. In each row a checkbox
 * carries the item's displayName and a text view beside it shows its displayValue. setDataObject
 * builds the rows and registers this view as listener, and onCheckedChanged maps a box back to its
 * item through the "checkbox<n>" tag read by getItemForButton. Unlike
 * CheckboxMultipleSelectionView, each checkbox sits inside a nested LinearLayout, so the methods
 * that scan groupLayout look one level down. getDataObject hands out the stored item list, and
 * setTitleHelpIconMessage turns the help icon into a button that opens a dialog.
 */
package com.solrotro.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.app.FragmentActivity;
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
import com.solrotro.android.dialog.GTDialog;

import java.util.ArrayList;
import java.util.List;

import app.core.ActionGuard;
import com.solrotro.cepsubesi.R;

public class CheckboxViewWithAdvice extends ViewWithErrorView implements CompoundButton.OnCheckedChangeListener
{
	private List<ComboItem> items;
	/**
	 * When false, validate passes without checking any box.
	 */
	public boolean required;
	/**
	 * setDataObject adds two children per item: an image, then the nested layout holding the
	 * checkbox and its text view.
	 */
	private LinearLayout groupLayout;
	
	private String defaultErrorMessage = getResources().getString(R.string.please_choose_one);

	public CheckboxViewWithAdvice(Context context)
	{
		super(context);
	}
	
	public CheckboxViewWithAdvice(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	protected final void init(Context context, AttributeSet attrs)
	{
		inflate(context, R.layout.checkbox_view_with_advice, this);
		
		groupLayout = (LinearLayout) findViewById(R.id.radioGroupLayout);
		// setTitleHelpIconMessage later makes this icon visible and gives it a click listener.
		helpIcon = (ImageView) findViewById(R.id.helpImageView);
		TextView labelView = (TextView) findViewById(R.id.radioLabelTextView);
		if(attrs != null){
			TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RadioButtonView);
			String labelText = array.getString(R.styleable.RadioButtonView_radio_button_label_text);
			boolean isEmpty = true;
			if(labelText != null && !labelText.trim().equals("")){
				isEmpty = false;
			}
			if(!isEmpty){
				labelView.setText(labelText);
			}
			array.recycle();
		}
		super.init(context, attrs);
	}
	
	protected ImageView helpIcon;

	/**
	 * Reaches only boxes already nested in groupLayout rows, so call this after setDataObject; the
	 * new listener replaces this view, and onCheckedChanged then no longer updates item flags.
	 */
	public void setOnCheckChangedListener(CompoundButton.OnCheckedChangeListener listener)
	{
		for (int i = 0; i < groupLayout.getChildCount(); i++) {
			if(groupLayout.getChildAt(i) instanceof LinearLayout){
				LinearLayout l = (LinearLayout) groupLayout.getChildAt(i);
				View view = l.getChildAt(0);
				if (view instanceof CheckBox) {
					CheckBox checkBox = (CheckBox) view;
					checkBox.setOnCheckedChangeListener(listener);
				}
			}
		}
	}

	public void setDataObject(List<ComboItem> items)
	{
		this.items = items;
		
		int count = 0;
		for (ComboItem l : items) {
			if (l != null) {
				// The inflated row is read as an image at child 0 and, at child 1, a layout with
				// the checkbox first and a GBTextView second.
				LinearLayout newLinearLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.checkbox_with_two_label, null);

				LinearLayout insideLayout = (LinearLayout) newLinearLayout.getChildAt(1);

				CheckBox checkBox = (CheckBox) insideLayout.getChildAt(0);
				GBTextView textView = (GBTextView) insideLayout.getChildAt(1);

				int count1 = ((LinearLayout) findViewById(R.id.radioGroupLayout)).getChildCount();

				// The text view shows displayValue, while the checkbox text below is set to
				// displayName.
				textView.setText(l.displayValue);
				if (checkBox != null) {
					// Tags count only non-null items, which is the index getItemForButton expects.
					checkBox.setTag("checkbox" + count);
					checkBox.setId(checkBox.hashCode());

					checkBox.setText(l.displayName);
					count++;

					// Set before this view becomes the listener, so the initial state does not
					// fire onCheckedChanged.
					if (l.selectedItem)
						checkBox.setChecked(true);
					else
						checkBox.setChecked(false);
				}

				ImageView imageView = (ImageView) newLinearLayout.getChildAt(0);
				LinearLayout.LayoutParams paramsCheckBox = (LinearLayout.LayoutParams) checkBox.getLayoutParams();
				// The nested layout is first added with the checkbox's params and then given its
				// own params from the inflated row, so its own params are the ones left applied.
				LinearLayout.LayoutParams paramsTextRow = (LinearLayout.LayoutParams) insideLayout.getLayoutParams();

				// Both views leave the inflated row before being re-added, since a view that still
				// has a parent cannot be added elsewhere.
				newLinearLayout.removeView(imageView);
				newLinearLayout.removeView(insideLayout);

				((LinearLayout) findViewById(R.id.radioGroupLayout)).addView(imageView, count1,
						imageView.getLayoutParams());
				((LinearLayout) findViewById(R.id.radioGroupLayout)).addView(insideLayout, count1 + 1, paramsCheckBox);

				((LinearLayout) findViewById(R.id.radioGroupLayout)).getChildAt(count1 + 1).setLayoutParams(paramsTextRow);
				
				checkBox.setOnCheckedChangeListener(this);
			}
		}
	}

	@Deprecated
	public void setDataObject (ArrayList<ComboItem> items, Context context)
	{
		setDataObject(items);
	}
	
	public final ComboItem getItemForButton(CompoundButton button)
	{
		// Example: tag "checkbox2" gives the third non-null item. The checkbox must come from
		// setDataObject.
		int index = Integer.valueOf(((String) button.getTag()).replaceAll("checkbox", ""));
		for (ComboItem item : items) {
			if (item != null && index-- == 0) {
				return item;
			}
		}
		return null;
	}

	public void setRadioTextWithIndex(int index, String text)
	{
	    // Takes every second child of a RadioGroup with id radioGroupView, so index 1 reads child
	    // 2.
	    RadioButton button = (RadioButton) ((RadioGroup) findViewById(R.id.radioGroupView)).getChildAt(index * 2);
	    button.setText(text);
	}
	
	@Override
	public final Object getDataObject()
	{
		// Returns the list given to setDataObject, or null before it has run.
		return items;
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
			// each row keeps its checkbox inside a nested layout
			if (view instanceof LinearLayout) {
				view = ((LinearLayout) view).getChildAt(0);
			}
			if (view instanceof CheckBox) {
				CheckBox checkBox = (CheckBox) view;
				if(checkBox.isChecked()){
					isChecked = true;
					break;
				}
			}
		}
		// With no checked box, the default message is shown and super.validate is skipped.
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
		buttonView.setChecked(isChecked);
		ComboItem item = getItemForButton(buttonView);
		// Flips the tagged item's flag rather than copying isChecked.
		item.setSelectedItem(!item.isSelected());
	}
	
	/**
	 * Stops at the first row whose item's displayValue matches; if the box changes state,
	 * onCheckedChanged runs for it.
	 */
	public void setChecked(String displayValue, boolean isChecked){
		for (int i = 0; i < groupLayout.getChildCount(); i++) {
			View view = groupLayout.getChildAt(i);
			boolean done = false;
			if (view instanceof LinearLayout) {
				view = ((LinearLayout) view).getChildAt(0);
			}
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

	/**
	 * Same search as setChecked, but only LinearLayout children are examined; direct children such
	 * as the row images are skipped.
	 */
	public void setCheckedCheckBoxButton(String displayValue, boolean isChecked){
		for (int i = 0; i < groupLayout.getChildCount(); i++) {
			View view;
			boolean isChildLayout = false;
			if(groupLayout.getChildAt(i) instanceof LinearLayout){
				LinearLayout l = (LinearLayout) groupLayout.getChildAt(i);
				view = l.getChildAt(0);
				isChildLayout = true;
			}else view = groupLayout.getChildAt(i);
			if(isChildLayout) {
				boolean done = false;
				if (view instanceof CheckBox) {
					CheckBox checkBox = (CheckBox) view;
					if (getItemForButton(checkBox).displayValue.equals(displayValue)) {
						checkBox.setChecked(isChecked);
						done = true;
					}
				}
				if (done) {
					break;
				}
			}
		}
	}

	public void setTitleHelpIconMessage(final String title, final String message){
		// Makes the help icon visible and replaces its click listener with one that shows the
		// title and message.
		helpIcon.setVisibility(View.VISIBLE);
		helpIcon.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// An ActionGuard context can veto the click through isClickAllowed; any other
				// context always lets it through.
				if (getContext() instanceof ActionGuard ? ((ActionGuard) getContext()).isClickAllowed() : true) {

					GTDialog dialog = GTDialog.newInstance(title, message, GTDialog.GTDialogContentType.TYPE_OK, GTDialog.GTDialogType.DEFAULT);
					// The dialog is built either way but shown only when the context is a
					// FragmentActivity, under the tag "PICKER_DIALOG".
					if (getContext() instanceof FragmentActivity) {
						dialog.show(((FragmentActivity) getContext()).getSupportFragmentManager(), "PICKER_DIALOG");
					}
				}
			}
		});
	}
}
