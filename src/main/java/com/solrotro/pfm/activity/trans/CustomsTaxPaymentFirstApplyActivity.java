/*
 * Runs a two-step customs tax payment entry screen. In the first part, submitting sends the
 * declaration number and the selected account to a query service. On success, the result fills a
 * details list, reveals the address, phone and tax-type controls, and switches to the second part.
 * In the second part, submitting builds a confirm request, but only if the account balance covers
 * the total tax, and then opens the transaction confirmation. Editing the declaration number while
 * in the second part hides the revealed controls and drops back to the first part. The shared
 * fields currentPart and queryResult carry this state between the text watcher, onSubmit,
 * updateView, onEvent and the balance check.
 */
package com.solrotro.pfm.activity.trans;

import app.core.CustomsTaxPaymentQueryService;
import app.core.CustomsTaxPaymentConfirmService;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;

import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.beans.SingleAccountInfo;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.AccountSelectorView;
import com.solrotro.android.widget.PrefilledLabelListView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.android.widget.SimpleInputView;
import com.solrotro.android.widget.SimplePhoneNumberInputView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.payments.customstaxpayment.CustomsTaxPayment2EntryInput;
import com.solrotro.pfm.input.payments.customstaxpayment.CustomsTaxPayment3ConfirmInput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.payments.customstaxpayment.CustomsTaxPaymentConfirmOutput;
import com.solrotro.pfm.output.payments.customstaxpayment.CustomsTaxPaymentQueryResultOutput;
import com.solrotro.pfm.output.payments.customstaxpayment.CustomsTaxPaymentStartOutput;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import app.core.EmptyStateModel;
import app.core.EventListener;
import app.core.IntValued;
import app.core.Validator;
import app.core.RowTypeConstants;
import app.core.PhoneNumberValidator;
import app.core.PipeAlphanumericValidator;
import app.core.SessionManager;
import app.core.TextPatternValidator;
import app.core.AccountDetailNavigator;

/**
 * Implements EventListener so that account selection changes reach onEvent, where the balance is
 * re-checked once a query result exists.
 */
public class CustomsTaxPaymentFirstApplyActivity extends BaseTransactionEntryActivity implements EventListener {

	/**
	 * PART_1 means no query result is shown yet; PART_2 means queryResult has been applied to the
	 * view. onSubmit branches on this value.
	 */
	private enum CustomsTaxPaymentPart {
		PART_1,
		PART_2
	}
	/**
	 * Set in applySavedData; createContentView and getContentConfig both read it, so they depend
	 * on that call having run first.
	 */
	private CustomsTaxPaymentStartOutput startOutput;
	AccountSelectorView accountSelector;
	/**
	 * Null until the first successful query. The PART_2 paths read totalTaxValueDec and
	 * beyannameNo from it.
	 */
	CustomsTaxPaymentQueryResultOutput queryResult;
	CustomsTaxPaymentPart currentPart;

	private SimpleInputView  beyannameNoControl;
	/**
	 * Holds the info rows built from queryResult; updateView rebuilds them on each query.
	 */
	LinearLayout selfPaymentList;
	SimpleInputView addressControl;
	SimplePhoneNumberInputView telephoneControl;
	SelectorView  taxTypeSelector;

	@Override
	public void applySavedData(BaseOutputBean ob, BaseOutputBean savedData) {
		// The base class handles the saved data first, then the screen always restarts in the
		// first part.
		super.applySavedData(ob, savedData);
		startOutput = (CustomsTaxPaymentStartOutput) ob;
		currentPart = CustomsTaxPaymentPart.PART_1;
	}
	
	@Override
	public EmptyStateModel getContentConfig() {
		// Corporate users get their own empty-state text with the action off, while individual
		// users also get showAddAccount set.
		if(SessionManager.getInstance().currentUserInfo.corporate){ //Corporate
			return new EmptyStateModel(startOutput.hasNoAvailableRecord, R.string.transaction_noPayableCorpSgkTax, R.drawable.ic_transaction_list_mass, false);
		}
		else{
			EmptyStateModel emptyStateModel = new EmptyStateModel(startOutput.hasNoAvailableRecord, R.string.transaction_noPayableSgkTax, R.drawable.ic_transaction_list_mass, true);
			emptyStateModel.showAddAccount = true;
			return emptyStateModel;
		}		
	}
	
