/*
 * Collects one e-mail address and an optional contact flag, then submits them in a single service
 * request. createContentView attaches three validators to the input view in a fixed order:
 * mandatory, EmailValidator, then KepAddressValidator. createContentView must run before onSubmit,
 * because it assigns both view fields that onSubmit reads.
 */
package com.solrotro.pfm.activity.trans.instantoperation;

import app.core.InstantNewEmailAddressMobileBinding;
import app.core.IntValued;
import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.CheckBoxErrorView;
import com.solrotro.android.widget.SimpleInputView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.instantoperation.InstantNewEmailAddressMobileInput;
import com.solrotro.pfm.output.instantoperation.InstantNewEmailAddressMobileOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.core.AccountDetailNavigator;
import app.core.EmailValidator;
import app.core.SessionStore;
import app.core.KepAddressValidator;
import app.core.Validator;

/**
 * Entry screen for a new e-mail address. On success it returns RESULT_OK and hands the service
 * output back through SessionStore.
 */
public class InstantNewEmailAddressActivity extends BaseTransactionActivity {

	/**
	 * Holds the typed address. createContentView attaches the validators and the length cap to it,
	 * and onSubmit reads its value.
	 */
	private SimpleInputView				mailEntryView;

	/**
	 * When its inner checkbox is ticked, onSubmit sets iletisimAdresi to "X". Otherwise that field
	 * stays unset in the request.
	 */
	private CheckBoxErrorView			contactCheckBox;

	public InstantNewEmailAddressActivity() {
	}

	@Override
	public final View createContentView() {
		final LinearLayout linearLayout = new LinearLayout(this);
		// The layout is inflated into the new LinearLayout, so the findViewById calls below search
		// that container, and the container is returned as the content view.
		View.inflate(this, R.layout.activity_content_mail_entry, linearLayout);

		this.mailEntryView = (SimpleInputView) linearLayout.findViewById(R.id.mailEntry);
		this.contactCheckBox = (CheckBoxErrorView) linearLayout.findViewById(R.id.iletisimCheckBox);

		// Caps the address input at 50 characters.
		this.mailEntryView.setMaxLength(50);

		// DOĞRULAMALAR
		final Validator mandatoryCondition = new Validator(getResources().getString(2131104316));
		// The validators list can be null on a fresh view, so it is created on first use; each
		// later add repeats the same check before appending.
		if (this.mailEntryView.validators == null) {
			this.mailEntryView.validators = new ArrayList<>();
		}
		this.mailEntryView.validators.add(mandatoryCondition);

		final EmailValidator emailValidator = new EmailValidator(getResources().getString(2131101654));
		if (this.mailEntryView.validators == null) {
			this.mailEntryView.validators = new ArrayList<>();
		}
		this.mailEntryView.validators.add(emailValidator);

		final KepAddressValidator kepAddressValidator = new KepAddressValidator(getResources().getString(2131101557));
		if (this.mailEntryView.validators == null) {
			this.mailEntryView.validators = new ArrayList<>();
		}
		this.mailEntryView.validators.add(kepAddressValidator);

		return linearLayout;
	}

	@Override
	public final IntValued getHowToType() {
		return HowToType.HowToTypeProfileEmail;
	}

	@Override
	protected final void onSubmit() {
		super.onSubmit();

		final InstantNewEmailAddressMobileInput instantNewEmailAdressInput = new InstantNewEmailAddressMobileInput();
		// The value is sent as the view returns it, with no trimming or case change here.
		instantNewEmailAdressInput.epostaAdresi = this.mailEntryView.getValue();

		if (this.contactCheckBox.checkBox.isChecked()) {
			instantNewEmailAdressInput.iletisimAdresi = "X";
		}

		// The activity is passed through a WeakReference. The anonymous callback handles the
		// successful response, and ErrorHandlingBehaviourTransactionConfirm selects how failures
		// are handled.
		new AccountDetailNavigator(new WeakReference<>(this)).launch(instantNewEmailAdressInput, new InstantNewEmailAddressMobileBinding(), new ServiceLauncher.SuccessCallback() {
			@Override
			public final void onSuccess(BaseOutputBean outputBean) {
				// RESULT_OK is set before onBackPressed so the caller receives it. The caller must
				// read the output with the same SessionStore key.
				setResult(Activity.RESULT_OK);
				// The cast assumes this binding yields an InstantNewEmailAddressMobileOutput; any
				// other output type would throw ClassCastException here.
				final InstantNewEmailAddressMobileOutput output = (InstantNewEmailAddressMobileOutput) outputBean;
				SessionStore.put("INSTANT_NEW_EMAIL_OUTPUT_OP_TAG", output);

				onBackPressed();
			}
		}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);

	}

	/**
	 * Nothing is restored from saved data, so the input view keeps whatever state
	 * createContentView gave it.
	 */
	@Override
	public final void applySavedData(BaseOutputBean initialOutputBean, BaseOutputBean customArgs) {
	}

}
