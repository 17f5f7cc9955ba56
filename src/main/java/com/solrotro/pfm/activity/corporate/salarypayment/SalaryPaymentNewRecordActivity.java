/*
 * Collects a new salary payment record and submits it for confirmation, taking the recipient
 * either as branch code plus account number or as an IBAN. createContentView wires the inputs and
 * their validators, and installs a radio listener that switches modes. When switching, it builds
 * an IBAN from branch and account or splits an IBAN back into them. isIbanMode and recordType are
 * set together by that listener and decide which fields onSubmit puts in the request. handleResult
 * fills in the branch chosen from the branch picker.
 */
package com.solrotro.pfm.activity.corporate.salarypayment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.RadioGroup;

import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.BranchPickerView;
import com.solrotro.android.widget.DescriptionMessageInputView;
import com.solrotro.android.widget.IBANInputView;
import com.solrotro.android.widget.RadioButtonView;
import com.solrotro.android.widget.RecipientsAccountMoneyTransferInputView;
import com.solrotro.android.widget.ViewWithErrorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.activity.base.BaseTransactionActivity$1;
import com.solrotro.pfm.activity.trans.TransactionBranchCodeSelectActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.moneytransfers.salarypayment.SalaryNewRecordConfirmInput;
import com.solrotro.pfm.output.moneytransfers.salarypayment.SalaryPaymentConfirmMobileOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.core.ActivityResultHandler;
import app.core.AlphanumericValidator;
import app.core.IbanGenerator;
import app.core.IntValued;
import app.core.RowTypeConstants;
import app.core.SalaryNewRecordConfirmBinding;
import app.core.AccountDetailNavigator;
import app.core.Validator;

public class SalaryPaymentNewRecordActivity extends BaseTransactionActivity implements ActivityResultHandler {
	BranchPickerView branchPicker;
	RecipientsAccountMoneyTransferInputView recipientsAccountInput;
	DescriptionMessageInputView recordNameInput;
	DescriptionMessageInputView explanationInput;
	RadioButtonView transferTypeSelector;
	IBANInputView ibanInput;
	/**
	 * True while the IBAN field is shown; onSubmit sends the IBAN instead of branch and account.
	 */
	boolean isIbanMode;
	/**
	 * "H" in branch/account mode and "I" in IBAN mode, always changed together with isIbanMode.
	 */
	String recordType;

	private View rootView;

	@Override
	public void applySavedData(BaseOutputBean outBean, BaseOutputBean output) {

	}

	@Override
	public IntValued getHowToType() {
		return HowToType.HowToTypeSalaryPayment;
	}

