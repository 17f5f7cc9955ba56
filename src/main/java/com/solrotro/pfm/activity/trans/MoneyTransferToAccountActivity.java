/*
 * Drives the entry screen for a money transfer to an account. createContentView builds the form
 * from the entry response and restores the saved amount, recipient, rent type and description.
 * Choosing a sender in onEvent sets up the amount view for that source type; for a credit card it
 * also fetches card-security data, whose callback reveals the expiry and CVC fields. The radio
 * callback switches among branch-plus-account, IBAN and prepaid-card recipients, converting
 * between account and IBAN where the values are valid, and records sendType. onSubmit assembles
 * these fields into the input and launches the transfer service; entryOutput has to be set through
 * applySavedData before getContentConfig or createContentView run.
 */
package com.solrotro.pfm.activity.trans;

import app.core.MoneyTransferToAccountServiceType;
import app.core.MoneyTransferCardSecurityTask;
import app.core.PreferenceStore2;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.beans.SingleAccountInfo;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.materialdatetimepicker.date.MonthYearPickerDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.AccountSelectorView;
import com.solrotro.android.widget.AmountView;
import com.solrotro.android.widget.BranchPickerView;
import com.solrotro.android.widget.CheckBoxErrorView;
import com.solrotro.android.widget.CheckBoxPickerView;
import com.solrotro.android.widget.CvcInputView;
import com.solrotro.android.widget.DatePickerView;
import com.solrotro.android.widget.DescriptionMessageInputView;
import com.solrotro.android.widget.IBANInputView;
import com.solrotro.android.widget.MoneyTransferAmountView;
import com.solrotro.android.widget.PageOpenerView;
import com.solrotro.android.widget.PrefilledSimpleView;
import com.solrotro.android.widget.PrepaidCardNumberInputView;
import com.solrotro.android.widget.QuickMoneyTransferDescriptionInputView;
import com.solrotro.android.widget.RadioButtonView;
import com.solrotro.android.widget.RecipientsAccountMoneyTransferInputView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity$1;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.moneytransfers.MoneyTransferCardSecurityMobileInput;
import com.solrotro.pfm.input.moneytransfers.moneytransfer.MoneyTransferToAccountEntryMobileInput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.TransPrepaidCardMobileOutput;
import com.solrotro.pfm.output.common.OutputMobileData;
import com.solrotro.pfm.output.moneytransfers.MoneyTransferCardSecurityMobileOutput;
import com.solrotro.pfm.output.moneytransfers.MoneyTransferProcessingFeeMobileOutput;
import com.solrotro.pfm.output.moneytransfers.RentTypeMobileOutput;
import com.solrotro.pfm.output.moneytransfers.moneytransfer.MoneyTransferToAccountEntryMobileOutput;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import app.core.ActionCodeTable;
import app.core.ActivityHelper;
import app.core.ActivityResultHandler;
import app.core.ComboPickerDialog;
import app.core.EmptyStateModel;
import app.core.EventListener;
import app.core.IbanGenerator;
import app.core.IntValued;
import app.core.RowTypeConstants;
import app.core.ResourceIds;
import app.core.SessionManager;
import app.core.AccountDetailNavigator;
import app.core.Validator;

public class MoneyTransferToAccountActivity extends BaseTransactionEntryActivity implements RadioGroup.OnCheckedChangeListener, CompoundButton.OnCheckedChangeListener, EventListener, ActivityResultHandler {
	/**
	 * Holds the selected debit source. Its data object is a TransAccountMobileOutput,
	 * TransCardMobileOutput or TransPrepaidCardMobileOutput, and it drives field visibility, the
	 * amount rules and the submitted input.
	 */
	AccountSelectorView senderAccountSelector;

	DatePickerView processDatePicker;
	MoneyTransferAmountView amountView;

	RadioButtonView transferTypeRadio;
	IBANInputView ibanInput;
	BranchPickerView branchPicker;
	RecipientsAccountMoneyTransferInputView recipientsAccountInput;
	PrepaidCardNumberInputView prepaidCardNumberInput;
	PrefilledSimpleView prepaidCardPrefilledView;

	DescriptionMessageInputView descriptionInput;
	QuickMoneyTransferDescriptionInputView quickTransferDescriptionInput;

	CheckBoxErrorView outsideCheckBox;
	CheckBoxErrorView insideCheckBox;

