/*
 * Builds and drives an entry form for a new Sgk record, made of three picker-backed selectors
 * (debt type, payment instrument, payment type), an inquiry value input, up to two account
 * selectors and a limit amount. createContentView only wires the pickers when applySavedData has
 * already stored entryOutput. Picking a debt type calls the inquiry-type service, whose response
 * shapes the inquiry input and is kept in inquiryTypeOutput. Picking an instrument calls the
 * payment-tool service, whose response is kept in paymentToolOutput and fills the account
 * selectors. onSubmit reads every selection back, builds an SgkNewRecordMobileInput, calls the
 * confirm service and opens the transaction confirm screen.
 */
package com.solrotro.pfm.activity.trans;

import android.text.InputType;
import android.view.View;
import android.widget.LinearLayout;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.AccountSelectorView;
import com.solrotro.android.widget.AmountView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.android.widget.SimpleInputView;
import com.solrotro.android.widget.ViewWithErrorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.payments.governmentalpayments.SgkInquiryTypeMobileInput;
import com.solrotro.pfm.input.payments.governmentalpayments.SgkNewRecordMobileInput;
import com.solrotro.pfm.input.payments.governmentalpayments.SgkPaymentToolMobileInput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;
import com.solrotro.pfm.output.payments.InvoiceContractPartMobileOutput;
import com.solrotro.pfm.output.payments.governmentalpayments.SgkDebtTypeMobileOutput;
import com.solrotro.pfm.output.payments.governmentalpayments.SgkInquiryTypeMobileOutput;
import com.solrotro.pfm.output.payments.governmentalpayments.SgkNewRecordConfirmMobileOutput;
import com.solrotro.pfm.output.payments.governmentalpayments.SgkNewRecordEntryMobileOutput;
import com.solrotro.pfm.output.payments.governmentalpayments.SgkPaymentInstrumentMobileOutput;
import com.solrotro.pfm.output.payments.governmentalpayments.SgkPaymentToolMobileOutput;
import com.solrotro.pfm.output.payments.governmentalpayments.SgkPaymentTypeMobileOutput;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import app.core.AccountSelectionPredicate;
import app.core.ComboPickerDialog;
import app.core.FormConstants;
import app.core.IntValued;
import app.core.LengthRangeValidator2;
import app.core.RowTypeConstants;
import app.core.SessionStore;
import app.core.SgkInquiryTypeInfo;
import app.core.SgkNewRecordConfirmEntry;
import app.core.SgkPaymentToolMapping;
import app.core.AccountDetailNavigator;
import app.core.Validator;

/**
 * Also acts as the AccountSelectionPredicate for its account selectors, and receives their
 * selections through onEvent.
 */
public class SgkNewRecordActivity extends BaseTransactionEntryActivity implements AccountSelectionPredicate {

	SelectorView				debtTypeSelector;
	SelectorView				paymentInstrumentSelector;
	AccountSelectorView			account1Selector;
	AccountSelectorView			account2Selector;
	SimpleInputView				inquiryValueInput;
	SelectorView				paymentTypeSelector;
	AmountView					paymentTypeLimitAmount;

	/**
	 * Written by the debt-type picker's service callback and read by onSubmit for inquiryType, so
	 * it is null until the first inquiry-type response arrives.
	 */
	SgkInquiryTypeMobileOutput	inquiryTypeOutput;

	/**
	 * Each picker is created only when its list in entryOutput is non-empty, and the matching
	 * selector gets its click listener in the same branch, so show() is never reached for a picker
	 * that was not built.
	 */
	ComboPickerDialog			debtTypeAdapter;
	ComboPickerDialog			paymentInstrumentAdapter;
	ComboPickerDialog			paymentTypeAdapter;

	private SgkNewRecordEntryMobileOutput	entryOutput;
	/**
	 * Written by requestPaymentTool's callback; refreshAccount2Selector reads its cardContainer
	 * and accountContainer from it.
	 */
	private SgkPaymentToolMobileOutput		paymentToolOutput;

	/**
	 * Non is used when a selector has no data object, or holds an object that is neither a
	 * TransAccountMobileOutput nor a TransCardMobileOutput.
	 */
	private enum AccountTypeEnum { Account, Card, Non }

	@Override
	public IntValued getHowToType() {
		return HowToType.HowToTypeSgkNewRecord;
	}

