/*
 * Collects a new email address and an optional contact-address flag, then sends them for
 * confirmation. The form has a 50-character input checked by required, email-format and KEP
 * validators, plus a checkbox. On submit the input is sent through AccountDetailNavigator. On
 * success the transaction confirm page opens with a row type chosen from the initialization
 * parameters stored by applySavedData, which therefore must run before a submit succeeds.
 */
package com.solrotro.pfm.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.MailEntryPageInitializationParameters;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.CheckBoxErrorView;
import com.solrotro.android.widget.SimpleInputView;
import com.solrotro.android.widget.ViewWithErrorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.profile.NewEmailAddressConfirmInput;
import com.solrotro.pfm.output.profile.NewEmailAddressConfirmOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.core.AccountDetailNavigator;
import app.core.EmailValidator;
import app.core.IntValued;
import app.core.KepAddressValidator;
import app.core.NewEmailAddressConfirmBinding;
import app.core.Validator;
import app.core.RowTypeConstants;

public class MailEntryActivity extends BaseTransactionEntryActivity {

	private MailEntryPageInitializationParameters initParameters;
	private SimpleInputView mailEntryView;
	private CheckBoxErrorView contactCheckBox;	

	@Override
	public final void applySavedData(BaseOutputBean baseOutputBean, BaseOutputBean initializationParams) {
		// The cast yields null when no parameters were passed, which is why onSuccess checks
		// initParameters for null before reading the return URL.
		initParameters = (MailEntryPageInitializationParameters) initializationParams;
	}

	@Override
	public final IntValued getHowToType() {
		return HowToType.HowToTypeProfileEmail;
	}

	@Override
	public final View createContentView() {	
		LinearLayout parentView = new LinearLayout(this);             
        View.inflate(this, R.layout.activity_content_mail_entry, parentView);
        mailEntryView = (SimpleInputView)parentView.findViewById(R.id.mailEntry);
        contactCheckBox = (CheckBoxErrorView)parentView.findViewById(R.id.iletisimCheckBox);
        
        // Caps the address at 50 characters before any validator sees it.
        mailEntryView.setMaxLength(50);
        ViewWithErrorView validatedView = mailEntryView;
        Validator requiredValidator = new Validator(getResources().getString(R.string.activity_fieldbased_validation_requiredfield));
        // validators can be null on a freshly inflated view, so the list is created
        // before the first add. Validators are added in this order: required, email format, then
        // KEP.
        if (validatedView.validators == null) {
            validatedView.validators = new ArrayList<>();
        }
        validatedView.validators.add(requiredValidator);
        EmailValidator emailValidator = new EmailValidator(getResources().getString(R.string.activity_fieldbased_validation_emailfield));
        if (validatedView.validators == null) {
            validatedView.validators = new ArrayList<>();
        }
        validatedView.validators.add(emailValidator);
        KepAddressValidator kepAddressValidator = new KepAddressValidator(getResources().getString(R.string.activity_fieldbased_validation_kepfield));
        if (validatedView.validators == null) {
            validatedView.validators = new ArrayList<>();
        }
        validatedView.validators.add(kepAddressValidator);
        return parentView; 	    	
	}

	@Override
	protected final void onSubmit() {
		super.onSubmit();
		
		NewEmailAddressConfirmInput mailInput = new NewEmailAddressConfirmInput();
		mailInput.epostaAdresi = mailEntryView.getValue();
		
		// The flag is only ever set to "X"; an unchecked box leaves iletisimAdresi as the input
		// object's default rather than writing a separate value.
		if(contactCheckBox.checkBox.isChecked()){
			mailInput.iletisimAdresi = "X";
		}

		// The activity is held through a WeakReference, and service errors use the
		// transaction-confirm handling behaviour, not this callback.
		new AccountDetailNavigator(new WeakReference<>(this)).launch(mailInput, new NewEmailAddressConfirmBinding(),
				new ServiceLauncher.SuccessCallback() {
					@Override
					public void onSuccess(BaseOutputBean result) {
						NewEmailAddressConfirmOutput mailOutput = (NewEmailAddressConfirmOutput) result;
						// Example: with a non-empty activityNavigationUrltoReturn the row type
						// becomes profileMailAddFromOtherTrans and that URL is passed on. With
						// null parameters it stays profileMailAdd and null is passed. With
						// parameters whose URL is empty it stays profileMailAdd, but that empty
						// value is still passed.
						String rowType = RowTypeConstants.profileMailAdd;

						if (initParameters != null && !TextUtils.isEmpty(initParameters.activityNavigationUrltoReturn)) {
							rowType = RowTypeConstants.profileMailAddFromOtherTrans;
						}

						new AccountDetailNavigator(new WeakReference<>(MailEntryActivity.this)).openTransactionConfirmReturning(rowType, mailOutput, initParameters != null ? initParameters.activityNavigationUrltoReturn : null);
					}
				}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
	}
}
