/*
 * Numeric input for a seven-digit account number, with a helper that reads the value as a number.
 * init limits input to digits and to at most seven of them. It then appends three validators in
 * order: an empty-value check, an exact-length check of seven, and an EqualToValidator built with
 * "0000000". The last two share the invalid-account message. getAmount parses the current text as
 * a BigDecimal.
 */
package com.solrotro.android.widget;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;

import java.math.BigDecimal;
import java.util.ArrayList;

import com.solrotro.cepsubesi.R;
import app.core.DigitsMaxLengthFilter;
import app.core.EqualToValidator;
import app.core.ExactLengthValidator;
import app.core.Validator;

public class RecipientsAccountMoneyTransferInputView extends SimpleInputView {
    public RecipientsAccountMoneyTransferInputView(Context context) {
        super(context);
    }

    public RecipientsAccountMoneyTransferInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected final void init(Context context, AttributeSet attrs) {
        super.init(context, attrs);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        addInputFilter(editText, new DigitsMaxLengthFilter(7));

        //Add the empty value validator as the first item of the Validators
        Validator emptyValidator = new Validator(getResources().getString(R.string.money_transfer_empty_value_err));
        // The list is created on demand, so any validators the parent added come first and these
        // three follow in order.
        if(validators == null){
            validators = new ArrayList<>();
        }
        validators.add(emptyValidator);

        ExactLengthValidator validator = new ExactLengthValidator(7, getResources().getString(R.string.please_enter_vld_acc_num));
        if(validators == null){
            validators = new ArrayList<>();
        }
        validators.add(validator);

        EqualToValidator equalToValidator = new EqualToValidator("0000000", getResources().getString(R.string.please_enter_vld_acc_num));
        if(validators == null){
            validators = new ArrayList<>();
        }
        validators.add(equalToValidator);
    }

    /**
     * Any parse failure, including empty or null text, yields zero instead of an exception; for
     * example "0012345" gives 12345.
     */
    public final BigDecimal getAmount() {
        String valueString= getValue();
        BigDecimal value= BigDecimal.ZERO;
        try {
            value= new BigDecimal(valueString);
        } catch (Exception e) {
        }
        return value;
    }
}
