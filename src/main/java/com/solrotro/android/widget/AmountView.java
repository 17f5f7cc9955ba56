/*
 * Amount entry widget that splits a value into a whole-number field and a fractional field of two
 * or three digits, shown beside a currency label. init inflates the layout, reads styled
 * attributes, and installs the digit filter, length filter and focus and key listeners. getValue
 * joins the two fields with a dot, and getAmount parses that text into a BigDecimal. The
 * fractional field is right-padded with zeros on focus loss and in validate. isValid and validate
 * apply the same rejection rules, but only validate shows emptyAmountError. hideError puts back
 * either the helper text with a green stroke or a grey stroke.
 */
package com.solrotro.android.widget;

import app.core.NumberFormatter;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrotro.android.activity.BaseFragmentActivity;
import com.solrotro.android.widget.material.GBEditText;

import java.math.BigDecimal;
import java.math.RoundingMode;

import app.core.DigitOnlyInputFilter;
import app.core.InputLengthFilter;
import com.solrotro.cepsubesi.R;

public class AmountView extends ViewWithErrorView {

	/** The field to show the amount **/
	protected GBEditText firstEditText;
	
	/** The edit text which the user enters the decimal part of the amount **/
	protected GBEditText secondEditText;
	
	/**
	 * Shows "TL" from init until setCurrency replaces the text and makes both it and its divider
	 * visible.
	 */
	public TextView currencyView;
	
	/**
	 * When true the fractional part holds three digits, with "000" padding, a length filter of 3
	 * and a wider field; otherwise it holds two. It is read from the isWithThreeDigit attribute in
	 * init.
	 */
	protected  boolean withThreeDigit;
	
	/**
	 * Called from dispatchKeyEventPreIme, before the IME sees the back key.
	 */
	public interface KeyBoardBackPressListener {
        void onKeyBoardBackPressed();
	}
	
	/** The listener to notify when the back key is pressed **/
	public KeyBoardBackPressListener keyBoardBackPressListener;
	
	/** The error message to show when the amount isn't given **/
	public String emptyAmountError = getResources().getString(R.string.err_empty_amount);
	/**
	 * Starting enabled state of the fractional field. The decimal_part_enability attribute can
	 * override it, and any value other than "false" keeps the field on.
	 */
	protected  boolean decimalPartEnabled = true;
	/** Whether an empty amount field is valid **/
	private boolean allowEmpty = false;
	/**
	 * Passed to every DigitOnlyInputFilter built here. A later change goes through
	 * setZeroEnterAllowed, which rebuilds the filter.
	 */
	private boolean zeroEnterAllowed = false;
	/** The digit filter currently on the whole-part field and its digit count **/
	private DigitOnlyInputFilter digitFilter;
	/**
	 * Kept next to digitFilter so setZeroEnterAllowed can rebuild a filter of the same length. It
	 * is 9 after init, or the pattern's integerDigits after setAmountPattern.
	 */
	private int digitFilterLength;

	/**
	 * Selects which of the two edit texts setNextFocusDownId and setImeOptions act on.
	 */
	public static enum Field {
		FIRST_TEXT, SECOND_TEXT
	}
	/**
	 * Text that hideError shows under the field while the information view is on.
	 */
	protected String helperText = "";
	
