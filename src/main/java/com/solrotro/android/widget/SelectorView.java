/*
 * Shows a tappable field that stands for a choice made elsewhere. It holds a label, a value line
 * that shows placeholder text until something is chosen, optional second and third lines, a
 * label/value pair, an arrow icon and a help icon. init reads the label, placeholder and error
 * message from XML attributes and, unless that is turned off, adds an EqualToValidator built from
 * the placeholder and message to the inherited validators. The value setters style the placeholder
 * one way and a real value another, and several of them call validate(). reset, clear,
 * resetToDefault and initView bring the field back to the placeholder.
 */
package com.solrotro.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.solrotro.android.dialog.GTDialog;

import java.util.ArrayList;
import java.util.List;

import app.core.ActionGuard;
import app.core.EqualToValidator;
import app.core.FontHelper;
import com.solrotro.cepsubesi.R;

public class SelectorView extends ViewWithErrorView {
	protected GBTextView valueView;

	protected GBTextView selectorValueView;
	
	protected GBTextView selectorLabelView;

	protected GBTextView secondValueView;

	protected GBTextView thirdValueView;
	
	protected ImageView iconImage;
	
	protected ImageView adviceImage;
	
	protected ImageView helpIconImage;
	
	/**
	 * -1 means nothing is selected; reset and clear put it back to -1, while setDataObject and
	 * resetToDefault leave it as it is.
	 */
	public int selectedIndex = -1; 
	/**
	 * Null means no multiple selection; it is set only through setSelectedIndexes and cleared by
	 * reset and clear.
	 */
	List<Integer> selectedIndexes = null; 
	
	public interface SelectorListener {		
	}

	/**
	 * Static, so one value serves every instance; each init reloads it from the same colour
	 * resource, and it stays -1 until the first init.
	 */
	private static int defaultColor = -1;
	/**
	 * The placeholder shown when nothing is chosen; both setValueText methods compare the trimmed
	 * input with it to decide between placeholder and value styling.
	 */
	protected String defaultValueText;

	/**
	 * Stays null when the view is built without attributes, until setErr_message is called; init
	 * and clearValidators read it when they build the placeholder validator.
	 */
	protected String errorMessage;
	
	public SelectorListener fragmentListener;
	/** The title of the list a page opens from this selector (none when null). */
	public String dialogTitle;
	
	public SelectorView(Context context) {
		super(context);
	}
	
	public SelectorView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public final String getValue() {
		return valueView.getText().toString();
	}

	@Override
	public final EditText getEditText() {
		// No editable text field backs this view, so callers get null here and from
		// getIconTextView.
		return null;
	}

	@Override
	public final EditText getIconTextView() {
		return null;
	}

	/**
	 * The view that shows the chosen value (a page lets a long value wrap over lines).
	 */
	public final GBTextView getValueView() {
		return valueView;
	}

	public final String getDefaultValueText() {
		return defaultValueText;
	}