	CheckBoxPickerView rentPaymentPicker;

	SelectorView expireDateSelector;
	CvcInputView cvcInputView;
	MonthYearPickerDialog expireDatePicker;
	private PrefilledSimpleView expireDatePrefilledView;

	/**
	 * Responses kept for the listener classes: processingFeeOutput comes from the fee request,
	 * cardSecurityOutput from the card-security request and entryOutput from applySavedData.
	 */
	MoneyTransferProcessingFeeMobileOutput processingFeeOutput;
	MoneyTransferCardSecurityMobileOutput cardSecurityOutput;
	MoneyTransferToAccountEntryMobileOutput entryOutput;

	/**
	 * Recipient mode sent as input.sendType: secondCode for branch and account, firstCode for IBAN
	 * and thirdCode for prepaid card. It starts in branch-and-account mode, matching the radio
	 * item selected by default.
	 */
	private String sendType = ActionCodeTable.secondCode;

	private PageOpenerView processingFeeOpener;
	private CheckBoxPickerView.OnCheckChangedListener rentPaymentListener;

	ViewGroup rootView;

	/**
	 * Replaced by the lists from the card-security response, and indexed by the positions the
	 * expire-date picker reports.
	 */
	ArrayList<OutputMobileData> expireMonthList = new ArrayList<OutputMobileData>();
	ArrayList<OutputMobileData> expireYearList = new ArrayList<OutputMobileData>();
	/**
	 * Both stay -1 until the user picks an expire date.
	 */
	int selectedMonthIndex = -1;
	int selectedYearIndex = -1;

	/**
	 * Each index n matches the radio button whose tag is "radio" followed by n in
	 * onCheckedChanged; prepaidRadioIndex is also compared with the radio's selected index in
	 * updateExpireDateState.
	 */
	private int accountRadioIndex = 0;
	private int ibanRadioIndex = 1;
	private int prepaidRadioIndex = 2;
	/**
	 * Becomes true only when a saved rent type code restores a list entry in createContentView.
	 */
	boolean rentTypeSelected = false;

	/**
	 * Stores the entry response that the other methods read; screenModel is not used.
	 */
	@Override
	public final void applySavedData(BaseOutputBean bean, BaseOutputBean screenModel) {
		entryOutput = (MoneyTransferToAccountEntryMobileOutput) bean;
	}

	/**
	 * Builds the empty-state model from hasNoAvailableAccount. Corporate users get the
	 * insufficient-account text, while other users get a different message and the add-account
	 * option.
	 */
	@Override
	public final EmptyStateModel getContentConfig() {

		boolean isCorporate = SessionManager.getInstance().currentUserInfo.corporate;
		EmptyStateModel hasNoAvailableAccount;
		if (isCorporate) {
			hasNoAvailableAccount = new EmptyStateModel(entryOutput.hasNoAvailableAccount, R.string.frn_insufficient_account, R.drawable.custom_404, true);
		} else {
			hasNoAvailableAccount = new EmptyStateModel(entryOutput.hasNoAvailableAccount, R.string.empty_state_bireysel_kurumsal_hesap_yok_bilgilendirme, R.drawable.custom_404, true);
			hasNoAvailableAccount.showAddAccount = true;
		}
		return hasNoAvailableAccount;
	}

	/**
	 * Inflates the form and wires its fields from entryOutput, so it must run after
	 * applySavedData.
	 */
	@Override
	public final View createContentView() {
		rootView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.transactions_money_transfer, null);

		processDatePicker = (DatePickerView) rootView.findViewById(R.id.datePickerView);
		// The session calendar is used only while a session with its info is present
		Calendar mCalendarToday = null;
		if (SessionManager.instance != null && (SessionManager.instance.currentUserInfo == null ? false : true)) {
			mCalendarToday = SessionManager.getInstance().getCalendar();
		}
		// The date picker locale comes from the languagePref preference and falls back to "tr"
		// when that value is null or empty.
		String savedLocale = PreferenceStore2.getString3(this, "languagePref");
		if (TextUtils.isEmpty(savedLocale)) {
			savedLocale = "tr";
		}
		processDatePicker.initDialog(this, mCalendarToday, new Locale(savedLocale));
		processDatePicker.setText(entryOutput.processDate);
		// Process date validation triggers amount revalidation through
		// MoneyTransferToAccountActivity$6.
		processDatePicker.setAfterValidateCalledListener(new MoneyTransferToAccountActivity$6(this));
		amountView = (MoneyTransferAmountView) rootView.findViewById(R.id.transactionAmountView);
		// The currency stays hidden until a sender is chosen in onEvent.
		amountView.currencyView.setVisibility(View.INVISIBLE);
		Validator centValidator = new Validator(getResources().getString(R.string.common_validator_error_max3digitCentValue));
		// The validators list is created when absent so the cent validator is appended without
		// replacing any validators already present.
		if (amountView.validators == null) {
			amountView.validators = new ArrayList<>();
		}
		amountView.validators.add(centValidator);

