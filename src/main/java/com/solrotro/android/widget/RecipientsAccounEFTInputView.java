package com.solrotro.android.widget;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;

import app.core.AccountNumberTextWatcher;
import app.core.AllowedTextValidator;
import com.solrotro.cepsubesi.R;
import app.core.Validator;

/**
 * The view to enter the recipient's account for an EFT
 */
public class RecipientsAccounEFTInputView extends SimpleInputView {

	public RecipientsAccounEFTInputView(Context context) {
		super(context);
	}

	public RecipientsAccounEFTInputView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected final void init(Context context, AttributeSet attrs) {
		super.init(context, attrs);
        addInputFilter(editText, new AccountNumberTextWatcher());

		//Add the empty value validator as the first item of the Validators
        Validator emptyValidator = new Validator(getResources().getString(R.string.money_transfer_empty_err));
        // Validators are appended after whatever super.init registered. This one runs before the
        // allowed-text validator added below.
        if(validators == null){
            validators = new ArrayList<>();
        }
        validators.add(emptyValidator);
        //Add the specific validator for EFT Recipient's Account input, to the Validators list.
		AllowedTextValidator validator = new AllowedTextValidator(this.getResources().getString(R.string.eft_receiver_acc_err)); 
		if(validators == null){
            validators = new ArrayList<>();
        }
		validators.add(validator); 
	}
}