	public void setHelperTextMessage(String helperText) {
		this.helperText = helperText;
	}
	public AmountView(Context context) {
		super(context);
	}
	/**
	 * Only hideInformation writes it in this class, and only to false. When false, hideError hides
	 * the text view even if showInformationView is set.
	 */
	protected boolean informationEnabled = true;
	public AmountView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	@Override protected void init(Context context,AttributeSet attrs) {
		this.setShowInformationView(true);
		View.inflate(context, R.layout.amount_view_text_input_layout, this);

		firstEditText = (GBEditText) findViewById(R.id.amountFirstEditText);
		secondEditText = (GBEditText) findViewById(R.id.amountSecondEditText);
		currencyView= (TextView) findViewById(R.id.currency);
		currencyView.setText("TL");
		secondEditText.setText("00");
		// On gaining focus, a fractional field that parses to zero or less, or fails to parse, is
		// emptied so the user types fresh digits. On losing focus it is right-padded, so "5"
		// becomes "50", or "500" with three digits, and validation runs if checkOnFocusChanged is
		// set.
		secondEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
			
			 
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus) {
					try {
						// The default "00" parses to zero and is cleared. An empty field throws,
						// and the catch clears it as well.
						if (BigDecimal.ZERO.compareTo(new BigDecimal(secondEditText.getText().toString().trim())) >= 0
								&& isSecondEnabled()) {
							secondEditText.setText("");
						}
					} catch (Exception e) {
						secondEditText.setText("");
					}
					if (isValid()) {
						updateIcon(getZeroText());
					}
				}else{
					if (withThreeDigit) {
						if (secondEditText.getText().toString().trim().equals("")) {
							secondEditText.setText("000");
						} else if (secondEditText.getText().toString().trim().length() == 1) {
							secondEditText.setText(secondEditText.getText().toString().trim() + "00");
						} else if (secondEditText.getText().toString().trim().length() == 2) {
							secondEditText.setText(secondEditText.getText().toString().trim() + "0");
						}
					}else{
						if(secondEditText.getText().toString().trim().equals("")) {
							secondEditText.setText("00");
						}else if (secondEditText.getText().toString().trim().length() == 1){
							secondEditText.setText(secondEditText.getText().toString().trim() + "0");
						}
					}
				    if (checkOnFocusChanged) {
						validate();

						if (null != AmountView.this.validateCalledListener) {
							AmountView.this.validateCalledListener.onValidateCalled();
						}
					}
				}
			}
		});
		
		String label = "";
		// With attributes, a missing or "false" show_info turns the information view off. So only
		// a view created in code keeps the true set at the start of init.
		if(attrs != null) {

	        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AmountView);
            String show_info = a.getString(R.styleable.AmountView_show_info);
            String enable_decimal = a.getString(R.styleable.AmountView_decimal_part_enability);
            if (enable_decimal == null || "".equals(enable_decimal)) {
                this.decimalPartEnabled = true;
            } else {
                // Any value except the exact text "false", such as "no", leaves the decimal part
                // enabled.
                this.decimalPartEnabled = !enable_decimal.equals("false");
            }
			if(show_info == null || "".equals(show_info) || show_info.equals("false")) {
				this.setShowInformationView(false);
			}else{
				this.setShowInformationView(true);
			}
			label = a.getString(R.styleable.AmountView_amount_label_text);

			withThreeDigit=a.getBoolean(R.styleable.AmountView_isWithThreeDigit,false);
			a.recycle();
		}  
		// The whole-number field starts limited to 9 digits. The filter and its length are
		// remembered so setAmountPattern and setZeroEnterAllowed can replace it.
		DigitOnlyInputFilter generalAmountInputFilter = new DigitOnlyInputFilter(9, zeroEnterAllowed);
		digitFilterLength = 9;
		digitFilter = generalAmountInputFilter;
			addInputFilter(firstEditText, generalAmountInputFilter);		
		setDoublePartEnabilty(decimalPartEnabled);
		if (withThreeDigit) {

			// Converts 50 dp to pixels, rounding to nearest by adding 0.5 before the cast. At
			// density 2.0 this gives 100 px.
			int widthPixels = (int) (50 * context.getResources()

			.getDisplayMetrics().density + 0.5f);

			secondEditText.setWidth(widthPixels);

	

			addInputFilter(secondEditText, new InputLengthFilter(3));
			
			// Replaces the "00" set above so the default matches three digits.
			secondEditText.setText("000");
			

		} else {

			addInputFilter(secondEditText, new InputLengthFilter(2));

		}
		super.init(context,attrs);
		firstEditText.setOnKeyListener(new EnterKeyListener());
		secondEditText.setOnKeyListener(new EnterKeyListener());

		if (!TextUtils.isEmpty(label)) {
			((GBTextView) findViewById(R.id.amountLabelTextView)).setText(label);
		}
		// Both fields start with Done; setNextFocusDownId switches both to Next.
		firstEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
		secondEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
	}


	/** Listener necessary to move focus on the next field when enter key is pressed **/
	private final class EnterKeyListener implements OnKeyListener  {

		@Override
		public final boolean onKey(View v, int keyCode, KeyEvent event) {
			// Acts only on the release of Enter, and only while checkOnFocusChanged is set. It
			// validates, notifies validateCalledListener whatever the result, then focuses the
			// next-focus-down view or clears focus when the id is -1. It returns true only when
			// that view was found, so otherwise the key event continues.
			if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_ENTER) {

				if (checkOnFocusChanged) {
					final boolean isValid = validate();

					if (isValid) {
						if (null != AmountView.this.validateCalledListener) {
							AmountView.this.validateCalledListener.onValidateCalled();
						}
					} else {
						if (null != AmountView.this.validateCalledListener) {
							AmountView.this.validateCalledListener.onValidateCalled();
						}
					}

					if (AmountView.this.getNextFocusDownId() != -1) {
						// The cast needs the context to be a BaseFragmentActivity. The lookup
						// searches the whole window, so the target can lie outside this widget.
						final BaseFragmentActivity activity = (BaseFragmentActivity)getContext();
						final View nextView = activity.getWindow().getDecorView().findViewById(AmountView.this.getNextFocusDownId());
						if(nextView != null) {

							nextView.setFocusable(false);
							nextView.setFocusableInTouchMode(false);
							nextView.requestFocus();
							nextView.setFocusable(true);
							nextView.setFocusableInTouchMode(true);

							return true;	
						}
					}else{
						clearFocus();
					}
				}
			}
			return false;
		}
	};
	
	@Override
	public void setFocusChangedListener(){
		firstEditText.setOnFocusChangeListener(focusChangeListener);
	
	
	}
	
	/**
	 * Uses "0" when the whole part is empty: "" and "50" give "0.50", and "12" and "5" give
	 * "12.5". No trimming or padding happens here.
	 */
	@Override
	public final String getValue() {
		if ("".equals(firstEditText.getText().toString()))
			return "0."+ secondEditText.getText().toString();
		else
			return firstEditText.getText().toString()+ "." + secondEditText.getText().toString();
	}
	public final String getZeroText(){
		if(!withThreeDigit){
			return "0.00";
		}else{
			return "0.000";
		}
	}
	
	/**
	 * Returns null rather than throwing when the joined text is not a valid decimal, so callers
	 * must check for null.
	 */
	public final BigDecimal getAmount() {
		final String selectedAmountStr = getValue();
		BigDecimal selectedValue = null;
		try {
			selectedValue = new BigDecimal(selectedAmountStr);
		} catch (Exception e) {
			// do nothing, bad value
		}
		return selectedValue;
	}

	/**
	 * A negative amount empties the whole part and zeroes the fraction. Otherwise the plain string
	 * is split at the dot and a short fraction is right-padded. For example, 12.5 fills "12" and
	 * "50", and 7 fills "7" and "00".
	 */
	public void setAmount(BigDecimal amount) {
		if(amount != null && BigDecimal.ZERO.compareTo(amount) > 0) {
			if(withThreeDigit) {
				this.setValueText("", "000");
			}else{
				this.setValueText("", "00");
			}
		}else{
			// toPlainString avoids exponent notation, so an amount of 1E+3 is split as "1000".
			final String[] valueArray = (amount == null ? "null" : amount.toPlainString()).split("\\.");
			if(valueArray == null) {
				if(withThreeDigit) {
					this.setValueText("", "000");
				}else{
					this.setValueText("", "00");
				}
			}else if(valueArray.length == 1) {
				if(valueArray[0] == null || "".equals(valueArray[0].trim())) {
					valueArray[0] = "";
				}
				if(withThreeDigit) {
					this.setValueText(valueArray[0], "000");
				}else{
					this.setValueText(valueArray[0], "00");
				}

			}else if(valueArray.length == 2) {
				if(valueArray[0] == null || "".equals(valueArray[0].trim())) {
					valueArray[0] = "";
				}
				if(withThreeDigit) {
					if(valueArray[1] == null || "".equals(valueArray[1].trim())) {
						valueArray[1] = "000";
					}else if (valueArray[1].length() == 1) {
						valueArray[1] = valueArray[1] + "00";
					}else if (valueArray[1].length() == 2) {
						valueArray[1] = valueArray[1] + "0";
					}
				}else{
					if(valueArray[1] == null || "".equals(valueArray[1].trim())) {
						valueArray[1] = "00";
					}else if (valueArray[1].length() == 1) {
						valueArray[1] = valueArray[1] + "0";
					}
				}

				this.setValueText(valueArray[0], valueArray[1]);
			}
		}
		updateIcon(!withThreeDigit ? "0.00" : "0.000");

	}
	
	/**
	 * Drops every filter on the whole-number field, including any added by setFirstEditFilter,
	 * before adding this one. If it is called directly, digitFilter no longer matches a filter on
	 * the field, so setZeroEnterAllowed leaves the field as it is.
	 */
	public void setNewFilterForAmountFirstEditText(InputFilter filter) {
		firstEditText.setFilters(new InputFilter[0]);
		addInputFilter(firstEditText, filter);
	}
	/**
	 * Limits the whole part to the pattern's number of digits (in place of the 9 of init) and
	 * turns the decimal part on or off.
	 */
	public void setAmountPattern(NumberFormatter.AmountPatterns pattern, boolean decimalPartEnabled) {
		// Length and filter are stored first so a later setZeroEnterAllowed can find and rebuild
		// this filter.
		digitFilterLength = pattern.integerDigits;
		digitFilter = new DigitOnlyInputFilter(pattern.integerDigits, zeroEnterAllowed);
		setNewFilterForAmountFirstEditText(digitFilter);
		setDoublePartEnabilty(decimalPartEnabled);
	}

	public void clearAmount() {		
		firstEditText.setText("");
		if (withThreeDigit) {
			secondEditText.setText("000");
		} else {
			secondEditText.setText("00");
		}
		this.hideError();
	}
	

	@Override
	public final EditText getEditText() {
		return firstEditText;
	}

	@Override
	public boolean dispatchKeyEventPreIme(KeyEvent event) {
		// The key action isn't checked, so the listener can fire for both the press and the
		// release of back. The event is still passed on to the parent.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && keyBoardBackPressListener != null) {
			keyBoardBackPressListener.onKeyBoardBackPressed();
		}	
		return super.dispatchKeyEventPreIme(event);
	}
	
	@Override
	public final boolean isValid() {
		// With allowEmpty set, every check here is skipped and the result comes from the parent
		// alone.
		if (!allowEmpty) {
			if (null != firstEditText.getText().toString()
					&& !"".equals(firstEditText.getText().toString().trim())) {
				try {
					BigDecimal amount = getAmount();			
					if(amount.compareTo(BigDecimal.ZERO)<=0){
						return false;
					}
				} catch (Exception e) {
					return false;

				}
			} else if (!withThreeDigit
					&& secondEditText.isEnabled()
					&& "00".equals(secondEditText.getText().toString().trim())
					|| !secondEditText.isEnabled()
					|| (withThreeDigit && secondEditText.isEnabled() && "000"
							.equals(secondEditText
									.getText().toString().trim()))) {
				return false;
			}
		}
		return super.isValid();
	}
	
	
	
	@Override
	public final boolean validate() {
		
		
		// Padding first means "" and "5" are checked as "00" and "50", so an untouched fraction
		// counts as zero.
		if (secondEditText.isEnabled()) {
			if (withThreeDigit) {
				if (secondEditText.getText().toString().trim().equals("")) {
					secondEditText.setText("000");
				} else if (secondEditText.getText().toString().trim().length() == 1) {
					secondEditText.setText(secondEditText.getText().toString().trim() + "00");
				} else if (secondEditText.getText().toString().trim().length() == 2) {
					secondEditText.setText(secondEditText.getText().toString().trim() + "0");
				}
			} else {
				if (secondEditText.getText().toString().trim().equals("")) {
					secondEditText.setText("00");
				} else if (secondEditText.getText().toString().trim().length() == 1) {
					secondEditText.setText(secondEditText.getText().toString().trim() + "0");
				}
			}
		}
		// Each failure shows emptyAmountError and returns at once. The parent's validate runs only
		// when all of these checks pass.
		if (!allowEmpty) {	
			if (null != firstEditText.getText().toString()
					&& !"".equals(firstEditText.getText().toString().trim())) {
				try {
					BigDecimal amount = getAmount();	
					if(amount.compareTo(BigDecimal.ZERO)<=0){
						showError(emptyAmountError);
						return false;
					}
					
				} catch (Exception e) {
					showError(emptyAmountError);
					return false;
					
				}
			} else if (!withThreeDigit
					&& secondEditText.isEnabled()
					&& "00".equals(secondEditText.getText().toString().trim())
					|| !secondEditText.isEnabled()
					|| (withThreeDigit && secondEditText.isEnabled() && "000"
							.equals(secondEditText
									.getText().toString().trim()))) {
				showError(emptyAmountError);
				return false;
			}
		}
		return super.validate();
	}
	
	/**
	 * Writes both fields as given, with no padding or checks.
	 */
	public void setValueText(String value1,String value2) {
		this.firstEditText.setText(value1);
		this.secondEditText.setText(value2);
	}
	
	public void setDisabled(boolean isDisabled) {
		this.setClickable(!isDisabled);
		// Turning off checkOnFocusChanged means neither focus loss nor Enter validates a disabled
		// view.
		this.setCheckOnFocusChanged(!isDisabled);
		this.setFocusable(!isDisabled);
		this.firstEditText.setEnabled(!isDisabled);
		this.secondEditText.setEnabled(!isDisabled);
	}
	
	public void setKeyBoardBackPressCalled(KeyBoardBackPressListener pKeyBoardBackPressListener) {
		this.keyBoardBackPressListener = pKeyBoardBackPressListener;
	}
	
	/**
	 * While the fraction field is disabled, an empty whole part is always rejected, and the focus
	 * listener does not clear the fraction.
	 */
	public void setDoublePartEnabilty(boolean bool) {
		this.secondEditText.setEnabled(bool);
	}						
	
	public final boolean isSecondEnabled() {
		return secondEditText.isEnabled();
	}

	@Override
	public void setHelperObject(Object helperObject){
		super.setHelperObject(helperObject);
	}
	
	public final GBEditText getFirstGBEditText() {
		return firstEditText;
	}
	
	public final GBEditText getSecondGBEditText() {
		return secondEditText;
	}
	
	public void setAllowEmpty(boolean pAllowEmpty) {
		this.allowEmpty = pAllowEmpty;
	}

	/**
	 * this method sets whether it is allowed to enter zero as an amount value
	 * @param pZeroEnterAllowed true means zero enter is allowed
	 */
	public void setZeroEnterAllowed(boolean pZeroEnterAllowed) {
		// Swaps only the filter instance held in digitFilter, keeping its position and the other
		// filters. The array is then written back with setFilters so the change takes effect.
		zeroEnterAllowed = pZeroEnterAllowed;
		final InputFilter[] filters = firstEditText.getFilters();
		for (int i = 0; i < filters.length; i++) {
			if (filters[i] == digitFilter) {
				digitFilter = new DigitOnlyInputFilter(digitFilterLength, zeroEnterAllowed);
				filters[i] = digitFilter;
			}
		}
		firstEditText.setFilters(filters);
	}
	
	
	public void setCurrency(final String pCurrency) {
		this.currencyView.setText(pCurrency);
		this.currencyView.setVisibility(View.VISIBLE);
		// The divider is optional in the layout, so a missing one is skipped.
		final ImageView iv = ((ImageView) findViewById(R.id.currency_divider));
		if(iv != null){
			iv.setVisibility(View.VISIBLE);
		}
	}
	
	public String getCurrency() {
		try{
			return this.currencyView.getText().toString();
		}catch(Exception e) {
			return null;
		}
	}
	public void setLabelText(final String pText) {
		((TextView)findViewById(R.id.amountLabelTextView)).setText(pText);
	}

	public final void setFirstEditFilter(final InputFilter filter) {
		addInputFilter(firstEditText, filter);
	}

	/**
	 * this method sets the value to the field
	 * @param bd BigDecimal whose integer part will fill the first edit area
	 * , fraction part will fill the other edit area 
	 */
	public void setValueText(BigDecimal bd) {
		// Rounds toward positive infinity at scale 2, so 12.341 becomes 12.35 and -1.239 becomes
		// -1.23. With a positive scale the engineering string has no exponent here and contains
		// the dot the split needs.
		String value = bd.setScale(2, RoundingMode.CEILING).toEngineeringString();
		this.setValueText(value.substring(0, value.indexOf('.')), value.substring(value.indexOf('.') + 1, value.length()));
		
		updateIcon(!withThreeDigit ? "0.00" : "0.000");
	}

	@Override
	public final EditText getIconTextView() {
		return getInputEditText();
	}

	public final EditText getInputEditText() {
		return this.firstEditText;
	}

	@Override
	public final View getBackgroundView() {
		return ((View)(this.findViewById(R.id.amountViewWithErrorView)));
	}

	/**
	 * Sets the target on one field only, but switches the IME action of both fields to Next.
	 */
	public void setNextFocusDownId(Field field, int id) {
		if (Field.FIRST_TEXT == field) {
			this.firstEditText.setNextFocusDownId(id);
		} else if (Field.SECOND_TEXT == field) {
			this.secondEditText.setNextFocusDownId(id);
		}
		this.firstEditText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
		this.secondEditText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
	}
	
	public void setImeOptions(final Field field, final int imeOptions) {
		if (Field.FIRST_TEXT == field) {
			this.firstEditText.setImeOptions(imeOptions);
		} else if (Field.SECOND_TEXT == field) {
			this.secondEditText.setImeOptions(imeOptions);
		}
	}
	 
	 /**
	  * When information is shown and enabled, the error is replaced by helperText on the info
	  * background with a green stroke. Otherwise the text view is hidden and the stroke turns
	  * grey. Both paths clear focus and refresh the icon.
	  */
	 @Override
		public final void hideError() {
			this.errorTextView.setText("");

			if((showInformationView) &&informationEnabled){
				this.errorTextView.setText(helperText);
				this.errorTextView.setVisibility(View.VISIBLE);
				this.errorTextView.setBackgroundResource(R.drawable.info_view_bg);
				this.errorTextView.setTextColor(getResources().getColor(R.color.text_grey));
				
				clearFocus();
				if(((View)(this.findViewById(R.id.amountViewWithErrorView))) != null){
					// The background must be a LayerDrawable whose layer_stroke_shape layer is a
					// GradientDrawable, or the casts fail.
					final GradientDrawable drawable = (GradientDrawable) ((LayerDrawable) ((View)(this.findViewById(R.id.amountViewWithErrorView))).getBackground()).findDrawableByLayerId(R.id.layer_stroke_shape);
					// mutate gives this view its own drawable state, so the colour change does not
					// reach other views that share the drawable.
					GradientDrawable vg=(GradientDrawable)drawable.mutate();
					vg.setColor(getResources().getColor(R.color.cursor_green));
				}
				updateIcon(!withThreeDigit ? "0.00" : "0.000");
			}else{
				this.errorTextView.setVisibility(View.GONE);
				
				clearFocus();
				if(((View)(this.findViewById(R.id.amountViewWithErrorView))) != null){
					final GradientDrawable drawable = (GradientDrawable) ((LayerDrawable) ((View)(this.findViewById(R.id.amountViewWithErrorView))).getBackground()).findDrawableByLayerId(R.id.layer_stroke_shape);
					GradientDrawable vg=(GradientDrawable)drawable.mutate();
					vg.setColor(getResources().getColor(R.color.divider_grey));
				}
				updateIcon(!withThreeDigit ? "0.00" : "0.000");

			}
		}
	public final boolean isWithThreeDigit() {
		return withThreeDigit;
	}
	/**
	 * Changes only the flag. Padding, the validation checks and getZeroText follow it from now on,
	 * but the length filter, width and text set in init stay as they were.
	 */
	public void setWithThreeDigit(boolean withThreeDigit) {
		this.withThreeDigit = withThreeDigit;
	}
	
	/**
	 * Shows text under the field as information (the helper text, green stroke) instead of an
	 * error.
	 */
	public void showInfoText(String text) {
		// Text and flag are set before hideError reads them to decide what to show.
		setHelperTextMessage(text);
		setShowInformationView(true);
		hideError();
	}

	/** Takes the information text away again. */
	public void clearInfoText() {
		setHelperTextMessage("");
		setShowInformationView(false);
		hideError();
	}

	public final void hideInformation() {
		informationEnabled = false;
	}

	
}
