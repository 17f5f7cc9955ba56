/*
 * A labelled input made of a prefix field, a main picker field, a picker button and an optional
 * help icon, built on ViewWithErrorView. init inflates the layout, reads the label, hint and
 * button drawable from XML attributes, and wires Enter handling before handing over to the base
 * init. setText and setFormatted write the picker field and re-run the inherited validate() each
 * time, while getValue reports the picker text only when both fields hold text. Showing the help
 * dialog makes both fields unfocusable, and onWindowFocusChanged gives focusability back once the
 * window regains focus.
 */
package com.solrotro.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrotro.android.dialog.GTDialog;

import app.core.ActionGuard;
import com.solrotro.cepsubesi.R;
import app.core.ValueFormatter;

public abstract class PickerViewWithPrefix extends ViewWithErrorView{

	protected EditText prefixEditText;
	protected EditText pickerEditText;

	protected ValueFormatter formatter;
	
	protected TextView labelTextView;
	protected ImageView helpIconView;
	
	protected ImageView pickerButton;

	/**
	 * Set by the help icon click when it makes both fields unfocusable; onWindowFocusChanged
	 * restores them only while this is true, so ordinary window focus changes leave the fields
	 * alone.
	 */
	private boolean helpFocusCleared;

	public PickerViewWithPrefix(Context context) {
		super(context);
	}