	@Override
	public View createContentView() {
		LayoutInflater inflater = LayoutInflater.from(this);
		rootView = inflater.inflate(R.layout.transactions_corporate_salary_new_record, null);

		transferTypeSelector = (RadioButtonView) rootView.findViewById(R.id.transferTypeSelector);
		// The screen starts in branch/account mode, matching the default recordType below.
		isIbanMode = false;
		recordType = "H";
		branchPicker = ((BranchPickerView) rootView.findViewById(R.id.branchPickerView));
		// Moves focus from the branch picker to the account input, and from there to the amount
		// view.
		branchPicker.setNextFocusDownId(R.id.recipientsAccountInputView);
		branchPicker.setPickerButtonClickedListener(new BaseTransactionActivity$1(this, this, branchPicker));

		ibanInput = ((IBANInputView) rootView.findViewById(R.id.IBANInputView));

		recipientsAccountInput = ((RecipientsAccountMoneyTransferInputView) rootView.findViewById(R.id.recipientsAccountInputView));
		recipientsAccountInput.setNextFocusDownId(R.id.transactionAmountView);
		recipientsAccountInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
		explanationInput = (DescriptionMessageInputView) rootView.findViewById(R.id.explanationInputView);
		// Explanation and record name each get a 35 character cap and two validators, a
		// resource-message Validator first and then an AlphanumericValidator.
		explanationInput.setMaxLength(35);
		explanationInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
		explanationInput.setIsValidatableComponent(true);
		ViewWithErrorView explanationValidationView = explanationInput;
		Validator explanationValidator = new Validator(getResources().getString(2131104316));
		if (explanationValidationView.validators == null) {
			explanationValidationView.validators = new ArrayList<>();
		}
		explanationValidationView.validators.add(explanationValidator);
		// The list was made above, so this null check is only a guard before the second validator
		// is appended.
		ViewWithErrorView explanationCharactersView = explanationInput;
		AlphanumericValidator explanationCharactersValidator = new AlphanumericValidator(getResources().getString(2131102832));
		if (explanationCharactersView.validators == null) {
			explanationCharactersView.validators = new ArrayList<>();
		}
		explanationCharactersView.validators.add(explanationCharactersValidator);
		recordNameInput = (DescriptionMessageInputView) rootView.findViewById(R.id.descriptionInputView);
		recordNameInput.setMaxLength(35);
		recordNameInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
		recordNameInput.setIsValidatableComponent(true);
		// Same two-validator setup for the record name field.
		ViewWithErrorView recordNameValidationView = recordNameInput;
		Validator recordNameValidator = new Validator(getResources().getString(2131104316));
		if (recordNameValidationView.validators == null) {
			recordNameValidationView.validators = new ArrayList<>();
		}
		recordNameValidationView.validators.add(recordNameValidator);
		ViewWithErrorView recordNameCharactersView = recordNameInput;
		AlphanumericValidator recordNameCharactersValidator = new AlphanumericValidator(getResources().getString(2131102832));
		if (recordNameCharactersView.validators == null) {
			recordNameCharactersView.validators = new ArrayList<>();
		}
		recordNameCharactersView.validators.add(recordNameCharactersValidator);

		transferTypeSelector.setOnCheckChangedListener(new android.widget.RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// A button tagged "radio0" selects branch/account mode and "radio1" selects IBAN
				// mode; any other tag keeps the previous mode but still re-applies it below.
				View button = group.findViewById(checkedId);
				if (((String) button.getTag()).equalsIgnoreCase("radio0")) {
					SalaryPaymentNewRecordActivity.this.isIbanMode = false;
				} else if (((String) button.getTag()).equalsIgnoreCase("radio1")) {
					SalaryPaymentNewRecordActivity.this.isIbanMode = true;
				}
				if (SalaryPaymentNewRecordActivity.this.isIbanMode) {
					String iban;
					// An IBAN is generated only when branch and account are both present and pass
					// validation; otherwise the IBAN text is emptied.
					if ((SalaryPaymentNewRecordActivity.this.branchPicker.getValue() != null)
							&& (SalaryPaymentNewRecordActivity.this.branchPicker.validate())
							&& (SalaryPaymentNewRecordActivity.this.recipientsAccountInput.getValue() != null)
							&& (SalaryPaymentNewRecordActivity.this.recipientsAccountInput.validate())) {
						iban = IbanGenerator.generateIban(SalaryPaymentNewRecordActivity.this.branchPicker.getValue(), SalaryPaymentNewRecordActivity.this.recipientsAccountInput.getValue());
						SalaryPaymentNewRecordActivity.this.ibanInput.setText(iban);
					} else {
						SalaryPaymentNewRecordActivity.this.ibanInput.secondEditText.setText("");
						SalaryPaymentNewRecordActivity.this.ibanInput.hideError();
					}
					// validate() above may have shown errors on the now-hidden fields, so they are
					// cleared before hiding them.
					SalaryPaymentNewRecordActivity.this.branchPicker.hideError();
					SalaryPaymentNewRecordActivity.this.recipientsAccountInput.hideError();

					SalaryPaymentNewRecordActivity.this.ibanInput.setVisibility(View.VISIBLE);

					SalaryPaymentNewRecordActivity.this.branchPicker.setVisibility(View.GONE);
					SalaryPaymentNewRecordActivity.this.recipientsAccountInput.setVisibility(View.GONE);
					SalaryPaymentNewRecordActivity.this.recordType = "I";
				} else {

					// The reverse switch splits a valid IBAN into branch (index 0) and account
					// (index 1); an invalid or empty IBAN clears both fields so no stale values
					// remain.
					if ((SalaryPaymentNewRecordActivity.this.ibanInput.getValue() != null) && (SalaryPaymentNewRecordActivity.this.ibanInput.validate())) {
						String[] strings = IbanGenerator.splitReference(SalaryPaymentNewRecordActivity.this.ibanInput.getValue());
						SalaryPaymentNewRecordActivity.this.branchPicker.setText(strings[0]);
						SalaryPaymentNewRecordActivity.this.recipientsAccountInput.setText(strings[1]);
					} else {
						SalaryPaymentNewRecordActivity.this.branchPicker.clearText();
						SalaryPaymentNewRecordActivity.this.recipientsAccountInput.clearText();
					}
					// Clears any error raised by ibanInput.validate() before the field is hidden.
					SalaryPaymentNewRecordActivity.this.ibanInput.hideError();

					SalaryPaymentNewRecordActivity.this.ibanInput.setVisibility(View.GONE);

					SalaryPaymentNewRecordActivity.this.branchPicker.setVisibility(View.VISIBLE);
					SalaryPaymentNewRecordActivity.this.recipientsAccountInput.setVisibility(View.VISIBLE);
					SalaryPaymentNewRecordActivity.this.recordType = "H";
				}
			}
		});
		return rootView;
	}

	@Override
	protected void onSubmit() {
		SalaryNewRecordConfirmInput request = new SalaryNewRecordConfirmInput();
		// recordType is always sent; only the fields of the current mode are filled.
		request.recordType = recordType;
		if (isIbanMode) {
			// The same IBAN value goes into both iban and totalIban.
			request.iban = ibanInput.getValue();
			request.totalIban = ibanInput.getValue();
		} else {
			request.branchCode = branchPicker.getValue();
			request.accountNum = recipientsAccountInput.getValue();
		}
		request.textfieldDescription = explanationInput.getValue();
		request.recordName = recordNameInput.getValue();

		AccountDetailNavigator launcher = new AccountDetailNavigator(new WeakReference<>(this));
		launcher.launch(request, new SalaryNewRecordConfirmBinding(), new ServiceLauncher.SuccessCallback() {

			@Override
			public void onSuccess(BaseOutputBean outputBean) {
				SalaryPaymentConfirmMobileOutput dataOutput = (SalaryPaymentConfirmMobileOutput) outputBean;

				AccountDetailNavigator launcher = new AccountDetailNavigator(new WeakReference<>(SalaryPaymentNewRecordActivity.this));
				// A new record always goes straight to the confirm step, with no commission page.
				launcher.openTransactionConfirm(RowTypeConstants.salaryPaymentNewRecord, dataOutput);
			}
		}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
	}

	@Override
	public void handleResult(Intent data, Object dataSource) {
		Bundle bundle = data.getExtras();
		String branchPath = bundle.getString(TransactionBranchCodeSelectActivity.branchCodeExtra);
		String branchCode = bundle.getString(TransactionBranchCodeSelectActivity.searchKeyExtra);

		this.branchPicker.setDataSource(dataSource);
		this.branchPicker.branchCode = branchCode;
		this.branchPicker.setText(branchPath);
		this.branchPicker.validate();
		// Clearing focus stops the focused input from keeping the keyboard after the picker
		// returns.
		this.rootView.clearFocus();
		// Tablets and phones get different soft input modes for the window.
		if (!GBApplication.isTablet())
			getWindow().setSoftInputMode(19);
		else
			getWindow().setSoftInputMode(35);
	}

}