	@Override
	public View createContentView() {
		// The layout resource is inflated into a new LinearLayout, and that wrapper is the view
		// returned as the content.
		LinearLayout layout = new LinearLayout(this);
		View.inflate(this, R.layout.activity_content_sgk_new_record, layout);

		debtTypeSelector = (SelectorView) layout.findViewById(R.id.sgk_new_record_debt_type_selector);
		paymentInstrumentSelector = (SelectorView) layout.findViewById(R.id.sgk_new_record_payment_instrument_selector);
		account1Selector = (AccountSelectorView) layout.findViewById(R.id.sgk_new_record_account1_accountselector);
		account2Selector = (AccountSelectorView) layout.findViewById(R.id.sgk_new_record_account2_accountselector);
		paymentTypeSelector = (SelectorView) layout.findViewById(R.id.sgk_new_record_payment_type_selector);
		inquiryValueInput = (SimpleInputView) layout.findViewById(R.id.sgk_new_record_inquiry_value_inputview);
		paymentTypeLimitAmount = (AmountView) layout.findViewById(R.id.sgk_new_record_payment_type_limit_amountview);

		// Starts as a numeric input with a single empty-value validator; the debt-type response
		// later replaces both. The validators list is created only when null, so add never runs on
		// a missing list.
		inquiryValueInput.setInputType(InputType.TYPE_CLASS_NUMBER);
		ViewWithErrorView inquiryView = inquiryValueInput;
		Validator inquiryEmptyValidator = new Validator(getResources().getString(2131104316));
		if (inquiryView.validators == null) {
			inquiryView.validators = new ArrayList<>();
		}
		inquiryView.validators.add(inquiryEmptyValidator);
		paymentTypeLimitAmount.setCurrency("TL");
		ViewWithErrorView amountView = paymentTypeLimitAmount;
		Validator amountEmptyValidator = new Validator(getResources().getString(2131102808));
		if (amountView.validators == null) {
			amountView.validators = new ArrayList<>();
		}
		amountView.validators.add(amountEmptyValidator);

		// With no entryOutput, none of the three selectors gets a data source, a picker or a click
		// listener.
		if (entryOutput != null) {
			List<SgkDebtTypeMobileOutput> debtTypeList = entryOutput.debtTypeList;
			if (debtTypeList != null && debtTypeList.size() > 0) {
				debtTypeSelector.setDataSource(debtTypeList);
				debtTypeAdapter = new ComboPickerDialog(this, debtTypeList);
				debtTypeAdapter.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener()
				{
					@Override
					public void onItemSelected(int position, Object selectedItem) {
						// Every selection handler first clears focus inside contentLayout before
						// it updates its selector.
						BaseTransactionActivity.clearFocusOnlyComponents(findViewById(R.id.contentLayout));
						final SgkDebtTypeMobileOutput debtTypeMobileOutput = (SgkDebtTypeMobileOutput) selectedItem;
						debtTypeSelector.setValueText(debtTypeMobileOutput.explanation);
						debtTypeSelector.setDataObject(selectedItem);

						// Drops the text and validators left over from the previous debt type and
						// hides the input until the new inquiry type is known, so a stale value is
						// never shown or submitted against the new rules.
						inquiryValueInput.clearText();
						inquiryValueInput.clearValidators();
						ViewWithErrorView resetInquiryView = inquiryValueInput;
						Validator resetEmptyValidator = new Validator(getResources().getString(2131104316));
						if (resetInquiryView.validators == null) {
							resetInquiryView.validators = new ArrayList<>();
						}
						resetInquiryView.validators.add(resetEmptyValidator);
						inquiryValueInput.setVisibility(View.GONE);

						final SgkNewRecordActivity activity = SgkNewRecordActivity.this;
						final SgkInquiryTypeMobileInput input = new SgkInquiryTypeMobileInput();
						input.debtType = debtTypeMobileOutput.itemValue; 
						// Asks the inquiry-type service for the chosen debt type's itemValue,
						// using default error handling; the activity is passed through a
						// WeakReference.
						new ServiceLauncher( new WeakReference<>( activity ) )
							.launch( input, new SgkInquiryTypeInfo(),
									new ServiceLauncher.SuccessCallback()
									{
										@Override
										public void onSuccess(BaseOutputBean bean) {
											// - store the inquiry type response to activity's member
											activity.inquiryTypeOutput = (SgkInquiryTypeMobileOutput) bean;
											// Configures the label and max length from the
											// response. Only fieldDataType "N" (in any case) gives
											// a numeric keyboard, and every other value gives
											// text.
											InvoiceContractPartMobileOutput contractPartInfo = inquiryTypeOutput.contractPartInfo;
											inquiryValueInput.setLabelText(inquiryTypeOutput.explanation);
											inquiryValueInput.setMaxLength(contractPartInfo.fieldMaxLength);
											if("N".equalsIgnoreCase(contractPartInfo.fieldDataType)){
												inquiryValueInput.setInputType(InputType.TYPE_CLASS_NUMBER);
											} else
												inquiryValueInput.setInputType(InputType.TYPE_CLASS_TEXT);

											String lengthErrorMessage = null;
											if("D".equalsIgnoreCase(contractPartInfo.fieldFixedVarType)){ //Dinamik
												// With fieldFixedVarType "D", the message shows a
												// range: min 5 and max 10 give "5-10". Otherwise it
												// shows the max alone, and when the max equals
												// FormConstants.alphabetSize a different message
												// replaces it.
												lengthErrorMessage = getResources().getString(2131102504, contractPartInfo.fieldName, contractPartInfo.fieldMinLength + "-" + contractPartInfo.fieldMaxLength);
											} else {
												lengthErrorMessage = getResources().getString(2131102504, contractPartInfo.fieldName, String.valueOf(contractPartInfo.fieldMaxLength));
												if(contractPartInfo.fieldMaxLength.compareTo(new BigDecimal(FormConstants.alphabetSize)) == 0){
													lengthErrorMessage = getResources().getString(2131102505);
												}
											}
											
											// The input is checked for emptiness and for a length
											// between fieldMinLength and fieldMaxLength, and it
											// becomes visible only after these validators are in
											// place.
											LengthRangeValidator2 lenghtValidator = new LengthRangeValidator2(contractPartInfo.fieldMinLength, contractPartInfo.fieldMaxLength, lengthErrorMessage);
											ViewWithErrorView emptyCheckView = inquiryValueInput;
											Validator emptyValidator = new Validator(getResources().getString(2131104316));
											if (emptyCheckView.validators == null) {
												emptyCheckView.validators = new ArrayList<>();
											}
											emptyCheckView.validators.add(emptyValidator);
											ViewWithErrorView lengthCheckView = inquiryValueInput;
											if (lengthCheckView.validators == null) {
												lengthCheckView.validators = new ArrayList<>();
											}
											lengthCheckView.validators.add(lenghtValidator);
											inquiryValueInput.setVisibility(View.VISIBLE);
										}
									}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);

					}
				});
				debtTypeSelector.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The picker opens only while the activity is not STOPPED; the other two
						// selectors use the same check.
						if (activityStatus != ActivityStatus.STOPPED)
							debtTypeAdapter.show();
					}
				});
			}

			List<SgkPaymentInstrumentMobileOutput> paymentInstrumentList = entryOutput.paymentInstrumentList;
			if (paymentInstrumentList != null && paymentInstrumentList.size() > 0) {
				paymentInstrumentSelector.setDataSource(paymentInstrumentList);
				paymentInstrumentAdapter = new ComboPickerDialog(this, paymentInstrumentList);
				paymentInstrumentAdapter.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener()
				{
					@Override
					public void onItemSelected(int position, Object selectedItem) {
						BaseTransactionActivity.clearFocusOnlyComponents(findViewById(R.id.contentLayout));
						SgkPaymentInstrumentMobileOutput paymentInstrumentMobileOutput = (SgkPaymentInstrumentMobileOutput) selectedItem;
						paymentInstrumentSelector.setValueText(paymentInstrumentMobileOutput.explanation);
						paymentInstrumentSelector.setDataObject(selectedItem);

						// A new instrument discards and hides both account selections, because
						// their lists depend on the instrument; requestPaymentTool then loads the
						// matching ones.
						account1Selector.reset();
						account1Selector.setVisibility(View.GONE);

						account2Selector.reset();
						account2Selector.setVisibility(View.GONE);

						requestPaymentTool();
					}
				});
				paymentInstrumentSelector.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (activityStatus != ActivityStatus.STOPPED)
							paymentInstrumentAdapter.show();
					}
				});
			}

			List<SgkPaymentTypeMobileOutput> paymentTypeList = entryOutput.paymentTypeList;
			if (paymentTypeList != null && paymentTypeList.size() > 0) {
				paymentTypeSelector.setDataSource(paymentTypeList);
				paymentTypeAdapter = new ComboPickerDialog(this, paymentTypeList, true);
				paymentTypeAdapter.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener()
				{
					@Override
					public void onItemSelected(int position, Object selectedItem) {
						BaseTransactionActivity.clearFocusOnlyComponents(findViewById(R.id.contentLayout));
						SgkPaymentTypeMobileOutput sgkPaymentTypeMobileOutput = (SgkPaymentTypeMobileOutput) selectedItem;
						paymentTypeSelector.setValueText(sgkPaymentTypeMobileOutput.explanation);
						paymentTypeSelector.setDataObject(selectedItem);

						// The limit amount is cleared and hidden on every change. It is shown,
						// with a code-specific label, only for paymentStyleCode "L" or "M", and
						// any other code leaves it hidden.
						paymentTypeLimitAmount.clearAmount();
						paymentTypeLimitAmount.setVisibility(View.GONE);
 
						if(sgkPaymentTypeMobileOutput.paymentStyleCode.equals("L")){
							paymentTypeLimitAmount.setVisibility(View.VISIBLE);
							paymentTypeLimitAmount.setLabelText(getResources().getString(2131105003));
						} else if (sgkPaymentTypeMobileOutput.paymentStyleCode.equals("M")) {
							paymentTypeLimitAmount.setVisibility(View.VISIBLE);
							paymentTypeLimitAmount.setLabelText(getResources().getString(2131105004));
						}
					}
				});
				paymentTypeSelector.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (activityStatus != ActivityStatus.STOPPED)
							paymentTypeAdapter.show();
					}
				});
			}
		}

		return layout;
	}

	@Override
	public void applySavedData(BaseOutputBean output, BaseOutputBean selectedActionItem) {
		// Stores the entry response that createContentView uses as the only data source for the
		// three pickers.
		this.entryOutput = (SgkNewRecordEntryMobileOutput) output;
	}

	@Override
	protected void onSubmit() {

		// A hidden first account selector means no payment-tool list is showing, so submit reloads
		// it instead of sending the form and returns before super.onSubmit runs.
		if(account1Selector.getVisibility() == View.GONE){
			account1Selector.reset();
			account2Selector.reset();
			requestPaymentTool();
			return;
		}

		super.onSubmit();

		final SgkNewRecordMobileInput input = new SgkNewRecordMobileInput();

		// Reads back the data objects the pickers stored on selection; inquiryType comes from the
		// last inquiry-type response.
		final SgkDebtTypeMobileOutput debtInfo = (SgkDebtTypeMobileOutput) debtTypeSelector.getDataObject();
		final SgkPaymentInstrumentMobileOutput paymentInstrument = (SgkPaymentInstrumentMobileOutput) paymentInstrumentSelector.getDataObject();
		final SgkPaymentTypeMobileOutput paymentType = (SgkPaymentTypeMobileOutput) paymentTypeSelector.getDataObject();

		input.debtType = debtInfo.itemValue;
		input.inquiryType = inquiryTypeOutput.itemValue;
		input.inquiryValue = inquiryValueInput.getValue();
		input.paymentInstrument = paymentInstrument.itemValue;
		input.paymentType = paymentType.itemValue;
		// A limit is sent only for style "L" or "M". For any other code, paymentTypeLimit stays at
		// SgkNewRecordMobileInput's initial value.
		if(paymentType.paymentStyleCode.equals("L")){
			input.paymentTypeLimit = paymentTypeLimitAmount.getAmount();
		} else if (paymentType.paymentStyleCode.equals("M")) {
			input.paymentTypeLimit = paymentTypeLimitAmount.getAmount();
		}

		// With lCode, account1 may hold either kind and account2 holds the other: an account in
		// account1 plus a card in account2 fill account1 and card2. hCode needs an account and
		// kCode needs a card in account1, and any other combination leaves the account fields
		// unset.
		if(paymentInstrument.code.equals(FormConstants.lCode)){
			if(getAccountType(account1Selector) == AccountTypeEnum.Account){
				input.account1 = ((TransAccountMobileOutput) account1Selector.getDataObject()).itemValue;
				if(getAccountType(account2Selector) == AccountTypeEnum.Card){
					input.card2 = ((TransCardMobileOutput) account2Selector.getDataObject()).itemValue;
				} 
			} else if(getAccountType(account1Selector) == AccountTypeEnum.Card){
				input.card1 = ((TransCardMobileOutput) account1Selector.getDataObject()).itemValue;
				if(getAccountType(account2Selector) == AccountTypeEnum.Account){
					input.account2 = ((TransAccountMobileOutput) account2Selector.getDataObject()).itemValue;
				} 
			}
		} else if(paymentInstrument.code.equals(FormConstants.hCode) && getAccountType(account1Selector) == AccountTypeEnum.Account){
			input.account1 = ((TransAccountMobileOutput) account1Selector.getDataObject()).itemValue;
		} else if(paymentInstrument.code.equals(FormConstants.kCode) && getAccountType(account1Selector) == AccountTypeEnum.Card){
			input.card1 = ((TransCardMobileOutput) account1Selector.getDataObject()).itemValue;
		}

		// Calls the confirm service with transaction-confirm error handling. On success it opens
		// the transaction confirm screen for row type sgkNewRecord with the returned output.
		new AccountDetailNavigator(new WeakReference<>(SgkNewRecordActivity.this)).launch(input, new SgkNewRecordConfirmEntry(), new ServiceLauncher.SuccessCallback() {
			@Override
			public void onSuccess(BaseOutputBean bean) {
				final SgkNewRecordConfirmMobileOutput output = (SgkNewRecordConfirmMobileOutput) bean;
				new AccountDetailNavigator(new WeakReference<>(SgkNewRecordActivity.this))
				.openTransactionConfirm(RowTypeConstants.sgkNewRecord, output);
			}
		}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);

	}

	/**
	 * Uses the currently selected payment instrument, so it is called only after one has been
	 * picked, either from the instrument picker or from onSubmit.
	 */
	void requestPaymentTool() {
		final SgkPaymentInstrumentMobileOutput paymentInstrument = (SgkPaymentInstrumentMobileOutput) paymentInstrumentSelector.getDataObject();
		final SgkPaymentToolMobileInput sgkPaymentToolMobileInput = new SgkPaymentToolMobileInput();
		sgkPaymentToolMobileInput.paymentInstrument = paymentInstrument.itemValue;

		new ServiceLauncher( new WeakReference<>( SgkNewRecordActivity.this ) )
			.launch( 
					sgkPaymentToolMobileInput, new SgkPaymentToolMapping(),
					new ServiceLauncher.SuccessCallback()
					{
						@Override
						public void onSuccess(BaseOutputBean bean) {

							// - store the payment tool response to activity's member
							paymentToolOutput = (SgkPaymentToolMobileOutput) bean;

							// On success, account1 is shown and filled from accountCardContainer
							// while account2 stays hidden. For lCode, when account1 still holds a
							// selection, account2 is refilled to match it.
							account1Selector.setVisibility(View.VISIBLE);
							account2Selector.setVisibility(View.GONE);

							if(null != paymentToolOutput)
								account1Selector.setAccountCardContainer(paymentToolOutput.accountCardContainer, RowTypeConstants.sgkNewRecord);

							if(((SgkPaymentInstrumentMobileOutput)paymentInstrumentSelector.getDataObject()).code.equals(FormConstants.lCode) &&
									account1Selector.getDataObject() != null){
								refreshAccount2Selector();
							}
						}
					}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault
			);
	}

	@Override
	public void onEvent(AccountSelectorView accountSelectorView, Object selectedItem, int requestId, Object callerId, List<Integer> deniedPermission) {
		// Only non-null selections in the first selector react: the second selector is reset and
		// hidden, and for lCode it is refilled with the opposite kind.
		if(selectedItem != null && accountSelectorView == account1Selector){
			account2Selector.reset();
			account2Selector.setVisibility(View.GONE);

			if(((SgkPaymentInstrumentMobileOutput)paymentInstrumentSelector.getDataObject()).code.equals(FormConstants.lCode)){
				refreshAccount2Selector();
			}
		}

	}

	private void refreshAccount2Selector(){
		// account2 offers the opposite kind to account1: an account leads to
		// paymentToolOutput.cardContainer and a card to accountContainer. With Non, account2 stays
		// hidden.
		if(getAccountType(account1Selector) == AccountTypeEnum.Account){
			account2Selector.setVisibility(View.VISIBLE);
			account2Selector.setAccountCardContainer(paymentToolOutput.cardContainer, RowTypeConstants.sgkNewRecord);
		} else if(getAccountType(account1Selector) == AccountTypeEnum.Card){
			account2Selector.setVisibility(View.VISIBLE);
			account2Selector.setAccountCardContainer(paymentToolOutput.accountContainer, RowTypeConstants.sgkNewRecord);
		}
	}

	/**
	 * This method is added for getting account type
	 */
	private AccountTypeEnum getAccountType(AccountSelectorView account1Selector) {
		// Decides by the runtime class of the selector's data object, starting from Non. The
		// parameter can be any selector, and is not limited to the first one.
		AccountTypeEnum type = AccountTypeEnum.Non;
		final Object targetAccount = account1Selector.getDataObject();

		if(targetAccount != null){
			if(targetAccount instanceof TransAccountMobileOutput){
				type = AccountTypeEnum.Account;
			} else if(targetAccount instanceof TransCardMobileOutput){
				type = AccountTypeEnum.Card;
			}
		}

		return type;
	}

	@Override
	public boolean shouldSelectAccount(AccountSelectorView accountSelectorView) {
		// Every account selection is allowed. Before returning true, it records a WHERE_FROM
		// marker of FROM_SGK in SessionStore.
		SessionStore.put("WHERE_FROM", "FROM_SGK");
		return true;
	}

}