	/** Sets the message shown when the selector is left without a choice. */
	public final void setErr_message(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public final String getErrorMessage() {
		return errorMessage;
	}

	

	@Override
	protected void init(Context context, AttributeSet attrs) {
		defaultColor = getResources().getColor(R.color.value_secondary_text_color);
		inflate(context, R.layout.selector_view, this);
		defaultValueText = getResources().getString(R.string.please_choose_one);
		

		GBTextView labelTextView = (GBTextView) findViewById(R.id.labelTextView);
		valueView = (GBTextView) findViewById(R.id.valueTextView);
		secondValueView = (GBTextView) findViewById(R.id.valueTextView2);
		thirdValueView = (GBTextView) findViewById(R.id.valueTextView3);
		iconImage = (ImageView) findViewById(R.id.iconImageView);
		iconImage = (ImageView) findViewById(R.id.iconImageView);
		selectorLabelView = (GBTextView) findViewById(R.id.selector_view_label);
		selectorValueView = (GBTextView) findViewById(R.id.selector_view_value);
		valueView.setTextColor(getResources().getColor(R.color.value_secondary_text_color));
		secondValueView.setTextColor(getResources().getColor(R.color.value_secondary_text_color));
		thirdValueView.setTextColor(getResources().getColor(R.color.value_secondary_text_color));

		selectorLabelView.setTextColor(defaultColor);
		selectorValueView.setTextColor(defaultColor);
		
		// The children are made non-clickable so that taps fall through to this view, which is
		// made clickable further down.
		labelTextView.setClickable(false);
		valueView.setClickable(false);
		secondValueView.setClickable(false);
		thirdValueView.setClickable(false);
		iconImage.setClickable(false);
		
		boolean validationEnabled = true;

		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs,
					R.styleable.SelectorView);
			String labelText = a
					.getString(R.styleable.SelectorView_selector_text);
			if (labelText != null && !"".equals(labelText.trim()))
				labelTextView.setText(labelText);

			String defaultText = a
					.getString(R.styleable.SelectorView_selector_default_empty_text);
			if (defaultText != null && !"".equals(defaultText.trim()))
				defaultValueText = defaultText;

			String err = a
					.getString(R.styleable.SelectorView_selector_err_message);
			// A blank or missing message falls back to the same string resource that init uses as
			// the default placeholder.
			if (err != null && !"".equals(err.trim())) {
				errorMessage = err;
			} else {
				errorMessage = getResources().getString(R.string.please_choose_one);
			}
			validationEnabled = a
					.getBoolean(
							R.styleable.SelectorView_selector_default_validation_enabled,
							true);

			a.recycle();
		}

		valueView.setText(defaultValueText);
		setClickable(true);
		this.checkOnFocusChanged = false;
		// If the parent has not created the validator list yet, it is created here, and the
		// validator is added before super.init runs.
		if (validationEnabled) {
			EqualToValidator validator = new EqualToValidator(
					defaultValueText, errorMessage);
			if (this.validators == null)
				this.validators = new ArrayList<>();
			this.validators.add(validator);
		}
		
		adviceImage = (ImageView) findViewById(R.id.adviceImageView);
		helpIconImage = (ImageView) findViewById(R.id.helpIconImageView);
		helpIconImage.setVisibility(View.GONE);