	@Override
	public View createContentView() {
		// Inflated with no parent, so the root view gets no parent layout params here.
		View _contentView = getLayoutInflater().inflate(R.layout.transaction_customs_tax_payment, null);

		// findViewById
		beyannameNoControl = (SimpleInputView) _contentView.findViewById(R.id.beyannameNo_control);
		accountSelector = (AccountSelectorView) _contentView.findViewById(R.id.withdrawAccountSelector);
		taxTypeSelector = (SelectorView) _contentView.findViewById(R.id.taxTypeSelectionControl);
		selfPaymentList = (LinearLayout) _contentView.findViewById(R.id.selfPaymentControlList);
		selfPaymentList.setTag(R.id.has_validatable_components, true);
		addressControl = (SimpleInputView) _contentView.findViewById(R.id.address_control);
		telephoneControl = (SimplePhoneNumberInputView) _contentView.findViewById(R.id.telephone_control);

		// Caps the declaration number at 16 characters. The text watcher below applies the same
		// cap again on every change.
		beyannameNoControl.setMaxLength(16);
		beyannameNoControl.setLabelText(getString(R.string.transaction_customsTax_input_beyannameNo));
		PipeAlphanumericValidator beyannameNoValidator = new PipeAlphanumericValidator(getResources().getString(R.string.transaction_customsTax_error_beyannameNo));
		if (beyannameNoControl.validators == null) {
			beyannameNoControl.validators = new ArrayList<>();
		}
		beyannameNoControl.validators.add(beyannameNoValidator);

		beyannameNoControl.getTextField().addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				beyannameNoControl.setMaxLength(16);
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// a changed declaration number invalidates the queried details
				if (CustomsTaxPaymentPart.PART_2 == currentPart) {
					if (accountSelector != null) accountSelector.hideError();
					if (taxTypeSelector != null) taxTypeSelector.setVisibility(View.GONE);
					if (addressControl != null) addressControl.setVisibility(View.GONE);
					if (telephoneControl != null) telephoneControl.setVisibility(View.GONE);
					selfPaymentList.setVisibility(View.GONE);
					// Going back to PART_1 makes the next submit run a new query. Without this,
					// confirmation would be sent with beyannameNo from the earlier query.
					currentPart = CustomsTaxPaymentPart.PART_1;
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
		});


		// The row type links the selector's account list to this payment type.
		accountSelector.setAccountCardContainer(startOutput.accountCardContainer, RowTypeConstants.paymentCustomsFirstApply);

		// Hidden until a query result arrives; updateView shows it.
		taxTypeSelector.setVisibility(View.GONE);
		taxTypeSelector.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Builds the same input as the first-part query, but sends it to the detail route
				// and finishes this screen. If no account is selected, hesap stays unset.
				CustomsTaxPayment2EntryInput customsTaxPayment2EntryInput = new CustomsTaxPayment2EntryInput();
				customsTaxPayment2EntryInput.beyannameNo = beyannameNoControl.getValue();
				TransAccountMobileOutput output = (TransAccountMobileOutput)accountSelector.getDataObject();
				
				if(output!=null){
					customsTaxPayment2EntryInput.hesap = output.itemValue;
				}
				
