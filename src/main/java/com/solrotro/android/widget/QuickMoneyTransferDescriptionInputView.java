/*
 * Text input for a quick money transfer description, built on SimpleInputView. At init it adds a
 * "required" validator and an AlphanumericValidator to the inherited list, each with its own error
 * message, and caps input at 20 characters with the platform LengthFilter.
 */
package com.solrotro.android.widget;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;

import app.core.AlphanumericValidator;
import com.solrotro.cepsubesi.R;
import app.core.Validator;

public class QuickMoneyTransferDescriptionInputView extends SimpleInputView {

    public QuickMoneyTransferDescriptionInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public QuickMoneyTransferDescriptionInputView(Context context) {
        super(context);
    }

    @Override
    protected final void init(Context context, AttributeSet attrs) {
        super.init(context, attrs);

        Validator textEmptyConditon = new Validator(getResources().getString(R.string.money_transfer_empty_err));
        // The list is created only if the superclass left it null, so validators that already
        // exist are kept and these two are added after them.
        if (validators == null) {
            validators = new ArrayList<>();
        }
        validators.add(textEmptyConditon);

        AlphanumericValidator textPatternValidator = new AlphanumericValidator(getResources().getString(R.string.money_transfer_text_error));
        if (validators == null) {
            validators = new ArrayList<>();
        }
        validators.add(textPatternValidator);

        // The platform LengthFilter blocks typing or pasting beyond 20 characters; it does not add
        // a validation error.
        android.text.InputFilter.LengthFilter lengthFilter = new android.text.InputFilter.LengthFilter(20);
        addInputFilter(editText, lengthFilter);
    }

}