		super.init(context, attrs);
		
		
		// errorTextView is used only after super.init has run; the empty listener makes the error
		// text take its own taps, so they do not reach this selector's click handling.
		errorTextView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// no action
			}
		});
	}

	public void setLabelTextColorToDisabled() {
			valueView.setTextColor(getResources().getColor(R.color.edittext_disabled_text_color));
			valueView.setEnabled(false);
	}
	
	@SuppressWarnings("deprecation")
	public final void setIconResource() {		
		// dropdown icon drawable
		iconImage.setImageResource(2130837667);
	}
	
	/** Shows the label in bold, in the default colour, once a value is chosen. */
	public void setLabelTextColorBold() {
		selectorLabelView.setTypeface(Typeface.create("sans-serif", Typeface.BOLD));
		selectorLabelView.setTextColor(defaultColor);
	}

	public void setConformityTextColor(){
		
	valueView.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
	valueView.setTextColor(defaultColor);
	}
	
	/**
	 * The dialog is built once per call and reused for every tap. It is shown only when the
	 * context is either not an ActionGuard or allows the click, and is also a FragmentActivity;
	 * otherwise the tap does nothing.
	 */
	public void setHelpIconMessage(String dialogTitle, String dialogMessage){
	helpIconImage.setVisibility(View.VISIBLE);
	final GTDialog dialog=GTDialog.newInstance(dialogTitle, dialogMessage, GTDialog.GTDialogContentType.TYPE_OK, GTDialog.GTDialogType.DEFAULT);
	helpIconImage.setOnClickListener(new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			boolean proceed = true;
			if(getContext() instanceof ActionGuard){
				proceed = ((ActionGuard)getContext()).isClickAllowed();
			}
			if(proceed){
				if(getContext() instanceof FragmentActivity){
					dialog.show(((FragmentActivity)getContext()).getSupportFragmentManager(), "SELECTOR_HELP_DIALOG");
				}
			}
		}
	});
	}
	
	public void setHelpIconMessageForIgaranti(final android.view.View.OnClickListener clickListner){
	helpIconImage.setVisibility(View.VISIBLE);
	helpIconImage.setOnClickListener(new OnClickListener() {
		
		@Override
		public void onClick(View arg0) {
			clickListner.onClick(arg0);
			
		}
	});
	}
	
	public void setLabelText(String labelName) {
		GBTextView labelTextView = (GBTextView) findViewById(R.id.labelTextView);
		labelTextView.setText(labelName);
	}
	
	public void setLabelText(String labelName, int bgcolorTobe) {
		GBTextView labelTextView = (GBTextView) findViewById(R.id.labelTextView);
		labelTextView.setText(labelName);
		labelTextView.setTextColor(bgcolorTobe);
		
	}
	
	/**
	 * These three setters replace the placeholder itself, so later placeholder comparisons and
	 * reset use the new text. The validator built earlier was given the previous text, and only
	 * clearValidators builds one from the current text.
	 */
	public void setDefaultValueTextForTaxPayment(String defaultText){
		defaultValueText = defaultText;
		valueView.setText(defaultValueText);
	}
	
	public void setDefaultValueTextForCustomsTax(String defaultText){
		defaultValueText = defaultText;
		valueView.setText(defaultValueText);
		valueView.setTextColor(getResources().getColor(R.color.value_primary_text_color));
	}
	
	public void setDefaultValueTextForConformity(String defaultText){
		defaultValueText = defaultText;
		valueView.setText(defaultValueText);
		valueView.setTextColor(getResources().getColor(R.color.value_secondary_text_color));
	}

	/**
	 * Worked cases: null shows the placeholder and skips validation. An empty string also shows
	 * the placeholder but does validate, because the final check compares the untrimmed text with
	 * the placeholder. "<b>A</b>" shows a bold A through Html.fromHtml in the primary colour and
	 * validates. Surrounding spaces are ignored when the placeholder is matched.
	 */
	public void setValueText(String valueText) {
		valueView.setText(valueText);
		if (valueText != null && !"".equals(valueText.trim())) {
			valueView.setText(Html.fromHtml(valueText.trim()));
			if (this.defaultValueText.equals(valueText.trim()))
			{
				valueView.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
				valueView.setTextColor(defaultColor);
			}
			
			else
			{
				valueView.setTextColor(getResources().getColor(R.color.value_primary_text_color));
				FontHelper.applySansSerif(valueView);
			}
				
		} else {
			// Blank input shows the placeholder in the primary colour, unlike the two-argument
			// setValueText, which uses the default colour.
			valueView.setText(this.defaultValueText);
			valueView.setTextColor(getResources().getColor(R.color.value_primary_text_color));	
		}
		// Any second line left by setLines or the two-argument setValueText is emptied and hidden.
		if (null != secondValueView) {
			secondValueView.setText("");
			secondValueView.setVisibility(View.GONE);
		}

		if (valueText!=null && !valueText.equals(defaultValueText))
			validate();
	}
	
	/**
	 * The value goes through Html.fromHtml but the label stays plain text. Both pair views are
	 * made visible and coloured even for empty strings, which is why reset and clear hide them
	 * again right after calling this.
	 */
	public void setLabelAndValue(String labelText, String valueText) {
		selectorLabelView.setVisibility(View.VISIBLE);
		selectorValueView.setVisibility(View.VISIBLE);
		selectorLabelView.setText(labelText);
		selectorValueView.setText(Html.fromHtml(valueText));
		selectorLabelView.setTextColor(getContext().getResources().getColor(R.color.value_primary_text_color));		
		selectorValueView.setTextColor(getContext().getResources().getColor(R.color.value_primary_text_color));		
		if (null != secondValueView){
			secondValueView.setText("");
			secondValueView.setVisibility(View.GONE);
		}
		validate();

	}
	
	/**
	 * The second-line label goes into selectorLabelView while selectorValueView is hidden, so this
	 * replaces any pair set by setLabelAndValue.
	 */
	public void setLines(String firstLine,String secondLine,String secondLineLabel) {
		valueView.setVisibility(View.VISIBLE);
		valueView.setText(firstLine);
		valueView.setTextColor(getContext().getResources().getColor(R.color.value_primary_text_color));
		
		secondValueView.setVisibility(View.VISIBLE);
		secondValueView.setText(secondLine);
		
		selectorLabelView.setVisibility(View.VISIBLE);
		selectorLabelView.setText(secondLineLabel);
		
		selectorValueView.setVisibility(View.GONE);
		selectorValueView.setText("");
		validate();
	}
	public void setLines(String firstLine,String secondLine) {
		valueView.setVisibility(View.VISIBLE);
		valueView.setText(firstLine);
		valueView.setTextColor(getContext().getResources().getColor(R.color.value_primary_text_color));
		
		if (secondLine != null && !"".equals(secondLine.trim())) {
			secondValueView.setVisibility(View.VISIBLE);
			secondValueView.setText(secondLine);	
		} else {
			secondValueView.setVisibility(View.GONE);
			secondValueView.setText("");
		}
		
		
		selectorLabelView.setVisibility(View.GONE);
		selectorLabelView.setText("");
		
		selectorValueView.setVisibility(View.GONE);
		selectorValueView.setText("");
		validate();
	}

	/**
	 * The second line is shown only when it has non-blank text, and validate runs on every call,
	 * including when the placeholder is passed.
	 */
	public void setValueText(String firstValueText, String secondValueText) {
		valueView.setText(firstValueText);
		if (firstValueText != null && !"".equals(firstValueText.trim())) {
			valueView.setText(Html.fromHtml(firstValueText.trim()));
			if (this.defaultValueText.equals(firstValueText.trim())) {
				valueView.setTextColor(defaultColor);
				secondValueView.setTypeface(Typeface.DEFAULT);
			} else
			{
				valueView.setTextColor(getContext().getResources().getColor(R.color.value_primary_text_color));
				FontHelper.applySansSerif(valueView);
			}
				
		} else {
			valueView.setText(this.defaultValueText);
			valueView.setTextColor(defaultColor);
		}

		if (secondValueText != null && !"".equals(secondValueText.trim())) {
			secondValueView.setText(Html.fromHtml(secondValueText.trim()));
			secondValueView.setVisibility(View.VISIBLE);
		} else
			secondValueView.setVisibility(View.GONE);
		validate();
	}

	/**
	 * setLabelAndValue validates, so hideError comes last to remove any error that call raised.
	 * The data object and source are set to null directly, without going through the setDataObject
	 * override.
	 */
	public void reset() 
	{
		setValueText(this.defaultValueText);
		setLabelAndValue("","");
		selectorLabelView.setVisibility(View.GONE);
		selectorValueView.setVisibility(View.GONE);
		dataObject = null;
		dataSource = null;
		selectedIndex = -1; 
		selectedIndexes = null; 
		hideError();
	}

	
	public void clear() 
	{
		// Unlike reset, the data object is cleared through setDataObject, which runs setValueText
		// with the placeholder once more; dataSource is left as it is.
		setValueText(this.defaultValueText);
		setLabelAndValue("","");
		selectorLabelView.setVisibility(View.GONE);
		selectorValueView.setVisibility(View.GONE);
		setDataObject(null);
		selectedIndex = -1; 
		selectedIndexes = null; 
		hideError();
	}
	
	@Override
	public void setFocusChangedListener() {
	}

	@Override
	public void setDataObject(Object object) 
	{
		super.setDataObject(object);
		// Only a null object resets the shown text; a non-null object leaves the display to the
		// caller and the value setters.
		if (null==object)
		{
			setValueText(this.defaultValueText);
		}
	}
	
	/**
	 * Shows the default text in the default color; the chosen object, the data source and any
	 * error shown stay as they are (no validation runs).
	 */
	public void setDefaultValueTextWithoutValidation() {
		valueView.setText(this.defaultValueText);
		valueView.setTextColor(defaultColor);
	}

	public void resetToDefault() {
		
		// setDataObject(null) shows the placeholder through setValueText. The steps below also
		// clear the second line and hide the pair, and hideError removes any error still showing;
		// selectedIndex is kept.
		setDataObject(null);
		dataSource = null;

		valueView.setText(this.defaultValueText);
		valueView.setTextColor(defaultColor);
		secondValueView.setText("");
		secondValueView.setVisibility(View.GONE);
		secondValueView.setTextColor(defaultColor);
		selectorLabelView.setVisibility(View.GONE);
		selectorValueView.setVisibility(View.GONE);
		hideError();
	}
	
	@Override
	public final void clearValidators() {
		// After the parent empties the list, the placeholder validator is rebuilt from the current
		// placeholder and message, so this method never leaves the selector without it;
		// addValidationBase removes that validator as well.
		super.clearValidators();
		EqualToValidator validator = new EqualToValidator(
				defaultValueText, errorMessage);
		if (this.validators == null)
			this.validators = new ArrayList<>();
		this.validators.add(validator);
	}

	public final void addValidationBase() {
		super.clearValidators();
		}
	
	public void setSelectedIndex(int selectedIndex)
	{
		this.selectedIndex = selectedIndex; 
	}
	
	/** Hides the selector's arrow, where there is nothing left to choose. */
	public void hideArrow() {
		iconImage.setVisibility(View.GONE);
	}

	public void showArrow() {
		iconImage.setVisibility(View.VISIBLE);
	}

	public void setSelectedIndexes(List<Integer> selectedIndexes)
	{
		this.selectedIndexes = selectedIndexes; 
	}
	
	public void setUnclickable() 
	{
		iconImage.setVisibility(View.GONE);
	}
	
	public void setUnclickable2() 
	{
		iconImage.setVisibility(View.INVISIBLE);
	}
	
	@SuppressWarnings("deprecation")
	public final void showIconImage() 
	{
		iconImage.setVisibility(View.VISIBLE);
	}
	public void setComponentClickable(boolean isClickable)
	{
		// Making the field clickable again only shows the arrow; the empty-text colour set for
		// false stays until a value setter colours the text again.
		if(isClickable)
		{
			iconImage.setVisibility(View.VISIBLE);
			
		}else
		{
			iconImage.setVisibility(View.GONE);
			valueView.setTextColor(getContext().getResources().getColor(R.color.selector_view_empty_text_color));
		}
	}	
	@SuppressWarnings("deprecation")
	public final void setValueTextColorToEmpty() 
	{
		valueView.setTextColor(getContext().getResources().getColor(R.color.selector_view_empty_text_color));
	}
	
	public void setFragmentListener(SelectorListener listener)
	{
		this.fragmentListener = listener; 
	}	

	@Override
	public final View getBackgroundView() {
		return getInputLayout();
	}

	public final View getInputLayout() {
		return findViewById(R.id.selectorViewInputLayout);
	}

	
	public void setSecondValueFirstLine(String valueText)
	{
		// Nothing in this class hides or clears the third line again: reset, clear and
		// resetToDefault leave it as shown.
		thirdValueView.setText(valueText);
		thirdValueView.setTextColor(getResources().getColor(R.color.value_primary_text_color));
		thirdValueView.setVisibility(View.VISIBLE);
		FontHelper.applySansSerif(thirdValueView);
	}

	/**
	 * Puts the selector in its starting look before use: with nothing selected it shows the
	 * placeholder text in the default colour and no error. A selection and the data source stay.
	 */
	public void initView() {
		if (getDataObject() == null) {
			valueView.setText(this.defaultValueText);
			valueView.setTextColor(defaultColor);
			hideError();
		}
	}
}