				AccountDetailNavigator transactionLauncher = new AccountDetailNavigator(new WeakReference<>(CustomsTaxPaymentFirstApplyActivity.this));
				transactionLauncher.launchServiceAndFinish("cs//pymnt/customsTax/detail", (BaseInputBean) customsTaxPayment2EntryInput, (BaseOutputBean) null);
			}
		});
		selfPaymentList.setVisibility(View.GONE);
		// The address gets two validators, a length one and a pattern one, added in that order.
		Validator addressLengthValidator = new Validator(getResources().getString(R.string.transaction_customsTax_error_address));
		if (addressControl.validators == null) {
			addressControl.validators = new ArrayList<>();
		}
		addressControl.validators.add(addressLengthValidator);
		TextPatternValidator addressPatternValidator = new TextPatternValidator(getResources().getString(R.string.address_text_validation_wrong));
		if (addressControl.validators == null) {
			addressControl.validators = new ArrayList<>();
		}
		addressControl.validators.add(addressPatternValidator);
		addressControl.setLabelText(getString(R.string.transaction_customsTax_input_address));
		addressControl.setVisibility(View.GONE);

		// Takes two messages: one for an invalid number and one specific to this payment.
		PhoneNumberValidator telephoneValidator = new PhoneNumberValidator(getResources().getString(R.string.phone_input_invalid), getResources().getString(R.string.transaction_customsTax_error_telephone));
		if (telephoneControl.validators == null) {
			telephoneControl.validators = new ArrayList<>();
		}
		telephoneControl.validators.add(telephoneValidator);
		telephoneControl.setLabelText(getResources().getString(R.string.contact_input_phone));
		telephoneControl.setVisibility(View.GONE);
		return _contentView;
	}

	@Override
	public SingleAccountInfo getSingleAccountInfo() {
		// Only after a query and with a TransAccountMobileOutput selected does this return account
		// info, using the queried total tax as the amount; otherwise it returns null.
		if(currentPart == CustomsTaxPaymentPart.PART_2 && accountSelector.getDataObject() instanceof TransAccountMobileOutput){			
			return new SingleAccountInfo((TransAccountMobileOutput)accountSelector.getDataObject(), queryResult.totalTaxValueDec, null, false, null, false);
		}
		return null;
	}

	@Override
	protected void onSubmit() {
		super.onSubmit();

		if(currentPart == CustomsTaxPaymentPart.PART_1) {
			CustomsTaxPayment2EntryInput customsTaxPayment2EntryInput = new CustomsTaxPayment2EntryInput();
			customsTaxPayment2EntryInput.beyannameNo = beyannameNoControl.getValue();
			// Casts the selected object directly, so this branch expects an account to be
			// selected.
			customsTaxPayment2EntryInput.hesap = ((TransAccountMobileOutput)accountSelector.getDataObject()).itemValue;

			new ServiceLauncher(new WeakReference<>(this)).launch(
					customsTaxPayment2EntryInput,
					new CustomsTaxPaymentQueryService(),
					new ServiceLauncher.SuccessCallback() {
						@Override
						public void onSuccess(BaseOutputBean result) {
							// Stored in the field before updateView, because updateView reads the
							// field as well as its parameter, and later PART_2 code relies on it.
							queryResult = (CustomsTaxPaymentQueryResultOutput) result;
							updateView(queryResult);
						}
					},
					null,
					ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);			
		}
		else if (currentPart == CustomsTaxPaymentPart.PART_2 && hasSufficientBalance()) {
			CustomsTaxPayment3ConfirmInput customsTaxPayment3ConfirmInput = new CustomsTaxPayment3ConfirmInput();
			customsTaxPayment3ConfirmInput.adresBilgisi = addressControl.getValue();
			// An empty country code field falls back to "90".
			if (TextUtils.isEmpty(telephoneControl.countryCodeEditText.getText().toString())) {
				customsTaxPayment3ConfirmInput.countryCode = "90";
			} else {
				customsTaxPayment3ConfirmInput.countryCode = telephoneControl.countryCodeEditText.getText().toString();
			}
			customsTaxPayment3ConfirmInput.phoneNum = telephoneControl.phoneNumberEditText.getText().toString();
			// The same number from the phone field fills both phoneNum and telefonNo.
			customsTaxPayment3ConfirmInput.telefonNo = telephoneControl.phoneNumberEditText.getText().toString();
			// Uses the declaration number returned by the query rather than the text field, so the
			// confirm request matches the details shown.
			customsTaxPayment3ConfirmInput.beyannameNo = queryResult.beyannameNo;
			customsTaxPayment3ConfirmInput.odemeHesabi = ((TransAccountMobileOutput)accountSelector.getDataObject()).itemValue;

			// Uses the transaction-confirm error handling instead of the default used for the
			// query.
			new AccountDetailNavigator(new WeakReference<>(this)).launch(
					customsTaxPayment3ConfirmInput,
					new CustomsTaxPaymentConfirmService(),
					new ServiceLauncher.SuccessCallback() {
						@Override
						public void onSuccess(BaseOutputBean result) {
							CustomsTaxPaymentConfirmOutput customsTaxPaymentConfirmOutput = (CustomsTaxPaymentConfirmOutput) result;
							new AccountDetailNavigator(new WeakReference<>(CustomsTaxPaymentFirstApplyActivity.this)).openTransactionConfirm(
									RowTypeConstants.paymentCustomsFirstApply,
									customsTaxPaymentConfirmOutput);
						}
					},
					null,
					ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);			
		}
	}

	private void updateView(CustomsTaxPaymentQueryResultOutput queryResult) {

		// Validates the account and then runs the balance check only for its error display; the
		// returned flag is ignored here.
		accountSelector.validate();
		hasSufficientBalance(); // display error if account balance is not sufficient

		selfPaymentList.setVisibility(View.VISIBLE);
		// Clearing first keeps repeated queries from stacking old rows.
		selfPaymentList.removeAllViews();
		
		// Each row is added only when its value is non-empty. Only the tax department row keeps
		// its label; the later rows pass true to hide theirs.
		if (!TextUtils.isEmpty(CustomsTaxPaymentFirstApplyActivity.this.queryResult.vergiDairesi)) {
			selfPaymentList.addView(createTaxInfoRow(
					getResources().getString(R.string.draftHeader_txt_taxDepartment),
					CustomsTaxPaymentFirstApplyActivity.this.queryResult.vergiDairesi,
					false));
		}
		
		if (!TextUtils.isEmpty(CustomsTaxPaymentFirstApplyActivity.this.queryResult.vergitckn)) {
			selfPaymentList.addView(createTaxInfoRow(
					getResources().getString(R.string.billofbiPayment_main_txt_customerTckn),
					CustomsTaxPaymentFirstApplyActivity.this.queryResult.vergitckn,
					true));
		}
		
		if (!TextUtils.isEmpty(CustomsTaxPaymentFirstApplyActivity.this.queryResult.adSoyadunvan)) {
			selfPaymentList.addView(createTaxInfoRow(
					getResources().getString(R.string.payment_list_opponent_second_name),
					CustomsTaxPaymentFirstApplyActivity.this.queryResult.adSoyadunvan,
					true));
		}
		
		if (!TextUtils.isEmpty(CustomsTaxPaymentFirstApplyActivity.this.queryResult.gumrukMudurlugu)) {		
			selfPaymentList.addView(createTaxInfoRow(
					getResources().getString(R.string.cash_deposit_main_customs_house),
					CustomsTaxPaymentFirstApplyActivity.this.queryResult.gumrukMudurlugu,
					true));
		}

		addressControl.setVisibility(View.VISIBLE);
		taxTypeSelector.setVisibility(View.VISIBLE);
		// The total tax text is shown as the selector's default value.
		taxTypeSelector.setDefaultValueTextForCustomsTax(queryResult.totalTaxValue);
		telephoneControl.setVisibility(View.VISIBLE);		
		
		// Set last, after all PART_2 controls are visible.
		currentPart = CustomsTaxPaymentPart.PART_2;
	}

	/**
	 * Returns true when no balance is known, which covers no selection or a non-account object.
	 * Example: a balance of 100.00 against a total of 150.00 compares below zero, so the error is
	 * shown and false is returned; at 150.00 it returns true and the error is hidden. A known
	 * balance requires queryResult to be set.
	 */
	boolean hasSufficientBalance() {
		BigDecimal balance = null;
		Object dataObject = accountSelector.getDataObject();
		if (dataObject != null && dataObject instanceof TransAccountMobileOutput) {
			TransAccountMobileOutput account = ((TransAccountMobileOutput) dataObject);
			balance = account.availableBalance;
		}

		if ((balance != null) && (balance.compareTo(queryResult.totalTaxValueDec) < 0)) {
			accountSelector.showError(getResources().getString(R.string.mobiletransfer_insufficient_balance));
			return false;
		}
		accountSelector.hideError();
		return true;
	}
	
	/**
	 * Wraps a single name/value item in a new list view. When hideLabel is true, the view's label
	 * is hidden and only the value is shown.
	 */
	PrefilledLabelListView createTaxInfoRow(String displayName, String displayValue, boolean hideLabel){
		PrefilledLabelListView newTaxInfoComboBox = new PrefilledLabelListView(CustomsTaxPaymentFirstApplyActivity.this);
		ArrayList<ComboItem> clickableList = new ArrayList<ComboItem>();
		ComboItem clickableComboItem = new ComboItem();
		clickableComboItem.displayName = displayName;
		clickableComboItem.displayValue = displayValue;
		clickableList.add(clickableComboItem);
		newTaxInfoComboBox.addItems(clickableList);
		if(hideLabel){
			newTaxInfoComboBox.labelTextView.setVisibility(View.GONE);
		}
		return newTaxInfoComboBox;
	}

	@Override
	public void onEvent(AccountSelectorView account, Object item, int index, Object obj, List<Integer> indices) {
		// Re-checks only in PART_2. Before a query there is no total to compare the balance
		// against.
		if(item != null && item instanceof TransAccountMobileOutput && currentPart == CustomsTaxPaymentPart.PART_2){
			accountSelector.validate();
			hasSufficientBalance();
		}
	}

	@Override
	public IntValued getHowToType() {
		return HowToType.HowToTypeCustomsTaxPayment;
	}

}
