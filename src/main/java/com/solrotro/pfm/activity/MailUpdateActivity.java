/*
 * Edits or deletes an existing email address. applySavedData keeps the selected row and the entry
 * output used to prefill the form. createContentView builds the same validated input and checkbox
 * as the new-address screen and shows its own confirm and cancel buttons, while
 * isSubmitButtonHidden hides the base submit button. Confirm validates, then sends the edited
 * values. Cancel sends the selected address's itemValue for deletion. Each success opens the
 * transaction confirm page with its own row type. The message field is the screen title and is
 * reassigned by both button handlers.
 */
package com.solrotro.pfm.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.CheckBoxErrorView;
import com.solrotro.android.widget.SimpleInputView;
import com.solrotro.android.widget.ViewWithErrorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.profile.EmailAddressCancelConfirmInput;
import com.solrotro.pfm.input.profile.EmailAddressUpdateConfirmInput;
import com.solrotro.pfm.output.profile.EmailAddressCancelConfirmMobileOutput;
import com.solrotro.pfm.output.profile.EmailAddressMobileOutput;
import com.solrotro.pfm.output.profile.EmailAddressUpdateConfirmMobileOutput;
import com.solrotro.pfm.output.profile.EmailAddressUpdateEntryMobileOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.core.AccountDetailNavigator;
import app.core.CancelConfirmBinding;
import app.core.EmailValidator;
import app.core.IntValued;
import app.core.KepAddressValidator;
import app.core.Validator;
import app.core.RowTypeConstants;
import app.core.UpdateConfirmBinding;

public class MailUpdateActivity extends BaseTransactionEntryActivity {

	private String message;
	private EmailAddressMobileOutput selectedAddress;
	private EmailAddressUpdateEntryMobileOutput entryOutput;
	
	private SimpleInputView mailEntryView;
	private CheckBoxErrorView contactCheckBox;
	
	private Button cancelButton, confirmButton;

	@Override
	public final void applySavedData(BaseOutputBean baseOutputBean, BaseOutputBean initializationParams) {
		// The selected row arrives as initialization parameters; only its itemValue is used, by
		// the cancel button.
		selectedAddress = (EmailAddressMobileOutput) initializationParams;
		entryOutput = (EmailAddressUpdateEntryMobileOutput) baseOutputBean;
		// Until a button handler changes it, the title is the confirmation string.
		message = getResources().getString(R.string.InputBaseActivity_cepsubesi_onay);
	}
	
	@Override
	public final String getCustomTitle() {
		return message;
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
        
        mailEntryView.setMaxLength(50);

        ViewWithErrorView validatedView = mailEntryView;
        Validator requiredValidator = new Validator(getResources().getString(R.string.activity_fieldbased_validation_requiredfield));
        // validators may be null on a new view. Validators are added in the same order
        // as in MailEntryActivity: required, email format, then KEP.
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

        // Prefills the form from the service output. The checkbox is only ever set to checked
        // here, so a value other than "X" leaves it in its layout default state.
        mailEntryView.setText(entryOutput.epostaAdresi);
        if (entryOutput.iletisimAdresi.equals("X")) {
			contactCheckBox.checkBox.setChecked(true);
		}

        // Confirm and cancel are hidden in the shared layout until made visible here.
        confirmButton = (Button) parentView.findViewById(R.id.confirm_button);
        confirmButton.setVisibility(View.VISIBLE);
        confirmButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The update is sent only when both checks pass. Because && short-circuits,
				// validateForm is not called when the click is not allowed.
				if (isClickAllowed() && validateForm()) {
					final EmailAddressUpdateConfirmInput input = new EmailAddressUpdateConfirmInput();

					input.epostaAdresi = mailEntryView.getValue();

					// An unchecked box leaves iletisimAdresi unset on the update input.
					if (contactCheckBox.checkBox.isChecked()) {
						input.iletisimAdresi = "X";
					}

					new AccountDetailNavigator(new WeakReference<>(MailUpdateActivity.this)).launch(input, new UpdateConfirmBinding(), new ServiceLauncher.SuccessCallback() {
						@Override
						public void onSuccess(BaseOutputBean result) {
							EmailAddressUpdateConfirmMobileOutput emailAddressUpdateConfirmOutput = (EmailAddressUpdateConfirmMobileOutput) result;
							new AccountDetailNavigator(new WeakReference<>(MailUpdateActivity.this)).openTransactionConfirm(RowTypeConstants.profileMailUpdate, emailAddressUpdateConfirmOutput);
						}
					}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);

					// Set right after launch is called, not inside onSuccess, so the title changes
					// whatever the service result.
					message = getResources().getString(R.string.InputBaseActivity_cepsubesi_onay);
				}
			}
        });
        
        cancelButton = (Button) parentView.findViewById(R.id.cancel_button);
        cancelButton.setVisibility(View.VISIBLE);
        cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Unlike confirm, deletion skips validateForm. It uses the stored row's itemValue,
				// not the text in the field, so edits to the field have no effect here.
				if (isClickAllowed()) {
					final EmailAddressCancelConfirmInput input = new EmailAddressCancelConfirmInput();

					input.selectedEmailAddress = selectedAddress.itemValue;

					new AccountDetailNavigator(new WeakReference<>(MailUpdateActivity.this)).launch(input, new CancelConfirmBinding(), new ServiceLauncher.SuccessCallback() {
						@Override
						public void onSuccess(BaseOutputBean result) {
							final EmailAddressCancelConfirmMobileOutput cancelOutput = (EmailAddressCancelConfirmMobileOutput) result;
							new AccountDetailNavigator(new WeakReference<>(MailUpdateActivity.this)).openTransactionConfirm(RowTypeConstants.profileMailDelete, cancelOutput);
						}
					}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);

					// Switches the title to the deletion string once the cancel request has been
					// launched.
					message = getResources().getString(R.string.InputBaseActivity_cepsubesi_silme);
				}
			}
        });
        return parentView;
	}
	
	@Override
	protected final boolean isSubmitButtonHidden() {
		return true;
	}	
}
