/*
 * Builds a phone number input from three numeric fields inflated from one merged layout and checks
 * their combined value. init binds the fields, gives them digit-only input, length limits and key
 * and editor listeners, then calls the base init. setFocusChangedListener adds focus listeners
 * that update the pen icon, switch the number limit between ten and fifteen digits and, when
 * enabled, validate on focus loss. validate checks the country code, then the number, then the
 * rule for country code 90, and records in countryCodeMissing which check failed.
 * onFocusStateChanged reads that flag before filling in 90 as the default country code.
 */
package com.solrotro.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.solrotro.cepsubesi.R;
import com.solrotro.android.widget.material.GBEditText;

/**
 * Phone number input made of three numeric fields: country code, number and last digits. getValue
 * and validate treat them as one value. getEditText and getIconTextView both return the country
 * code field, so the pen drawable handling uses that field.
 */
public class PhoneInputView extends ViewWithErrorView
{
    /**
     * Bound in init and limited to four digits unless setMaxLengthCvc1 changes it; getValue treats
     * an empty value as 90, and onFocusStateChanged can write 90 into it.
     */
    public GBEditText countryCodeEditText;

    /**
     * Starts with a fifteen-digit limit; the focus handlers set it to ten when the country code is
     * 90 and to fifteen otherwise.
     */
    public GBEditText phoneNumberEditText;

    /**
     * Optional: getValue appends it only when it is non-empty, and validate never reads it.
     */
    public GBEditText lastDigitsEditText;

    public PhoneInputView.OnInputsFocusGainedListener onInputsFocusGainedListener;

    /**
     * Written by validate: true when the country code check failed, false when a number check
     * failed. While it is true, onFocusStateChanged does not put 90 into an empty country code, so
     * the field stays empty while its error is shown.
     */
    boolean countryCodeMissing = false;

    /**
     * Starts as the generic error string; init replaces it with the label_default_err_message
     * attribute when that attribute is present and non-empty.
     */
    public String defaultErrorMessage = getResources().getString(R.string.err);

    public interface OnInputsFocusGainedListener
    {
    }

    public PhoneInputView(Context context)
    {
        super(context);
    }

    public PhoneInputView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public void setOnInputsFocusGainedListener(PhoneInputView.OnInputsFocusGainedListener listener)
    {
        onInputsFocusGainedListener = listener;
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction,
                    Rect previouslyFocusedRect)
    {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        if (gainFocus)
        {
            requestFocus();
        }
    }