		// Transaction type 0 is the start value; onEvent sets 6 for card and prepaid sources and 0
		// again for accounts.
		amountView.setTransactionType(0);
		amountView.setNextFocusDownId(AmountView.Field.FIRST_TEXT, R.id.descriptionInputView);
		amountView.setNextFocusDownId(AmountView.Field.SECOND_TEXT, R.id.descriptionInputView);
		if (!ActivityHelper.isEmpty(entryOutput.transactionAmount)) {
			amountView.setAmount(entryOutput.transactionAmount);
		}

		senderAccountSelector = (AccountSelectorView) rootView.findViewById(R.id.senderAccountSelector);
		senderAccountSelector.setAccountCardContainer(entryOutput.accountCardContainer, RowTypeConstants.moneyTransferToAccount);

		ibanInput = (IBANInputView) rootView.findViewById(R.id.IBANInputView);
		ibanInput.setNextFocusDownId(R.id.transactionAmountView);
		ibanInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
		branchPicker = (BranchPickerView) rootView.findViewById(R.id.branchPickerView);
		branchPicker.setNextFocusDownId(R.id.recipientsAccountInputView);
		branchPicker.setPickerButtonClickedListener(new BaseTransactionActivity$1(this, this, branchPicker));
		recipientsAccountInput = (RecipientsAccountMoneyTransferInputView) rootView.findViewById(R.id.recipientsAccountInputView);
		recipientsAccountInput.setNextFocusDownId(R.id.transactionAmountView);
		recipientsAccountInput.setImeOptions(EditorInfo.IME_ACTION_DONE);

		// Saved account and branch numbers are written in plain notation, so the text never shows
		// an exponent.
		if (!ActivityHelper.isEmpty(entryOutput.transactionAccountNumber)) {
			recipientsAccountInput.setText(entryOutput.transactionAccountNumber.toPlainString());
		}
		if (!ActivityHelper.isEmpty(entryOutput.transactionUnitNumber)) {
			branchPicker.setText(entryOutput.transactionUnitNumber.toPlainString());
		}
		prepaidCardNumberInput = (PrepaidCardNumberInputView) rootView.findViewById(R.id.prepaidCardNumberInputView);
		prepaidCardNumberInput.setNextFocusDownId(R.id.transactionAmountView);
		prepaidCardNumberInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
		prepaidCardPrefilledView = (PrefilledSimpleView) rootView.findViewById(R.id.prepaidCardPrefilledTextView);

		transferTypeRadio = (RadioButtonView) rootView.findViewById(R.id.radioButtonView);
		// Two radio items are built: account number with secondCode, selected by default, and IBAN
		// with firstCode.
		ArrayList<ComboItem> comboItemList = new ArrayList<ComboItem>();
		ComboItem comboItem = null;
		comboItem = new ComboItem();
		comboItem.setDisplayName(getResources().getString(R.string.common_radio_money_transfer_to_account_number));
		comboItem.setDisplayValue(ActionCodeTable.secondCode);
		comboItem.setSelectedItem(true);
		comboItemList.add(comboItem);
		comboItem = new ComboItem();
		comboItem.setDisplayName(getResources().getString(R.string.common_radio_money_transfer_to_account_iban));
		comboItem.setDisplayValue(ActionCodeTable.firstCode);
		comboItemList.add(comboItem);
		transferTypeRadio.setDataObject(comboItemList);
		transferTypeRadio.setOnCheckChangedListener(this);

