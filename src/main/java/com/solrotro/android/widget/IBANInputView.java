/*
 * An IBAN entry widget built from two text fields: a first field that is joined in front of the
 * value, and a second, editable field for the rest. init inflates the layout, adds length,
 * check-digit and code validators to the inherited validators list, picks a digit or letter mask
 * from a styled attribute, and makes the Done key run validation. getValue joins the two fields
 * and strips the spaces from the second; setText goes the other way, splitting a raw IBAN into
 * space-separated groups. Focus changes and setText recolor the first field to show whether the
 * input is active or filled.
 */
package com.solrotro.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.solrotro.android.widget.material.GBEditText;

import java.util.ArrayList;

import app.core.CheckDigitValidator;
import app.core.ExactLengthValidator;
import app.core.MaskTextWatcher;
import com.solrotro.cepsubesi.R;
import app.core.TrCodeValidator;

public class IBANInputView extends ViewWithErrorView {

    /**
     * The first field is exposed as the edit text and the second as the icon text view, so
     * inherited code that uses either accessor reaches these two fields.
     */
    @Override
    public final EditText getEditText() {
        return firstEditText;
    }

    @Override
    public final EditText getIconTextView() {
        return secondEditText;
    }
    private GBEditText firstEditText;
    public GBEditText secondEditText;

    public IBANInputView(final Context context) {
        super(context);
    }