	public PickerViewWithPrefix(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void init(Context context, AttributeSet attrs) {
		// Child views can only be looked up after the layout is inflated into this view, so every
		// findViewById below depends on this call coming first.
		inflate(context, R.layout.picker_view_with_prefix, this);
		labelTextView = (TextView) findViewById(R.id.pickerLabelTextView);
		prefixEditText = (EditText) findViewById(R.id.pickerPrefixEditText);
		pickerEditText = (EditText) findViewById(R.id.pickerEditText);
		pickerButton = (ImageView)findViewById(R.id.pickerButton);
		pickerButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(getContext()instanceof ActionGuard){
					ActionGuard guard = (ActionGuard) getContext();
					guard.isClickAllowed();
				}
				
			}
		});
		// Attributes are optional: with no AttributeSet the layout's own label, hint and button
		// background stay as they are.
		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs,
					R.styleable.PickerView);

			final String labelText = a
					.getString(R.styleable.PickerView_picker_label_text);
			// Blank or whitespace-only values such as "  " are ignored, so they never overwrite
			// the layout's text.
			if (labelText != null && !"".equals(labelText.trim())) {
				labelTextView.setText(labelText);
			}
			final String pickerHint =  a
					.getString(R.styleable.PickerView_picker_hint);
			if(pickerHint != null && !"".equals(pickerHint.trim())){
				pickerEditText.setHint(pickerHint);
			}
			// -1 is the default returned when the attribute is absent, in which case the button
			// keeps its layout background.
			int backgroundid = a.getResourceId(R.styleable.PickerView_picker_button_drawable,-1);
			if(backgroundid != -1){
				pickerButton.setBackgroundResource(backgroundid);
			}
			a.recycle();

		}
		helpIconView = (ImageView) findViewById(R.id.helpIconImageView);
		helpIconView.setVisibility(View.GONE);
		prefixEditText.setOnKeyListener(new EnterKeyListener());
		pickerEditText.setOnKeyListener(new EnterKeyListener());
		// The base init runs last, after every field and listener in this method is assigned.
		super.init(context, attrs);
	}
	
	/**
	 * Each call makes the icon visible and replaces its click listener, so the title and message
	 * from the latest call are the ones shown.
	 */
	public void setHelpIconMessage(final String helpTitle, final String helpMessage){
		helpIconView.setVisibility(View.VISIBLE);
		helpIconView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				boolean actionGuardResult = true;
				if(getContext() instanceof ActionGuard){
					ActionGuard guard = (ActionGuard) getContext();
					actionGuardResult = guard.isClickAllowed();
				}
				if(actionGuardResult){
					GTDialog dialog = GTDialog.newInstance(helpTitle, helpMessage, GTDialog.GTDialogContentType.TYPE_OK,GTDialog.GTDialogType.DEFAULT);
					// Both fields stop being focusable and focus is cleared before the dialog
					// opens. They become focusable again when the window regains focus.
					helpFocusCleared = true;
					prefixEditText.setFocusableInTouchMode(false);
					prefixEditText.setFocusable(false);
					pickerEditText.setFocusableInTouchMode(false);
					pickerEditText.setFocusable(false);
					// The dialog is shown only when the context is a FragmentActivity; the flag
					// and the focus changes above happen either way.
					clearFocus();
					if(getContext() instanceof FragmentActivity){
						FragmentActivity activity = (FragmentActivity)getContext();
						dialog.show(activity.getSupportFragmentManager(), "PICKER_DIALOG");
					}
				}
			}
		});
	}
	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus) {
		super.onWindowFocusChanged(hasWindowFocus);
		// Window focus is lost while the dialog is up and comes back when it closes, so this is
		// where the fields become editable again; the flag is reset first so later focus changes
		// skip this block.
		if (hasWindowFocus && helpFocusCleared) {
			helpFocusCleared = false;
			prefixEditText.setFocusable(true);
			prefixEditText.setFocusableInTouchMode(true);
			pickerEditText.setFocusable(true);
			pickerEditText.setFocusableInTouchMode(true);
		}
	}

	public void setFormatted(String text){
		if(formatter != null){
			// With a formatter the picker shows formatter.format(text), without one the raw text;
			// both paths go through setText, so validation runs either way.
			setText(formatter.format(text));
		}
		else{
			setText(text);
		}
	}
	
	public void setPrefixText(String prefixText){
		if(prefixText != null){
			prefixEditText.setText(prefixText);
		}
		else{
			prefixEditText.setText("");
		}
	}
	
	/**
	 * Null is written as an empty string, and validate() runs on every call, including a clear
	 * through setText(null); clearInput instead hides the error without validating.
	 */
	public void setText(String text){
		if(text != null){
			pickerEditText.setText(text);
		}
		else{
			pickerEditText.setText("");
		}
		validate();
	}

	/**
	 * Null leaves the current label in place, unlike setText, which clears its field on null.
	 */
	public void setLabelText(String text) {
		if(text != null){
			labelTextView.setText(text);
		}
	}
	public final ImageView getPickerButton() {
		return pickerButton;
	}
	public PickerResultListener pickerResultListener;

	public FragmentListener fragmentListener;
	@Override
	protected void onFocusChanged(boolean gainFocus, int direction,
			Rect previouslyFocusedRect) {
		super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
		if (gainFocus){
			this.requestFocus();
		}
	}

	@Override
	public final void onFocusStateChanged(boolean hasFocus) {

	}

	@Override
	public void setFocusChangedListener() {
		// Only the prefix field gets the inherited focus listener; focus changes of the picker
		// field don't reach it.
		prefixEditText.setOnFocusChangeListener(focusChangeListener);
	}

	public final void clearInput() {
		pickerEditText.setText("");
		prefixEditText.setText("");
		hideError();
	}

	public void setTypeface(Typeface typeface) {
		prefixEditText.setTypeface(typeface);
		pickerEditText.setTypeface(typeface);
	}

	public void setFragmentListener(FragmentListener fragmentListener) {
		this.fragmentListener = fragmentListener;
	}

	public void setPickerViewResultListener(PickerResultListener pickerResultListener) {
		this.pickerResultListener = pickerResultListener;
	}

	// The value counts only when both the prefix and the picker text are filled in.
	@Override
	public final String getValue() {
		// The prefix is never part of the result: prefix "12" with picker "3456" gives "3456",
		// while an empty prefix gives "" even though the picker holds text.
		if(pickerEditText.getText().toString().equals("") || prefixEditText.getText().toString().equals("")){
			return "";
		}
		else{
			return pickerEditText.getText().toString();
		}
	}

	public final String getPrefixText(){
		return prefixEditText.getText().toString();
	}
	
	public static interface FragmentListener {

	}

	public static interface PickerResultListener{
		
	}
	
	@Override
	public final EditText getEditText() {
		return pickerEditText;
	}

	@Override
	public final View getBackgroundView() {
		return findViewById(R.id.pickerInputLayout);
	}

	@Override
	public final EditText getIconTextView() {
		// Same field as getEditText; the picker field serves both roles.
		return pickerEditText;
	}

	/**
	 * Enter fires validateCalledListener only when checkOnFocusChanged is set and validate() passes.
	 * validate() is not run at all when the flag is false.
	 */
	private final class EnterKeyListener implements android.view.View.OnKeyListener{
		@Override
		public final boolean onKey(View v, int keyCode, KeyEvent event) {
			if (event.getAction() == KeyEvent.ACTION_DOWN
					&& keyCode == KeyEvent.KEYCODE_ENTER) {
				if (checkOnFocusChanged && validate()) {
					if (null != validateCalledListener) {
						validateCalledListener.onValidateCalled();
					}
				}
			}
			// Returning false leaves the Enter key unconsumed, so the field still handles it
			// normally after this check.
			return false;
		}
	}

}