		rentPaymentPicker = (CheckBoxPickerView) rootView.findViewById(R.id.rentPaymentPickerView);
		List<RentTypeMobileOutput> rentTypes = entryOutput.rentTypeList;
		// One picker dialog serves both the click listener and the check listener.
		final ComboPickerDialog comboPicker = new ComboPickerDialog(this, rentTypes);
		comboPicker.setItemSelectListener(new MoneyTransferToAccountActivity$7(this));
		comboPicker.markSelected = false;

		rentPaymentPicker.setOnClickListener(new MoneyTransferToAccountActivity$8(this, comboPicker));
		rentPaymentListener = new MoneyTransferToAccountActivity$9(this, comboPicker);
		rentPaymentPicker.setOnCheckChangedListener(rentPaymentListener);


		// A saved rent type that is null, empty or blank leaves the rent picker untouched.
		if (entryOutput.transactionRentType == null || entryOutput.transactionRentType.equalsIgnoreCase("") || entryOutput.transactionRentType.trim().equalsIgnoreCase("") ? true : false) {
		} else {
			String rentTypeSelectedApi = entryOutput.transactionRentType;

			// Codes 01, 02 and 03 restore the first, second and third entries of rentTypeList; 99
			// or any other code leaves rentTypeSelected false and the box unchecked.
			if (!rentTypeSelectedApi.equals("99")) {
				if (rentTypeSelectedApi.equals("01")) {
					rentPaymentPicker.setLabelText(rentTypes.get(0).explanation);
					rentPaymentPicker.setDataObject(rentTypes.get(0));
					// The check listener is detached around setChecked so the restore does not
					// open the combo picker, and it is reattached straight after.
					rentPaymentPicker.setOnCheckChangedListener(null);
					rentPaymentPicker.setChecked(true);
					rentPaymentPicker.setOnCheckChangedListener(rentPaymentListener);
					rentTypeSelected = true;
				}
				if (rentTypeSelectedApi.equals("02")) {
					rentPaymentPicker.setLabelText(rentTypes.get(1).explanation);
					rentPaymentPicker.setDataObject(rentTypes.get(1));
					rentPaymentPicker.setOnCheckChangedListener(null);
					rentPaymentPicker.setChecked(true);
					rentPaymentPicker.setOnCheckChangedListener(rentPaymentListener);
					rentTypeSelected = true;
				}
				if (rentTypeSelectedApi.equals("03")) {
					rentPaymentPicker.setLabelText(rentTypes.get(2).explanation);
					rentPaymentPicker.setDataObject(rentTypes.get(2));
					rentPaymentPicker.setOnCheckChangedListener(null);
					rentPaymentPicker.setChecked(true);
					rentPaymentPicker.setOnCheckChangedListener(rentPaymentListener);
					rentTypeSelected = true;
				}
			}
			// Reached when no listed code matched, including 99.
			if (!rentTypeSelected) {
				rentTypeSelected = false;
				rentPaymentPicker.setChecked(false);
			}
		}

		quickTransferDescriptionInput = (QuickMoneyTransferDescriptionInputView) rootView.findViewById(R.id.fastTransferInputView);

		outsideCheckBox = (CheckBoxErrorView) rootView.findViewById(R.id.fastTransferOutsideCheckBox);
		// The outside box is the record toggle that onSubmit reads, and clearing its validators
		// keeps it out of validation.
		outsideCheckBox.clearValidators();

		insideCheckBox = (CheckBoxErrorView) rootView.findViewById(R.id.fastTransferInsideCheckBox);

		outsideCheckBox.setOnCheckedChangeListener(this);
		insideCheckBox.setOnCheckedChangeListener(this);


		// When the entry response disallows recording, the outside box is hidden so the user
		// cannot start a record.
		if (!entryOutput.canBeRecordedProcess) {
			outsideCheckBox.setVisibility(View.GONE);
		}
		descriptionInput = (DescriptionMessageInputView) rootView.findViewById(R.id.descriptionInputView);
		// The description is limited to 35 characters.
		descriptionInput.setMaxLength(35);
		descriptionInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
		if (entryOutput.explanationText == null || entryOutput.explanationText.equalsIgnoreCase("") || entryOutput.explanationText.trim().equalsIgnoreCase("") ? true : false) {
		} else {
			descriptionInput.setText(entryOutput.explanationText);
		}
		expireDateSelector = (SelectorView) rootView.findViewById(R.id.date_picker);
		cvcInputView = (CvcInputView) rootView.findViewById(R.id.cvc_input_view);
		processingFeeOpener = (PageOpenerView) rootView.findViewById(R.id.processing_fee);
		expireDatePrefilledView = (PrefilledSimpleView) rootView.findViewById(R.id.moneyTransferCCDateExp);