    /**
     * Installed on all three fields by setFocusChangedListener, so it handles Enter in any of
     * them.
     */
    View.OnKeyListener keyListener = new View.OnKeyListener()
    {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event)
        {
            if (event.getAction() == KeyEvent.ACTION_DOWN)
            {
                if (keyCode == KeyEvent.KEYCODE_ENTER)
                {
                    // Enter validates only when checkOnFocusChanged is set, and the
                    // validate-called listener is told only about a passing result; the focus-loss
                    // listeners notify it whatever the result.
                    if (checkOnFocusChanged)
                    {
                        if (validate())
                        {
                            if (null != validateCalledListener)
                            {
                                validateCalledListener.onValidateCalled();
                            }
                        }
                    }
                    // Every path returns false, so the field still handles the key itself.
                    return false;
                }
                else
                {
                    return false;
                }
            }
            return false;
        }
    };

    @Override
    protected final void init(Context context, AttributeSet attrs)
    {
        inflate(context, R.layout.phone_input_view_merged_layout, this);
        this.countryCodeEditText = (GBEditText) findViewById(R.id.cvc_input_text_1);
        this.phoneNumberEditText = (GBEditText) findViewById(R.id.cvc_input_text_2);
        this.lastDigitsEditText = (GBEditText) findViewById(R.id.cvc_input_text_3);

		// Starts disabled, so neither Enter nor focus loss runs validate until this flag is turned
		// on.
		checkOnFocusChanged = false;

        if (null != attrs)
        {
            // Attributes are read through the LabelView styleable; a missing or empty message
            // falls back to the generic error string.
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.LabelView);
            String attributeDefaultErrorMessage = ta.getString(R.styleable.LabelView_label_default_err_message);
            defaultErrorMessage = attributeDefaultErrorMessage;
            if (null == defaultErrorMessage || "".equals(defaultErrorMessage))
            {
                defaultErrorMessage = context.getResources().getString(R.string.err);
            }

            ta.recycle();
        }

        // Four digits covers every country code and keeps the parsed code within int range in
        // validate.
        InputFilter[] filterArray = new InputFilter[1];
        filterArray[0] = new InputFilter.LengthFilter(4);

        countryCodeEditText.setFilters(filterArray);
        countryCodeEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // If setFocusChangedListener runs, keyListener replaces this listener, because a view
        // holds only one OnKeyListener.
        countryCodeEditText.setOnKeyListener(new OnKeyListener()
        {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event)
            {
                if (event.getAction() == KeyEvent.ACTION_DOWN)
                {
                    // Backspace in an empty field moves focus to the view found to the left and
                    // selects its text, so the next backspace clears it; in a non-empty field it
                    // selects all of the current text.
                    if (event != null && (event.getKeyCode() == KeyEvent.KEYCODE_DEL))
                    {
                        if (((EditText) v).getText() == null || ((EditText) v).getText().toString() == null ||
                                        ((EditText) v).getText().toString().trim().equals(""))
                        {
                            View nextView = v.focusSearch(FOCUS_LEFT);
                            if (nextView != null)
                            {
                                nextView.setFocusable(true);
                                nextView.requestFocus();
                                if (nextView instanceof EditText)
                                {
                                    ((EditText) nextView).selectAll();
                                }
                                // Returning false leaves the key event unconsumed, so the field's
                                // own delete handling still runs.
                                return false;
                            }
                        }
                        else
                        {
                            ((EditText) v).selectAll();
                            return false;
                        }

                    }

                }
                return false;
            }
        });

        // Shared by all three fields, so each branch works on whichever field v is rather than on
        // a fixed one.
        OnEditorActionListener editorActionListener = new OnEditorActionListener()
        {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {
                // The event is null when the action comes from the soft keyboard's action button,
                // so every branch that reads the key code checks for null first.
                if (event != null && (event.getKeyCode() == KeyEvent.KEYCODE_DEL))
                {
                    if (((EditText) v).getText() == null || ((EditText) v).getText().toString() == null ||
                                    ((EditText) v).getText().toString().trim()
                                                    .equals(""))
                    {
                        View nextView = v.focusSearch(FOCUS_LEFT);
                        if (nextView != null)
                        {
                            nextView.setFocusable(true);
                            nextView.requestFocus();
                            if (nextView instanceof EditText)
                            {
                                ((EditText) nextView).selectAll();
                            }
                            return false;
                        }
                    }
                    else
                    {
                        ((EditText) v).selectAll();
                        return false;
                    }
                }
                else
                {

                    // Enter or DONE moves focus to the next field on the right. When there is no
                    // such sibling, as from the last field, the whole input is validated and this
                    // view gives up focus.
                    if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) ||
                                    (actionId == EditorInfo.IME_ACTION_DONE))
                    {

                        View nextView = v.focusSearch(FOCUS_RIGHT);
                        // Comparing parents limits the move to views inside the same container, so
                        // this route never takes focus out of the phone input.
                        if (nextView != null && nextView.getParent() == v.getParent())
                        {
                            nextView.setFocusable(true);
                            nextView.requestFocus();
                            if (nextView instanceof EditText)
                            {
                                ((EditText) nextView).selectAll();
                            }
                            return false;
                        }
                        else
                        {
                            validate();
                            clearFocus();
                        }
                    }
                    // A digit key selects the current text
                    else if (event != null && event.getKeyCode() >= KeyEvent.KEYCODE_0 &&
                                    event.getKeyCode() <= KeyEvent.KEYCODE_9)
                    {
                        // Only a non-empty field is selected, so a typed digit replaces the old
                        // value instead of being added to it.
                        if (((EditText) v).getText() != null && ((EditText) v).getText().toString() != null &&
                                        !"".equals(((EditText) v).getText().toString().trim()))
                        {
                            ((EditText) v).selectAll();
                            return false;
                        }
                    }
                    else if (actionId == EditorInfo.IME_ACTION_NEXT)
                    {
                        // NEXT on the last field passes focus on through focusNextField and
                        // consumes the action. From the other two fields it moves to the sibling
                        // on the right; when there is none it falls through to false, and the
                        // platform's NEXT handling runs.
                        if (v.getId() == lastDigitsEditText.getId())
                        {
                            focusNextField(lastDigitsEditText);
                            return true;
                        }
                        else
                        {
                            View nextView = v.focusSearch(FOCUS_RIGHT);
                            if (nextView != null && nextView.getParent() == v.getParent())
                            {
                                nextView.requestFocus();
                                if (nextView instanceof EditText)
                                {
                                    ((EditText) nextView).selectAll();
                                }
                                return true;
                            }
                        }
                    }
                }
                return false;
            }
        };

        this.countryCodeEditText.setOnEditorActionListener(editorActionListener);

        // This starting limit is replaced with ten or fifteen whenever the number field or the
        // whole view gains focus.
        InputFilter[] filterArray2 = new InputFilter[1];
        filterArray2[0] = new InputFilter.LengthFilter(15);
        phoneNumberEditText.setFilters(filterArray2);

        phoneNumberEditText.setInputType(InputType.TYPE_CLASS_NUMBER);

        // Handles backspace the same way as the country code listener, and keyListener replaces it
        // in the same way.
        phoneNumberEditText.setOnKeyListener(new OnKeyListener()
        {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event)
            {

                if (event.getAction() == KeyEvent.ACTION_DOWN)
                {
                    // If backspace key pressed then force focus on previous view
                    if (event != null && (event.getKeyCode() == KeyEvent.KEYCODE_DEL))
                    {
                        if (((EditText) v).getText() == null || ((EditText) v).getText().toString() == null ||
                                        ((EditText) v).getText().toString().trim().equals(""))
                        {
                            View nextView = v.focusSearch(FOCUS_LEFT);
                            if (nextView != null)
                            {
                                nextView.setFocusable(true);
                                nextView.requestFocus();
                                if (nextView instanceof EditText)
                                {
                                    ((EditText) nextView).selectAll();
                                }
                                return false;
                            }
                        }
                        else
                        {
                            ((EditText) v).selectAll();
                            return false;
                        }

                    }

                }
                return false;
            }
        });
        phoneNumberEditText.setOnEditorActionListener(editorActionListener);

        // The last digits field gets the same four-digit limit and numeric input as the country
        // code field.
        InputFilter[] filterArray3 = new InputFilter[1];
        filterArray3[0] = new InputFilter.LengthFilter(4);
        lastDigitsEditText.setFilters(filterArray3);
        lastDigitsEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        lastDigitsEditText.setOnKeyListener(new OnKeyListener()
        {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event)
            {

                if (event.getAction() == KeyEvent.ACTION_DOWN)
                {
                    // If backspace key pressed then force focus on previous view
                    if (event != null && (event.getKeyCode() == KeyEvent.KEYCODE_DEL))
                    {
                        if (((EditText) v).getText() == null || ((EditText) v).getText().toString() == null ||
                                        ((EditText) v).getText().toString().trim().equals(""))
                        {
                            View nextView = v.focusSearch(FOCUS_LEFT);
                            if (nextView != null)
                            {
                                nextView.setFocusable(true);
                                nextView.requestFocus();
                                if (nextView instanceof EditText)
                                {
                                    ((EditText) nextView).selectAll();
                                }
                                return false;
                            }
                        }
                        else
                        {
                            ((EditText) v).selectAll();
                            return false;
                        }

                    }

                }
                return false;
            }
        });
        lastDigitsEditText.setOnEditorActionListener(editorActionListener);

        skipFocusChain = true;

        // Called after the three fields are assigned and their listeners installed, so getEditText
        // and getIconTextView return the country code field during this call.
        super.init(context, attrs);
    }

    @Override
    public final boolean validate()
    {

        String errorMessage;

        // Checks run in a fixed order and stop at the first failure, which shows its own message
        // and returns false. The base validate runs only when all of them pass.
        if (countryCodeEditText.getText() == null)
        {
            countryCodeMissing = true;

            errorMessage = getResources()
                            .getString(R.string.phone_input_view_please_enter_country_code_err);
            showError(errorMessage);

            return false;
        }
        else
        {
            String countryCode = countryCodeEditText.getText().toString();
            // Each all-zero code the four-digit filter allows counts as missing, for example "00".
            // A code such as "01" passes and parses to 1.
            if (countryCode == null || countryCode.equals("") || countryCode.equals("0") ||
                            countryCode.equals("00") || countryCode.equals("000") ||
                            countryCode.equals("0000"))
            {
                countryCodeMissing = true;

                errorMessage = getResources()
                                .getString(R.string.phone_input_view_please_enter_country_code_err);
                showError(errorMessage);

                return false;
            }
        }

        // The number must be non-empty for every country code, but its length and first digit are
        // checked only for code 90.
        if (phoneNumberEditText.getText() == null)
        {
            countryCodeMissing = false;

            errorMessage = getResources().getString(R.string.phone_input_view_empty_err);
            showError(errorMessage);

            return false;
        }
        else
        {
            String phoneNumber = phoneNumberEditText.getText().toString();
            if (phoneNumber == null || phoneNumber.equals(""))
            {
                countryCodeMissing = false;

                errorMessage = getResources().getString(R.string.phone_input_view_empty_err);
                showError(errorMessage);

                return false;
            }
        }

        String phoneNumberDigits = countryCodeEditText.getText().toString();
        String cvc2Value = phoneNumberEditText.getText().toString();
        // The checks above ensure this string is non-empty. parseInt drops leading zeros, so "090"
        // parses to 90 and gets the ten-digit rule.
        int phoneNumberDigitsInt = Integer.parseInt(phoneNumberDigits);

        // Country code 90 requires a ten-digit number not starting with 0 or 5
        if (phoneNumberDigitsInt == 90 || phoneNumberDigits.equals(""))
        {
            if (cvc2Value.length() != 10)
            {
                countryCodeMissing = false;

                errorMessage = getResources().getString(
                                R.string.phone_input_view_phone_number_lenght_must_be_ten_digit_err, 10);
                showError(errorMessage);

                return false;
            }

            // Example: "5321234567" has ten digits but starts with 5, so it fails here;
            // "3121234567" passes this check.
            if (cvc2Value.startsWith("0") || cvc2Value.startsWith("5"))
            {
                countryCodeMissing = false;

                errorMessage = getResources().getString(
                                R.string.phone_input_view_phone_number_lenght_must_be_ten_digit_and_start_value_except_0_or_5_err);
                showError(errorMessage);

                return false;
            }
        }

        // Every phone-specific rule has passed, so the base class validate decides the result.
        return super.validate();

    }

    @Override
    public final String getValue()
    {

        // The parts are joined with hyphens and 90 replaces an empty country code. Example: code
        // "", number "3121234567" and last digits "12" give "90-3121234567-12"; with empty last
        // digits the result is "90-3121234567".
        if (countryCodeEditText.getText() == null ||
                        countryCodeEditText.getText().toString().equals("")) {
            if (lastDigitsEditText.getText() == null || lastDigitsEditText.getText()
                    .toString().equals("")) {
                return "90" + '-' + phoneNumberEditText.getText();
            }
            else
                return "90" + '-' + phoneNumberEditText.getText()
                        + '-' + lastDigitsEditText.getText();
        }
        else if (lastDigitsEditText.getText() != null
                && !lastDigitsEditText.getText().toString().equals("")) {
            return countryCodeEditText.getText() + "-"
                    + phoneNumberEditText.getText() + '-'
                    + lastDigitsEditText.getText();
        }
        else
            return countryCodeEditText.getText() + "-"
                    + phoneNumberEditText.getText();
    }

    @Override
    public final void onFocusStateChanged(boolean focused)
    {
        // This check compares the text exactly, so "090" gets the fifteen-digit limit here, while
        // the number field's focus listener parses the code and gives ten.
        if (focused) {

            if (countryCodeEditText != null && !countryCodeEditText.getText().toString()
                    .equals("") && countryCodeEditText.getText().toString().equals("90")) {
                // Changing the filter limits later input only; text already in the field is not
                // shortened.
                setMaxLengthCvc2(10);
            } else {
                setMaxLengthCvc2(15);
            }

        }

        // Runs when focus is gained and when it is lost. The default 90 is filled in only when the
        // last validation did not fail on the country code.
        if (!countryCodeMissing)
        {
            if (countryCodeEditText != null && countryCodeEditText.getText().toString().equals(""))
            {
                countryCodeEditText.setText("90");
                countryCodeEditText.clearFocus();
            }
        }
    }

    @Override
    public void setFocusChangedListener()
    {
        // Country code field: losing focus updates the pen icon and may validate; gaining focus
        // turns the icon black.
        this.countryCodeEditText.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View v, boolean hasFocus)
            {
                if (!hasFocus)
                {
                    // Index 0 is the left drawable, so the icon is swapped only when the field
                    // already has one there.
                    if (getEditText() != null && (getEditText().getCompoundDrawables()[0] != null))
                    {

                        if (!TextUtils.isEmpty(getValue()))
                        {
                            getEditText().setCompoundDrawablesWithIntrinsicBounds(
                                            getResources().getDrawable(penImageBlack),
                                            null, null, null);
                        }
                        else
                            getEditText().setCompoundDrawablesWithIntrinsicBounds(
                                            getResources().getDrawable(penImageIdle),
                                            null, null, null);
                    }

                    // When enabled, focus loss validates and then always notifies the
                    // validate-called listener, whether or not validation passed.
                    if (checkOnFocusChanged)
                    {
                        validate();
                        if (null != validateCalledListener)
                        {
                            validateCalledListener.onValidateCalled();
                        }
                    }

                }
                else
                {
                    if (getEditText() != null && (getEditText().getCompoundDrawables()[0] != null))
                    {
                        getEditText().setCompoundDrawablesWithIntrinsicBounds(
                                        getResources().getDrawable(penImageBlack),
                                        null, null, null);
                    }
                }
            }
        });

        // Number field: losing focus may validate; gaining focus sets the length limit from the
        // country code and turns the icon black.
        this.phoneNumberEditText.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View v, boolean hasFocus)
            {
                if (!hasFocus)
                {
                    if (checkOnFocusChanged)
                    {
                        validate();
                        if (null != validateCalledListener)
                        {
                            validateCalledListener.onValidateCalled();
                        }
                    }

                }
                else
                {
                    // CVC1 - Country Code
                    if (countryCodeEditText != null &&
                                !countryCodeEditText.getText().toString().equals("") &&
                                Integer.parseInt(countryCodeEditText.getText().toString()) == 90)
                    {
                        // parseInt compares the number itself, so both "90" and "090" give the
                        // ten-digit limit.
                        setMaxLengthCvc2(10);
                    }
                    else
                    {
                        setMaxLengthCvc2(15);
                    }
                    // getEditText returns the country code field, so focusing the number turns the
                    // country code field's pen icon black.
                    if (getEditText() != null && (getEditText().getCompoundDrawables()[0] != null))
                    {
                        getEditText().setCompoundDrawablesWithIntrinsicBounds(
                                        getResources().getDrawable(penImageBlack),
                                        null, null, null);
                    }
                }
            }
        });

        // Last digits field: the same focus-loss validation and focus-gain icon change as the
        // number field, with no change to length limits.
        this.lastDigitsEditText.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View v, boolean hasFocus)
            {
                if (!hasFocus)
                {
                    if (checkOnFocusChanged)
                    {
                        validate();
                        if (null != validateCalledListener)
                        {
                            validateCalledListener.onValidateCalled();
                        }
                    }

                }
                else
                {
                    if (getEditText() != null && (getEditText().getCompoundDrawables()[0] != null))
                    {
                        getEditText().setCompoundDrawablesWithIntrinsicBounds(
                                        getResources().getDrawable(penImageBlack),
                                        null, null, null);
                    }
                }
            }
        });

        // A view holds only one key listener, so from here on keyListener handles these fields'
        // keys instead of the backspace listeners set in init.
        this.countryCodeEditText.setOnKeyListener(keyListener);
        this.phoneNumberEditText.setOnKeyListener(keyListener);
        this.lastDigitsEditText.setOnKeyListener(keyListener);
    }

    /**
     * Like the other two setters, this replaces all of the field's filters with one length limit
     * and leaves existing text unchanged.
     */
    public void setMaxLengthCvc1(int maxLength)
    {
        InputFilter[] filterArray = new InputFilter[1];
        filterArray[0] = new InputFilter.LengthFilter(maxLength);
        countryCodeEditText.setFilters(filterArray);
    }

    /**
     * The focus handlers also call this with ten or fifteen, so a value set here lasts only until
     * the next focus change.
     */
    public void setMaxLengthCvc2(int maxLength)
    {
        InputFilter[] filterArray = new InputFilter[1];
        filterArray[0] = new InputFilter.LengthFilter(maxLength);
        phoneNumberEditText.setFilters(filterArray);
    }

    public void setMaxLengthCvc3(int maxLength)
    {
        InputFilter[] filterArray = new InputFilter[1];
        filterArray[0] = new InputFilter.LengthFilter(maxLength);
        lastDigitsEditText.setFilters(filterArray);
    }

    public void setHintTextColor(int hintTextColor)
    {
        this.countryCodeEditText.setHintTextColor(hintTextColor);
        this.phoneNumberEditText.setHintTextColor(hintTextColor);
        this.lastDigitsEditText.setHintTextColor(hintTextColor);
    }

    @Override
    public final EditText getEditText()
    {
        return this.countryCodeEditText;
    }

    @Override
    public final View getBackgroundView()
    {
        // Looked up by id in the merged layout on each call, not stored in a field.
        return findViewById(R.id.phoneInputViewWithErrorView);
    }

    @Override
    public final EditText getIconTextView()
    {
        return this.countryCodeEditText;
    }
}
