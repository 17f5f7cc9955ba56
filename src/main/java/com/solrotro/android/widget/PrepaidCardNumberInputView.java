/*
 * Card-number input built on SimpleInputView: it keeps digits only, shows them in space-separated
 * groups of four and hands back the bare digits. At init it adds a "required" validator and a
 * 16-length validator to the inherited list, caps the field at 19 characters, and runs validation
 * when the keyboard's Done action fires. The grouping is done live by a TextWatcher, while
 * setValue formats with CardNumberFormatter.
 */
package com.solrotro.android.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import java.util.ArrayList;

import com.solrotro.cepsubesi.R;
import app.core.CardNumberFormatter;
import app.core.ExactLengthValidator;
import app.core.InputLengthFilter;
import app.core.Validator;

public class PrepaidCardNumberInputView extends SimpleInputView {

    /**
     * Not read or written anywhere in this class.
     */
    private boolean formatting = false;

    public PrepaidCardNumberInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PrepaidCardNumberInputView(Context context) {
        super(context);
    }

    @Override
    protected final void init(Context context, AttributeSet attrs) {
        super.init(context, attrs);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        Validator isCardNumberFilledCondtion = new Validator(
                getResources().getString(R.string.card_debt_payment_card_number_required));
        // The list is created lazily so the added validators survive whether or not the superclass
        // already made one.
        if (validators == null) {
            validators = new ArrayList<>();
        }
        validators.add(isCardNumberFilledCondtion);

        // 16 matches the digit count that getValue returns once the spaces are stripped.
        ExactLengthValidator cardNumberLengthValidator = new ExactLengthValidator(16,
                getResources().getString(R.string.prepaidCardInvalidError));
        if (validators == null) {
            validators = new ArrayList<>();
        }
        validators.add(cardNumberLengthValidator);

        // The grouping watcher is attached only when init gets non-null attributes, so an instance
        // built without them keeps whatever the user types as it is.
        if (attrs != null) {

            editText.addTextChangedListener(new TextWatcher() {
                private boolean deletingSpace;

                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    // Records whether this edit removes exactly one space, so afterTextChanged can
                    // move the cursor past the separator that reformatting puts back.
                    deletingSpace = " ".equals(s.subSequence(start, start + count).toString());
                }

                public void afterTextChanged(Editable s) {
                    // The watcher removes itself before setText and re-adds itself at the end;
                    // without this, setText would call afterTextChanged again without end.
                    editText.removeTextChangedListener(this);
                    int p = editText.getSelectionStart();
                    // Keep only digits and group them in blocks of four separated by a space
                    StringBuilder text = new StringBuilder();
                    int index = 0;
                    int charIndex = 0;
                    // charIndex counts digits only, so a space goes before the 5th, 9th and 13th
                    // digits: "12345678" becomes "1234 5678", and any non-digit is dropped.
                    while ((index < s.length())) {
                        if (Character.isDigit(s.charAt(index))) {
                            if ((charIndex % 4 == 0) && (charIndex > 0)) {
                                text.append(" ");
                            }
                            text.append(s.charAt(index));
                            charIndex++;
                        }
                        index++;
                    }
                    String ss = text.toString();
                    editText.setText(ss);
                    // Shifts the old cursor by the change in length. Typing a 5th digit into
                    // "1234" gives s="12345", p=5 and ss="1234 5", so the cursor goes to 6-5+5=6,
                    // after the new digit.
                    editText.setSelection(ss.length() - s.length() + p);
                    if (deletingSpace) {
                        // Deleting the space in "1234 5" from index 5 gives s="12345" with p=4.
                        // Reformatting brings back "1234 5" and puts the cursor at 5, and this
                        // step moves it to 4, in front of the restored space.
                        editText.setSelection(editText.getSelectionStart() - 1);
                        deletingSpace = false;
                    }
                    editText.addTextChangedListener(this);
                }
            });

        }

        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    validate();
                    clearFocus();
                    // Returning false leaves the action unconsumed, so the system's own Done
                    // handling still runs after validation and the focus change.
                    return false;
                }
                return false;
            }
        });

        // 19 allows 16 digits plus the three separating spaces.
        InputLengthFilter lengthFilter = new InputLengthFilter(19);
        addInputFilter(editText, lengthFilter);
    }

    @Override
    public final void clearText() {
        editText.setText("");
        hideError();
    }

    @Override
    public final String getValue() {
        // Strips the display spaces, so callers and validators get the bare digits.
        return editText.getText().toString().replace(" ", "");
    }

    public void setValue(String cardNumber) {
        if (cardNumber != null) {
            editText.setText(CardNumberFormatter.format(cardNumber, 1));
        } else {
            editText.setText("");
        }

    }

}