    public IBANInputView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected final void init(final Context context, final AttributeSet attrs) {
        inflate(context, R.layout.iban_view_text_input_layout, this);
        firstEditText = (GBEditText) findViewById(R.id.ibanFirstEditText);
        secondEditText = (GBEditText) findViewById(R.id.ibanSecondEditText);

        // Requires exactly 26 characters. The check-digit validator below reuses the same
        // invalid-IBAN message, and validators run in the order they are added.
        final ExactLengthValidator lengthValidator = new ExactLengthValidator(
                26, getResources().getString(
                R.string.money_transfer_invalid_iban_error));
        // The inherited list may not exist yet, because super.init is only called at the end of
        // this method, so it is created on demand.
        if (validators == null) {
            validators = new ArrayList<>();
        }
        validators.add(lengthValidator);

        final CheckDigitValidator checkDigitValidator = new CheckDigitValidator(getResources().getString(
                R.string.money_transfer_invalid_iban_error));
        if (validators == null) {
            validators = new ArrayList<>();
        }
        validators.add(checkDigitValidator);

        // Groups 24 characters as 2, five groups of 4, then 2, which gives 30 characters with the
        // six spaces. It is attached only in the "true" branch below.
        final MaskTextWatcher ibanTransferMask = new MaskTextWatcher(
                "## #### #### #### #### #### ##", secondEditText);

        if (attrs != null) {
            final TypedArray a = context.obtainStyledAttributes(attrs,
                    R.styleable.IBANInputView);

            // Only the text "true", after trimming, selects the first branch, and any other value
            // selects the letter mask. If the attribute is absent, neither a mask nor a code
            // validator is added.
            final String garantiIban = a.getString(R.styleable.IBANInputView_isIBANGaranti);
            if (garantiIban != null) {

                if ("true".equals(garantiIban.trim())) {
                    secondEditText.addTextChangedListener(ibanTransferMask);

                    final TrCodeValidator trCodeValidator = new TrCodeValidator(getResources().getString(
                            R.string.money_transfer_garanti_iban_error));
                    // The two branches differ only in this flag, the mask and the error message.
                    trCodeValidator.required3 = true;

                    if (validators == null) {
                        validators = new ArrayList<>();
                    }
                    validators.add(trCodeValidator);
                } else {
                    final MaskTextWatcher ibanTransferMask1 = new MaskTextWatcher(
                            "AA AAAA AAAA AAAA AAAA AAAA AA", secondEditText);
                    // Sets the input type to text with capital letters, so letters typed against
                    // the letter mask come out in upper case.
                    secondEditText
                            .setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
                    secondEditText.addTextChangedListener(ibanTransferMask1);
                    final TrCodeValidator trCodeValidator = new TrCodeValidator(getResources().getString(
                            R.string.eft_garanti_iban_err));
                    trCodeValidator.required3 = false;

                    if (validators == null) {
                        validators = new ArrayList<>();
                    }
                    validators.add(trCodeValidator);
                }
            }

            // Returns the TypedArray once the attribute has been read.
            a.recycle();
        }
        secondEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                // handle done
                if (actionId == EditorInfo.IME_ACTION_DONE) {

                    // Validates and then clears focus on Done. Both paths return false, so the
                    // event is not consumed.
                    validate();
                    clearFocus();

                    return false;
                }
                return false;
            }
        });

        // Runs last, after the validators and listeners are in place.
        super.init(context, attrs);
    }

    @Override
    public final boolean validate() {
        // Empty text gets the dedicated empty-value message and skips the validators. Any other
        // text runs the inherited validation.
        if (null == secondEditText.getText().toString()
                || "".equals(secondEditText.getText().toString())) {
            showError(getResources().getString(R.string.money_transfer_empty_value_err));
            return false;
        }
        return super.validate();
    }

    @Override
    public final String getValue() {
        // For example, a second field of "12 3456" becomes "123456" and gets the first field's
        // text in front. An empty second field yields "", even when the first field has text.
        String numberedRemoved = secondEditText.getText().toString()
                .replace(" ", "");
        if (!numberedRemoved.equalsIgnoreCase("")) {
            return firstEditText.getText().toString() + numberedRemoved;
        }
        return "";
    }

    @Override
    public void setFocusChangedListener() {
        secondEditText.setOnFocusChangeListener(focusChangeListener);
    }

    @Override
    public final void onFocusStateChanged(final boolean hasFocus) {
        // The first field looks active while the input has focus and idle otherwise.
        if (hasFocus) {
            firstEditText.setTextColor(getResources().getColor(R.color.value_primary_text_color));
        } else {
            firstEditText.setTextColor(getResources().getColor(R.color.iban_prefix_idle_color));
        }
    }

    public void setText(String iban) {
        // Null input, or input shorter than 24 characters, clears the field. If the first two
        // characters match the header string, ignoring case, they are dropped before grouping. For
        // example, the header followed by 24 digits leaves 24 characters, which become "12 3456
        // 7890 1234 5678 9012 34".
        if (iban != null && iban.length() >= 24) {
            String firstTwo = iban.substring(0, 2);
            if (firstTwo.equalsIgnoreCase(getResources().getString(R.string.money_transfer_iban_header))) {
                iban = iban.substring(2);
                iban = iban.substring(0, 2) + " " + iban.substring(2, 6)
                        + " " + iban.substring(6, 10) + " "
                        + iban.substring(10, 14) + " "
                        + iban.substring(14, 18) + " "
                        + iban.substring(18, 22) + " " + iban.substring(22);
            } else {
                iban = iban.substring(0, 2) + " " + iban.substring(2, 6)
                        + " " + iban.substring(6, 10) + " "
                        + iban.substring(10, 14) + " "
                        + iban.substring(14, 18) + " "
                        + iban.substring(18, 22) + " " + iban.substring(22);
            }
            // A filled value also switches the first field to the active color, just as focus
            // does.
            secondEditText.setText(iban);
            firstEditText.setTextColor(getResources().getColor(R.color.value_primary_text_color));
        } else {
            secondEditText.setText("");
            firstEditText.setTextColor(getResources().getColor(R.color.iban_prefix_idle_color));
        }
        // The pen icon is swapped only when the first field already has a left drawable: dark when
        // the second field has text, idle when it is empty.
        if(firstEditText != null && firstEditText.getCompoundDrawables()[0] != null){
            if(!TextUtils.isEmpty(secondEditText.getText())){
                firstEditText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.pen_black), null, null, null);
            }
            else{
                firstEditText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.pen_idle), null, null, null);
            }
        }
    }

    /**
     * Focus navigation is forwarded to the second field, since that field takes the input.
     */
    @Override
    public void setNextFocusDownId(int id) {
        secondEditText.setNextFocusDownId(id);
    }

    @Override
    public void setNextFocusUpId(int id) {
        secondEditText.setNextFocusUpId(id);
    }

    @Override
    public void setNextFocusLeftId(int id) {
        secondEditText.setNextFocusLeftId(id);
    }

    @Override
    public void setNextFocusRightId(int id) {
        secondEditText.setNextFocusRightId(id);
    }

    /**
     * IME options also go to the second field, which is the one whose editor action listener
     * reacts to Done.
     */
    public void setImeOptions(int flags) {
        secondEditText.setImeOptions(flags);
    }

    /**
     * The view found by the error-view id serves as the background view.
     */
    @Override
    public final View getBackgroundView() {
        return findViewById(R.id.ibanErrorViewWithErrorView);
    }
}