		// The expire-date help icon is made visible and opens the dialog in
		// MoneyTransferToAccountActivity$1; the CVC help icon is wired later in
		// MoneyTransferToAccountActivity$11.
		ImageView helpIcon = (ImageView) expireDateSelector.findViewById(R.id.helpIconImageView);
		helpIcon.setVisibility(View.VISIBLE);
		helpIcon.setOnClickListener(new MoneyTransferToAccountActivity$1(this));

		expireDateSelector.setOnClickListener(new MoneyTransferToAccountActivity$4(this));

		processingFeeOpener.setOnPageOpenerClicked(new MoneyTransferToAccountActivity$5(this));

		return rootView;
	}

	/**
	 * Collects the form into a MoneyTransferToAccountEntryMobileInput and launches the transfer
	 * service; MoneyTransferToAccountActivity$10 handles the response.
	 */
	@Override
	protected final void onSubmit() {
		super.onSubmit();
		MoneyTransferToAccountEntryMobileInput input = new MoneyTransferToAccountEntryMobileInput();

		// Only one debit field is filled, chosen by the sender's type, and card sources also carry
		// the security code parts and the expiry.
		Object data = senderAccountSelector.getDataObject();
		if (data instanceof TransAccountMobileOutput) {
			input.debitAccount = ((TransAccountMobileOutput) data).itemValue;
		} else if (data instanceof TransCardMobileOutput) {
			input.debitCreditCard = ((TransCardMobileOutput) data).itemValue;
			String cvcValue = cvcInputView.getValue();
			// The CVC value is split on "-", and its first three parts fill guvenlikKodu1,
			// guvenlikKodu2 and guvenlikKodu3 in order.
			String[] cvcList = cvcValue.split("-");
			input.guvenlikKodu1 = cvcList[0];
			input.guvenlikKodu2 = cvcList[1];
			input.guvenlikKodu3 = cvcList[2];

			// Expiry month and year are read from the response lists at the indexes stored by
			// MoneyTransferToAccountActivity$3, using displayValue for both.
			input.krediKartSktAy = cardSecurityOutput.expireDateSelectionMonthList.get(selectedMonthIndex).displayValue;
			input.krediKartSktYil = cardSecurityOutput.expireDateSelectionYearList.get(selectedYearIndex).displayValue;
		} else if (data instanceof TransPrepaidCardMobileOutput) {
			input.debitPrepaidCard = ((TransPrepaidCardMobileOutput) data).itemValue;
		}

		input.sendType = sendType;
		// sendType is compared by reference with the ActionCodeTable constants; in this class it
		// is only ever assigned those constants.
		if (sendType == ActionCodeTable.secondCode) {
			input.branchNumber = branchPicker.getDecimalValue();
			input.accountNumber = recipientsAccountInput.getValue();
		} else if (sendType == ActionCodeTable.firstCode) {
			input.iban = ibanInput.getValue();
		} else if (sendType == ActionCodeTable.thirdCode) {
			input.prepaidCardNumber = prepaidCardNumberInput.getValue();
		}
		input.processDate = processDatePicker.getValue();
		input.amount = amountView.getAmount();
		// explanation stays unset when the description value is null.
		if (descriptionInput.getValue() != null) {
			input.explanation = descriptionInput.getValue();
		}

		// The rent type comes from the picker's data object, which is set either by the restore in
		// createContentView or by a dialog selection. A checked box with no choice sends no rent.
		if (rentPaymentPicker.checkBox.isChecked() && rentPaymentPicker.getDataObject() != null) {
			input.rentPayment = true;
			input.rentType = ((RentTypeMobileOutput) rentPaymentPicker.getDataObject()).itemValue;
		}

		// createRecord and the record name are sent only when the outside record box is checked.
		if (outsideCheckBox.checkBox.isChecked()) {
			input.createRecord = true;
			input.recordName = quickTransferDescriptionInput.getValue();
		}

		// Errors from this call use the transaction-confirm handling behaviour.
		new AccountDetailNavigator(new WeakReference<>(this)).launch(input, new MoneyTransferToAccountServiceType(), new MoneyTransferToAccountActivity$10(this), null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
	}

	/**
	 * Returns info only for an account sender, built from the account, the amount, the chosen
	 * process date and the original process date; a card, prepaid or missing sender yields null.
	 */
	@Override
	public final SingleAccountInfo getSingleAccountInfo() {
		SingleAccountInfo accountInfo = null;
		if (senderAccountSelector.getDataObject() instanceof TransAccountMobileOutput) {
			accountInfo = new SingleAccountInfo((TransAccountMobileOutput) senderAccountSelector.getDataObject(), amountView.getAmount(), processDatePicker.getValue(), false, entryOutput.processDate, true);
		}
		return accountInfo;
	}

	/**
	 * Switches the recipient fields when the transfer-type radio changes, by matching the checked
	 * button's tag against "radio" plus each index, and stores the matching sendType.
	 */
	@Override
	public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
		final View checked = radioGroup.findViewById(checkedId);
		if (((String) checked.getTag()).equalsIgnoreCase("radio" + accountRadioIndex)) {
			prepaidCardNumberInput.hideError();
			prepaidCardNumberInput.setVisibility(View.GONE);
			prepaidCardPrefilledView.setVisibility(View.GONE);

			// Moving to account mode splits a present and valid IBAN, with element 0 of the split
			// filling the branch and element 1 the account; a null or invalid IBAN leaves both
			// fields as they were.
			if (ibanInput.getValue() == null || !ibanInput.validate()) {
			} else {
				String[] splitResultList = IbanGenerator.splitReference(ibanInput.getValue());
				branchPicker.setText(splitResultList[0]);
				recipientsAccountInput.setText(splitResultList[1]);
			}
			ibanInput.hideError();
			ibanInput.setVisibility(View.GONE);

			branchPicker.setVisibility(View.VISIBLE);
			recipientsAccountInput.setVisibility(View.VISIBLE);
			sendType = ActionCodeTable.secondCode;
		} else if (((String) checked.getTag()).equalsIgnoreCase("radio" + ibanRadioIndex)) {
			prepaidCardNumberInput.hideError();
			prepaidCardNumberInput.setVisibility(View.GONE);
			prepaidCardPrefilledView.setVisibility(View.GONE);

			// Moving to IBAN mode builds an IBAN from the branch and account only when both are
			// present and valid.
			if (branchPicker.getValue() == null || !branchPicker.validate() || recipientsAccountInput.getValue() == null || !recipientsAccountInput.validate()) {
			} else {
				String ibanValue = IbanGenerator.generateIban(branchPicker.getValue(), recipientsAccountInput.getValue());
				ibanInput.setText(ibanValue);
			}
			branchPicker.hideError();
			recipientsAccountInput.hideError();

			ibanInput.setVisibility(View.VISIBLE);
			branchPicker.setVisibility(View.GONE);
			recipientsAccountInput.setVisibility(View.GONE);
			sendType = ActionCodeTable.firstCode;

		} else if (((String) checked.getTag()).equalsIgnoreCase("radio" + prepaidRadioIndex)) {
			// Prepaid mode hides the IBAN, branch and account fields and shows the card number
			// input with its prefilled view.
			ibanInput.hideError();
			ibanInput.setVisibility(View.GONE);

			branchPicker.hideError();
			branchPicker.setVisibility(View.GONE);
			recipientsAccountInput.hideError();
			recipientsAccountInput.setVisibility(View.GONE);
			prepaidCardNumberInput.setVisibility(View.VISIBLE);
			prepaidCardPrefilledView.setVisibility(View.VISIBLE);
			sendType = ActionCodeTable.thirdCode;
		}

		// Runs on every radio change so the process-date lock follows prepaid mode.
		updateExpireDateState();
	}

	/**
	 * Toggles the record-name section. Checking the outside box swaps it for the inside box,
	 * checks that box and shows a cleared, validatable record-name input, while unchecking the
	 * inside box reverses this.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Boxes are matched by comparing the hash codes of their inner check boxes.
		if (buttonView.hashCode() == outsideCheckBox.checkBox.hashCode()) {
			if (isChecked) {
				outsideCheckBox.setVisibility(View.GONE);
				insideCheckBox.setVisibility(View.VISIBLE);

				quickTransferDescriptionInput.setVisibility(View.VISIBLE);
				// Checking the inside box here re-enters this method for the inside box, where a
				// true value changes nothing.
				insideCheckBox.setChecked(true);

				quickTransferDescriptionInput.clearText();
				quickTransferDescriptionInput.setIsValidatableComponent(true);
			}
		} else if (buttonView.hashCode() == insideCheckBox.checkBox.hashCode()) {
			if (!isChecked) {
				insideCheckBox.setVisibility(View.GONE);

				// Unchecking the outside box likewise re-enters this method, where false on the
				// outside box changes nothing.
				outsideCheckBox.setChecked(false);

				quickTransferDescriptionInput.setVisibility(View.GONE);
				outsideCheckBox.setVisibility(View.VISIBLE);
			}
		}
		// The keyboard is hidden after every toggle, and any failure while hiding it is ignored.
		EditText mEtRecordName = quickTransferDescriptionInput.getEditText();
		try {
			((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(mEtRecordName.getWindowToken(), 0);
		} catch (Throwable th) {

		}

	}

	@Override
	public final IntValued getHowToType() {
		return HowToType.HowToTypeMoneyTransferToAccount;
	}

	/**
	 * Reacts to sender selection. Each source type sets the currency, date picker, today's date,
	 * transaction type, limits and available balance on the amount view.
	 */
	@Override
	public final void onEvent(AccountSelectorView view, Object arg1, int position, Object event, List<Integer> updateIndexes) {
		if (arg1 != null && arg1 instanceof TransAccountMobileOutput) {
			// An account event is applied only when it came from the sender selector.
			if (view.getId() == senderAccountSelector.getId()) {
				TransAccountMobileOutput output = (TransAccountMobileOutput) arg1;
				amountView.setCurrency(output.currency);
				amountView.currencyView.setVisibility(View.VISIBLE);
				ImageView divider = (ImageView) amountView.findViewById(R.id.currency_divider);
				if (divider != null) {
					divider.setVisibility(View.VISIBLE);
				}
				// The limit output and usable limit are applied only to TL accounts; other
				// currencies keep whatever limit the view already held.
				if (output.currency.equals("TL")) {
					amountView.setLimitMobileOutput(entryOutput.limitOutput);
					BigDecimal usableLimit = entryOutput.limitOutput.usableLimit;
					amountView.setUsableLimit(usableLimit);
				}
				amountView.setDatePickerView(processDatePicker);
				amountView.setToday(entryOutput.processDate);
				amountView.setAvBalance(output.availableBalance);
				amountView.setTransactionType(0);
				// Only a non-zero amount is revalidated, so a fresh form shows no error.
				if (BigDecimal.ZERO.compareTo(amountView.getAmount()) != 0) {
					amountView.validate();
				}
				updateFieldVisibility();
			}
		} else if (arg1 != null && arg1 instanceof TransCardMobileOutput) {
			// A card source always uses TL, transaction type 6 and the card's available limit as
			// balance. It then requests card-security data, and MoneyTransferToAccountActivity$11
			// refreshes field visibility when that response arrives.
			amountView.setCurrency("TL");
			amountView.currencyView.setVisibility(View.VISIBLE);
			ImageView divider = (ImageView) amountView.findViewById(R.id.currency_divider);
			if (divider != null) {
				divider.setVisibility(View.VISIBLE);
			}
			amountView.setToday(entryOutput.processDate);
			amountView.setDatePickerView(processDatePicker);
			amountView.setTransactionType(6);
			amountView.setLimitMobileOutput(entryOutput.limitOutput);
			BigDecimal usableLimit = entryOutput.limitOutput.usableLimit;
			amountView.setUsableLimit(usableLimit);
			amountView.setAvBalance(((TransCardMobileOutput) arg1).cardAvailableLimit);
			MoneyTransferCardSecurityMobileInput input = new MoneyTransferCardSecurityMobileInput();
			// The card number is read from the selector's data object rather than from arg1.
			input.card = ((TransCardMobileOutput) senderAccountSelector.getDataObject()).itemValue;
			new AccountDetailNavigator(new WeakReference<>(this)).launch(input, new MoneyTransferCardSecurityTask(), new MoneyTransferToAccountActivity$11(this), null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
		} else if (arg1 != null && arg1 instanceof TransPrepaidCardMobileOutput) {
			amountView.setCurrency("TL");
			amountView.currencyView.setVisibility(View.VISIBLE);
			ImageView divider = (ImageView) amountView.findViewById(R.id.currency_divider);
			if (divider != null) {
				divider.setVisibility(View.VISIBLE);
			}
			amountView.setToday(entryOutput.processDate);
			amountView.setDatePickerView(processDatePicker);
			amountView.setTransactionType(6);
			amountView.setLimitMobileOutput(entryOutput.limitOutput);
			BigDecimal usableLimit = entryOutput.limitOutput.usableLimit;
			amountView.setUsableLimit(usableLimit);
			// Prepaid cards use their usable limit as balance and need no security request, so
			// visibility is refreshed at once.
			amountView.setAvBalance(((TransPrepaidCardMobileOutput) arg1).usableLimit);
			updateFieldVisibility();
		}
		rootView.clearFocus();
	}

	/**
	 * Shows the expiry, CVC and processing-fee fields only for a card sender and hides them for
	 * account and prepaid senders; with no sender they keep their current state. It always ends by
	 * updating the process-date lock.
	 */
	final void updateFieldVisibility() {
		if (senderAccountSelector.getDataObject() instanceof TransAccountMobileOutput) {
			if (expireDateSelector != null)
				expireDateSelector.setVisibility(View.GONE);
			if (cvcInputView != null) {
				cvcInputView.setVisibility(View.GONE);
			}
			if (processingFeeOpener != null)
				processingFeeOpener.setVisibility(View.GONE);
		} else if (senderAccountSelector.getDataObject() instanceof TransCardMobileOutput) {
			expireDateSelector.setVisibility(View.VISIBLE);
			cvcInputView.setVisibility(View.VISIBLE);
			processingFeeOpener.setVisibility(View.VISIBLE);
		} else if (senderAccountSelector.getDataObject() instanceof TransPrepaidCardMobileOutput) {
			if (expireDateSelector != null)
				expireDateSelector.setVisibility(View.GONE);
			if (cvcInputView != null) {
				cvcInputView.setVisibility(View.GONE);
			}
			if (processingFeeOpener != null)
				processingFeeOpener.setVisibility(View.GONE);
		}
		updateExpireDateState();
	}

	/**
	 * Locks the process date to entryOutput.processDate and shows a card or prepaid note when the
	 * prepaid radio is selected or the sender is a card or prepaid card. Otherwise it unlocks the
	 * date and hides the note.
	 */
	private void updateExpireDateState() {
		if (processDatePicker != null) {
			if ((transferTypeRadio != null && transferTypeRadio.getSelectedIndex() == prepaidRadioIndex)||(senderAccountSelector.getDataObject() != null &&
					(senderAccountSelector.getDataObject() instanceof TransCardMobileOutput || senderAccountSelector.getDataObject() instanceof TransPrepaidCardMobileOutput))) {
				processDatePicker.setInputEnabled(false);
				processDatePicker.setText(entryOutput.processDate);
				// With the prepaid radio selected and an account sender, the prepaid note text is
				// the one shown.
				if (senderAccountSelector.getDataObject() instanceof TransCardMobileOutput) {
					expireDatePrefilledView.setValueText(R.string.common_superlinkdate_info_text_normal_card);
				} else {
					expireDatePrefilledView.setValueText(R.string.common_superlinkdate_info_text_prepaid_card);
				}

				expireDatePrefilledView.setVisibility(View.VISIBLE);
			} else {
				if (processDatePicker != null)
					processDatePicker.setInputEnabled(true);
				if (expireDatePrefilledView != null)
					expireDatePrefilledView.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Applies a branch chosen on the branch selection page: the code, search key and source data
	 * go to the branch picker, which is then validated.
	 */
	@Override
	public final void handleResult(Intent data, Object sourceData) {
		Bundle extras = data.getExtras();
		String branchCode = extras.getString(TransactionBranchCodeSelectActivity.branchCodeExtra);
		String branchType = extras.getString(TransactionBranchCodeSelectActivity.searchKeyExtra);
		branchPicker.setDataSource(sourceData);
		// The search key extra is stored in branchCode, while the code extra becomes the visible
		// text.
		branchPicker.branchCode = branchType;
		branchPicker.setText(branchCode);
		branchPicker.validate();
		rootView.clearFocus();
		// The keyboard is kept hidden; phones resize the window and tablets pan it.
		if (!GBApplication.isTablet())
			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		else
			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
	}
}
