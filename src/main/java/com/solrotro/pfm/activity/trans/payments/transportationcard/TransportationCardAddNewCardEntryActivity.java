/*
 * Registers a new transportation card in two submit phases. Picking a city card opens a selection
 * page. The chosen card comes back through onActivityResult, which calls the contract-parts
 * service to set up the card number field. The first onSubmit, while paymentInfoPending is true,
 * asks the payment info service for the card and reveals the record name and the optional
 * standing-order fields. The second onSubmit sends the confirm request and opens the transaction
 * confirm screen. Editing the card number or choosing another city card calls resetCardViews,
 * which hides that second phase and makes the next submit fetch payment info again.
 */
package com.solrotro.pfm.activity.trans.payments.transportationcard;

import app.core.AccountDetailNavigator;
import app.core.LengthRangeValidator2;
import app.core.FirmInvoiceInfoMobileEntry;
import app.core.TransportationCardAddNewCardConfirmRequest;
import app.core.TransportationCardTopupEntryPaymentInfoRequest;
import app.core.ComboPickerDialog;
import app.core.ActivityTracker;
import app.core.Validator;
import app.core.EmptyStateModel;
import app.core.IntValued;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.beans.CommonNoDataInfo;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.common.pageinitializationparameters.TransportationCardCityCardSelectionPageInitializationParameters;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.AccountSelectorView;
import com.solrotro.android.widget.AmountView;
import com.solrotro.android.widget.CheckBoxErrorView;
import com.solrotro.android.widget.PrefilledSimpleView;
import com.solrotro.android.widget.QuickMoneyTransferDescriptionInputView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.android.widget.SimpleInputView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.payments.transportationcard.TransportationCardAddNewCardConfirmMobileInput;
import com.solrotro.pfm.input.payments.transportationcard.TransportationCardTopupEntryContractPartsMobileInput;
import com.solrotro.pfm.input.payments.transportationcard.TransportationCardTopupEntryPaymentInfoMobileInput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.payments.InvoiceContractPartMobileOutput;
import com.solrotro.pfm.output.payments.billpayment.FirmInvoiceInfoMobileOutput;
import com.solrotro.pfm.output.payments.transportationcard.TransportationCardAddNewCardConfirmMobileOutput;
import com.solrotro.pfm.output.payments.transportationcard.TransportationCardAddNewCardEntryMobileOutput;
import com.solrotro.pfm.output.payments.transportationcard.TransportationCardTopupAmountMobileOutput;
import com.solrotro.pfm.output.payments.transportationcard.TransportationCardTopupEntryPaymentInfoMobileOutput;
import com.solrotro.pfm.output.payments.transportationcard.TransportationCardTopupPeriodMobileOutput;

import java.lang.ref.WeakReference;
import java.util.List;

import app.core.RowTypeConstants;
import core.NavigationTarget;
import app.core.AmountRangeValidator;
import app.core.SessionManager;

/**
 * Acts as the checked-change listener for both standing-order checkboxes. The listener is only
 * registered once payment info has arrived.
 */
public class TransportationCardAddNewCardEntryActivity extends BaseTransactionEntryActivity implements CompoundButton.OnCheckedChangeListener{

	SelectorView cityCardSelector;
	SimpleInputView cardNumberInput;
	QuickMoneyTransferDescriptionInputView descriptionInput;

	AmountView standingOrderAmountView;
	SelectorView standingOrderAmountSelector;
	SelectorView topupPeriodSelector;
	SelectorView topupDaySelector;
	ComboPickerDialog topupPeriodPicker;
	ComboPickerDialog topupDayPicker;
	ComboPickerDialog topupAmountPicker;
	PrefilledSimpleView paymentDayWarning;
	CheckBoxErrorView standingOrderInsideCheckBox;
	CheckBoxErrorView standingOrderOutsideCheckBox;
	AccountSelectorView paymentToolSelector;

	ViewGroup contentView;

	/**
	 * Set by applySavedData; its firmList is handed to the city card selection page.
	 */
	TransportationCardAddNewCardEntryMobileOutput entryOutput;
	/**
	 * Response of the payment info service, null until the first submit succeeds. Its lists feed
	 * the pickers, and dummyPayment chooses between a free amount field and a fixed amount list.
	 */
	TransportationCardTopupEntryPaymentInfoMobileOutput paymentInfo;

	/**
	 * True means the next onSubmit requests payment info; false means it sends the confirm
	 * request. Only the payment info success callback sets it to false, while view creation and
	 * every card reset set it back to true.
	 */
	boolean paymentInfoPending;
	/**
	 * Mirrors the standing-order checkbox and decides whether the confirm input carries any
	 * standing-order fields.
	 */
	boolean setupStandingOrder = false;
	/**
	 * periodType of the last chosen topup period: "H" uses the week-day list and "A" uses the
	 * month-day list. It is null after a reset, so the next period choice rebuilds the day picker.
	 */
	String periodType;

	@Override
	public final IntValued getHowToType() {
		return HowToType.HOW_TO_TYPE_TRANSPORTATION_CARD_ADD_NEW_CARD;
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Paired with setActive(this, false) in onDestroy.
		ActivityTracker.INSTANCE.setActive(this, true);
	}

	@Override
	public final void applySavedData(final BaseOutputBean output, final BaseOutputBean oldOutput) {
		// The saved output must be the entry output type, or the cast throws ClassCastException.
		entryOutput = (TransportationCardAddNewCardEntryMobileOutput) output;
	}

	@Override
	public final View createContentView() {

		// Inflated with no parent; the returned view is attached by the caller.
		contentView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_content_transportation_card_add_new_card_entry, null);

		// A freshly built screen always starts in the payment-info phase.
		paymentInfoPending = true;
		cityCardSelector = (SelectorView) contentView.findViewById(R.id.cityCardSelectorView);
		cardNumberInput = (SimpleInputView) contentView.findViewById(R.id.cardNumberInputView);
		descriptionInput = (QuickMoneyTransferDescriptionInputView) contentView.findViewById(R.id.cardRecordNameInputView);

		standingOrderOutsideCheckBox = (CheckBoxErrorView) contentView.findViewById(R.id.setupStandingOrderOutsideCheckBox);
		standingOrderInsideCheckBox = (CheckBoxErrorView) contentView.findViewById(R.id.setupStandingOrderInsideCheckBox);

		paymentToolSelector = (AccountSelectorView) contentView.findViewById(R.id.standingOrderPaymentToolSelectorView);
		topupPeriodSelector = (SelectorView) contentView.findViewById(R.id.topupPeriodSelectorView);
		topupDaySelector = (SelectorView) contentView.findViewById(R.id.topupDaySelectorView);
		standingOrderAmountView = (AmountView) contentView.findViewById(R.id.standingOrderAmountView);
		standingOrderAmountSelector = (SelectorView) contentView.findViewById(R.id.standingOrderAmountSelectorView);
		paymentDayWarning = (PrefilledSimpleView) contentView.findViewById(R.id.standingOrderPaymentDayWarningPrefilled);

		cityCardSelector.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				AppConnectInternal.collectButtonClickEvent(v);
				TransportationCardCityCardSelectionPageInitializationParameters initParameters = new TransportationCardCityCardSelectionPageInitializationParameters();
				// The selection page gets the firm list and the current selection; its result is
				// handled in onActivityResult.
				initParameters.firmsFromBundle = entryOutput.firmList;
				initParameters.selectedFirmFromBundle = (ComboOutputData) cityCardSelector.getDataObject();
				AccountDetailNavigator request = new AccountDetailNavigator(new WeakReference<>(TransportationCardAddNewCardEntryActivity.this));
				// Both branches use the same route; the third argument is true only when
				// NavigationTarget.find resolves it.
				if (NavigationTarget.find("cs//pymnt/universitypayment/citycardselection") != null) {
					request.launchServiceOrNavigate("cs//pymnt/universitypayment/citycardselection", initParameters, true);
					return;
				}
				request.launchServiceOrNavigate("cs//pymnt/universitypayment/citycardselection", initParameters, false);
			}
		});

		return contentView;
	}

	/**
	 * Static entry point used by the card number text listener; it has the same effect as
	 * resetCardViews.
	 */
	static void clearCardViews(TransportationCardAddNewCardEntryActivity activity) {
		activity.resetCardViews();
	}

	/**
	 * Hides and clears every phase-two field and returns to the payment-info phase. The city card
	 * and card number are left as they are.
	 */
	private void resetCardViews() {
		paymentInfoPending = true;
		descriptionInput.setVisibility(View.GONE);
		descriptionInput.clearText();
		standingOrderOutsideCheckBox.setVisibility(View.GONE);
		standingOrderOutsideCheckBox.setChecked(false);
		standingOrderInsideCheckBox.setVisibility(View.GONE);
		standingOrderInsideCheckBox.setChecked(false);
		paymentToolSelector.setVisibility(View.GONE);
		paymentToolSelector.clear();
		topupPeriodSelector.setVisibility(View.GONE);
		topupPeriodSelector.clear();
		topupDaySelector.setVisibility(View.GONE);
		topupDaySelector.clear();
		standingOrderAmountSelector.setVisibility(View.GONE);
		standingOrderAmountSelector.clear();
		standingOrderAmountView.setVisibility(View.GONE);
		standingOrderAmountView.clearAmount();
		paymentDayWarning.setVisibility(View.GONE);
		periodType = null;
	}

	// call services
	@Override
	public final void onSubmit() {

		if (paymentInfoPending) {

			TransportationCardTopupEntryPaymentInfoMobileInput input = new TransportationCardTopupEntryPaymentInfoMobileInput();
			input.cardNumber = cardNumberInput.getValue();
			// Sends the displayValue of the city card currently held by the selector.
			input.cityCard = ((ComboOutputData) cityCardSelector.getDataObject()).displayValue;

			new AccountDetailNavigator(new WeakReference<>(this)).launch(input, new TransportationCardTopupEntryPaymentInfoRequest(), new ServiceLauncher.SuccessCallback() {
						@Override
						public void onSuccess(final BaseOutputBean output) {

							TransportationCardTopupEntryPaymentInfoMobileOutput paymentInfoOutput = (TransportationCardTopupEntryPaymentInfoMobileOutput) output;
							// Only a successful response moves to phase two. A failed call leaves
							// paymentInfoPending true, so the next submit retries payment info.
							paymentInfoPending = false;
							paymentInfo = paymentInfoOutput;

							descriptionInput.setVisibility(View.VISIBLE);
							// When the standing-order field is hidden, only the record name is
							// shown and the confirm input keeps setupStandingOrder as false unless
							// the checkbox was used earlier.
							if (!paymentInfo.hideSetupStandingOrderField) {
								standingOrderOutsideCheckBox.hideError();
								// Registering the listeners here means checkbox changes before
								// payment info arrives never reach onCheckedChanged.
								standingOrderOutsideCheckBox.setOnCheckedChangeListener(TransportationCardAddNewCardEntryActivity.this);
								standingOrderInsideCheckBox.setOnCheckedChangeListener(TransportationCardAddNewCardEntryActivity.this);
								standingOrderOutsideCheckBox.setVisibility(View.VISIBLE);

								// Rebuilt from the new lists on every successful payment info
								// call.
								topupPeriodPicker = new ComboPickerDialog(TransportationCardAddNewCardEntryActivity.this, paymentInfo.topupPeriodList);
								topupPeriodPicker.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
									@Override
									public void onItemSelected(int which, Object selectedItem) {
										TransportationCardTopupPeriodMobileOutput period = (TransportationCardTopupPeriodMobileOutput) selectedItem;
										topupPeriodSelector.setDataObject(period);
										topupPeriodSelector.setValueText(period.displayName);
										// The day picker is rebuilt only when the period type
										// changes. For example, choosing one "H" period and then
										// another "H" period keeps the chosen day, while switching
										// to an "A" period clears the day and loads the month
										// list.
										if (!period.periodType.equals(periodType)) {
											topupDaySelector.clear();

											List<ComboOutputData> topupDayList = null;
											if (period.periodType.equals("H")) {
												topupDayList = paymentInfo.topupDayForWeekList;
											} else if (period.periodType.equals("A")) {
												topupDayList = paymentInfo.topupDayForMonthList;
											} else {
												// For any other period type this returns before
												// periodType is assigned, so the day list, the
												// picker and the stored periodType stay as they
												// were.
												return;
											}
											topupDayPicker = new ComboPickerDialog(TransportationCardAddNewCardEntryActivity.this, topupDayList);
											topupDayPicker.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
												@Override
												public void onItemSelected(int which, Object selectedItem) {
													ComboOutputData item = (ComboOutputData)selectedItem;
													topupDaySelector.setDataObject(item);
													topupDaySelector.setValueText(item.displayName);
												}
											});
											topupDaySelector.setDataSource(topupDayList);
										}
										// Remembered for comparison with the next selection and
										// for routing the topup day in the confirm input.
										periodType = period.periodType;
									}
								});
								topupPeriodSelector.setDataSource(paymentInfo.topupPeriodList);
								topupPeriodSelector.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(final View v) {
										AppConnectInternal.collectButtonClickEvent(v);
										if (!ActivityStatus.STOPPED.equals(activityStatus)) {
											topupPeriodPicker.show();
										}
									}
								});
								// the day list is only available once a period has been chosen
								topupDaySelector.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(final View v) {
										AppConnectInternal.collectButtonClickEvent(v);
										// The period must validate first; the day picker only
										// exists after a period of type "H" or "A" has been
										// chosen.
										topupPeriodSelector.validate();
										if (topupPeriodSelector.isValid() && !ActivityStatus.STOPPED.equals(activityStatus)) {
											topupDayPicker.show();
										}
									}
								});

								// The instruments are set here and again when the standing-order
								// checkbox is checked.
								paymentToolSelector.setAccountCardContainer(paymentInfo.standingOrderPaymentInstruments, null);
								// With dummyPayment the user types a TL amount that must be
								// non-empty, non-zero and between minThreshold and maxThreshold.
								// Otherwise the amount is picked from topupAmountList.
								if (paymentInfo.dummyPayment) {
									standingOrderAmountView.setCurrency("TL");
									standingOrderAmountView.setZeroEnterAllowed(false);
									standingOrderAmountView.setAllowEmpty(false);
									standingOrderAmountView.addValidator(new Validator(getResources().getString(R.string.please_enter_value)));
									String thresholdFormat = getString(R.string.transportation_card_topup_amount_limit);
									standingOrderAmountView.addValidator(new AmountRangeValidator(paymentInfo.minThreshold, paymentInfo.maxThreshold, standingOrderAmountView, thresholdFormat));
								} else {
									topupAmountPicker = new ComboPickerDialog(TransportationCardAddNewCardEntryActivity.this, paymentInfo.topupAmountList);
									topupAmountPicker.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
										@Override
										public void onItemSelected(int which, Object selectedItem) {
											standingOrderAmountSelector.setDataObject(selectedItem);
											standingOrderAmountSelector.setValueText(((ComboOutputData) selectedItem).displayName);
										}
									});
									standingOrderAmountSelector.setDataSource(paymentInfo.topupAmountList);
									standingOrderAmountSelector.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(final View v) {
											AppConnectInternal.collectButtonClickEvent(v);
											if (!ActivityStatus.STOPPED.equals(activityStatus)) {
												topupAmountPicker.show();
											}
										}
									});
								}
							}
						}
					}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
		} else {
			// Phase two: build the confirm request from the card number, the record name and any
			// standing-order choices.
			TransportationCardAddNewCardConfirmMobileInput input = new TransportationCardAddNewCardConfirmMobileInput();
			input.cardNumber = cardNumberInput.getValue();
			input.recordName = descriptionInput.getValue();
			input.setupStandingOrder = setupStandingOrder;

			// Standing-order fields are filled only while the checkbox is checked.
			if (setupStandingOrder) {
				Object selectedPaymentTool = paymentToolSelector.getDataObject();
				if (selectedPaymentTool != null) {
					// The payment tool is either an account or a card, and its itemValue goes into
					// the matching field. If nothing is selected, both fields stay unset.
					if (selectedPaymentTool instanceof TransAccountMobileOutput) {
						input.standingOrderAccountItemValue = ((TransAccountMobileOutput) selectedPaymentTool).itemValue;
					} else if (selectedPaymentTool instanceof TransCardMobileOutput) {
						input.standingOrderCardItemValue = ((TransCardMobileOutput) selectedPaymentTool).itemValue;
					}
				}

        input.topupPeriod = ((TransportationCardTopupPeriodMobileOutput) topupPeriodSelector.getDataObject()).displayValue;

        String topupDay = ((ComboOutputData) topupDaySelector.getDataObject()).displayValue;
        // Routes the chosen day by periodType. For example, with "A" the day's displayValue goes
        // to topupDayMonth and topupDayWeek stays unset.
        if (periodType.equals("H")) {
          input.topupDayWeek = topupDay;
        } else if (periodType.equals("A")) {
          input.topupDayMonth = topupDay;
        }

				// The amount is read from whichever control onCheckedChanged showed: the typed
				// amount or the list item's displayValue.
				if (paymentInfo.dummyPayment) {
					input.standingOrderAmount = standingOrderAmountView.getAmount();
				} else {
					input.standingOrderPriceItemValue = ((TransportationCardTopupAmountMobileOutput) standingOrderAmountSelector.getDataObject()).displayValue;
				}
			}

			new AccountDetailNavigator(new WeakReference<>(this)).launch(input, new TransportationCardAddNewCardConfirmRequest(), new ServiceLauncher.SuccessCallback() {
						@Override
						public void onSuccess(final BaseOutputBean output) {
							// A null output does nothing; otherwise the confirm screen opens with
							// the add-new-card row type.
							if (output != null) {
								TransportationCardAddNewCardConfirmMobileOutput confirmOutput = (TransportationCardAddNewCardConfirmMobileOutput) output;
								new AccountDetailNavigator(new WeakReference<>(TransportationCardAddNewCardEntryActivity.this)).openTransactionConfirm(RowTypeConstants.transportationCardAddNewCard, confirmOutput);
							}
						}
					}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		AppConnectInternal.collectOnCheckedChangeEvents(buttonView, isChecked);

		// Identifies which checkbox fired by comparing the hash codes of their inner checkBox
		// views.
		if (buttonView.hashCode() == standingOrderOutsideCheckBox.checkBox.hashCode()) {
			// Only checking the outside box matters, because it is hidden right after. It is
			// swapped for the checked inside box and the standing-order fields are shown.
			if (isChecked) {
				setupStandingOrder = true;

				standingOrderOutsideCheckBox.setVisibility(View.GONE);
				standingOrderInsideCheckBox.setVisibility(View.VISIBLE);
				// This fires the listener again with isChecked true, but the inside branch only
				// acts on false, so nothing further happens.
				standingOrderInsideCheckBox.setChecked(true);

				paymentToolSelector.setAccountCardContainer(paymentInfo.standingOrderPaymentInstruments, null);
				paymentToolSelector.setVisibility(View.VISIBLE);
				boolean paymentOnlyWithCard = paymentInfo.paymentOnlyWithCardStandingOrder;
				boolean corporate = SessionManager.getInstance().currentUserInfo.corporate;
				// Chooses the empty-state message from two flags. For example, card-only with a
				// non-corporate user gives err_no_card_no_data_with_apply_msg, and the last
				// argument is true only for non-corporate users.
				int noDataMessage = !paymentOnlyWithCard
						? (!corporate ? R.string.account_opening_no_data_msg : R.string.money_transfer_no_data_msg)
						: (!corporate ? R.string.err_no_card_no_data_with_apply_msg : R.string.err_no_card_no_data_msg);
				EmptyStateModel noDataInfo = new EmptyStateModel(true, noDataMessage, R.drawable.no_data_accounts, !corporate);
				// A card-only standing order offers a new application; otherwise it offers opening
				// an account.
				noDataInfo.buttonType = paymentOnlyWithCard ? CommonNoDataInfo.NoDataButtonType.CREATE_NEW_APPLICATION : CommonNoDataInfo.NoDataButtonType.OPEN_NEW_ACCOUNT;
				paymentToolSelector.setCustomNoData(noDataInfo);

				topupPeriodSelector.setVisibility(View.VISIBLE);
				topupDaySelector.setVisibility(View.VISIBLE);
				if (paymentInfo.dummyPayment) {
					standingOrderAmountView.setVisibility(View.VISIBLE);
				} else {
					standingOrderAmountSelector.setVisibility(View.VISIBLE);
				}
			}
		} else if (buttonView.hashCode() == standingOrderInsideCheckBox.checkBox.hashCode()) {
			// Unchecking the inside box undoes the setup: the outside box is shown again
			// unchecked, and every standing-order field is hidden and reset.
			if (!isChecked) {
				setupStandingOrder = false;

				standingOrderInsideCheckBox.setVisibility(View.GONE);
				// This fires the listener with isChecked false, which the outside branch ignores.
				standingOrderOutsideCheckBox.setChecked(false);
				standingOrderOutsideCheckBox.setVisibility(View.VISIBLE);

				paymentToolSelector.setVisibility(View.GONE);
				paymentToolSelector.reset();
				topupPeriodSelector.setVisibility(View.GONE);
				topupPeriodSelector.reset();
				topupPeriodPicker.reset();
				topupDaySelector.setVisibility(View.GONE);
				topupDaySelector.reset();

				// The day picker is null until a period of type "H" or "A" has been chosen, hence
				// the check.
				if (topupDayPicker != null) {
					topupDayPicker.reset();
				}

				// Only the amount control that was built for this dummyPayment mode is reset;
				// topupAmountPicker exists only in the list mode.
				if (paymentInfo.dummyPayment) {
					standingOrderAmountView.setVisibility(View.GONE);
					standingOrderAmountView.clearAmount();
				} else {
					standingOrderAmountSelector.setVisibility(View.GONE);
					standingOrderAmountSelector.reset();
					topupAmountPicker.reset();
				}

				paymentDayWarning.setVisibility(View.GONE);
				// Null forces the next period choice to rebuild the day picker.
				periodType = null;
			}
		}

		// After any checkbox change the keyboard is hidden from the record name field. Any
		// exception thrown while hiding it is swallowed.
		View cardRecordNameEditText = descriptionInput.getEditText();
		try {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(cardRecordNameEditText.getWindowToken(), 0);
		} catch (Throwable tr) { }
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		// 1112: result of the city card selection page
		if (resultCode == Activity.RESULT_OK && requestCode == 1112) {
			// A null extra leaves the screen unchanged.
			ComboOutputData cityCardSelected = data.getParcelableExtra("selected_city_card");
			if (cityCardSelected != null) {
				cityCardSelector.setDataObject(cityCardSelected);
				cityCardSelector.setValueText(cityCardSelected.displayName);
				// The card number field stays hidden and empty until contract parts arrive,
				// because its label, length and input type depend on the city card.
				cardNumberInput.setVisibility(View.GONE);
				cardNumberInput.clearText();
				// A new city card drops all phase-two state and returns to the payment-info phase.
				resetCardViews();

				TransportationCardTopupEntryContractPartsMobileInput input = new TransportationCardTopupEntryContractPartsMobileInput();
				input.cityCard = cityCardSelected.displayValue;

				new AccountDetailNavigator(new WeakReference<>(TransportationCardAddNewCardEntryActivity.this)).launch(input, new FirmInvoiceInfoMobileEntry(), new ServiceLauncher.SuccessCallback() {
							@Override
							public void onSuccess(final BaseOutputBean output) {
								FirmInvoiceInfoMobileOutput contractPartsOutput = (FirmInvoiceInfoMobileOutput) output;
								cardNumberInput.hideError();
								// Only the first contract part configures the card number field.
								InvoiceContractPartMobileOutput contractPart = contractPartsOutput.contractParts.get(0);
								cardNumberInput.setLabelText(contractPart.fieldName);
								cardNumberInput.setMaxLength(contractPart.fieldMaxLength);
								// Data type "N" gives a numeric keyboard; every other value gives
								// a text keyboard.
								if ("N".equalsIgnoreCase(contractPart.fieldDataType)) {
									cardNumberInput.setInputType(InputType.TYPE_CLASS_NUMBER);
								} else {
									cardNumberInput.setInputType(InputType.TYPE_CLASS_TEXT);
								}
								LengthRangeValidator2 cardNumberValidator = null;
								// For fixed/var type "D" the message shows the range as min-max,
								// for example "8-16"; otherwise it shows only the max length. In
								// both cases the validator checks the same minimum and maximum.
								if ("D".equalsIgnoreCase(contractPart.fieldFixedVarType)) {
									String inputProblemMessage = getResources().getString(R.string.input_length_error_message,
											contractPart.fieldName, String.valueOf(contractPart.fieldMinLength) + "-" + String.valueOf(contractPart.fieldMaxLength));
									cardNumberValidator = new LengthRangeValidator2(contractPart.fieldMinLength, contractPart.fieldMaxLength, inputProblemMessage);
								} else {
									String inputProblemMessage = getResources().getString(R.string.input_length_error_message,
											contractPart.fieldName, String.valueOf(contractPart.fieldMaxLength));
									cardNumberValidator = new LengthRangeValidator2(contractPart.fieldMinLength, contractPart.fieldMaxLength, inputProblemMessage);
								}
								cardNumberInput.addValidator(new Validator(getResources().getString(R.string.please_enter)));
								cardNumberInput.addValidator(cardNumberValidator);
								// The help icon appears only when showAdvice is exactly
								// Boolean.TRUE, so null counts as false.
								if (Boolean.TRUE.equals(contractPart.showAdvice)) {
									cardNumberInput.setHelpIconMessage(getResources().getString(R.string.explanation), contractPart.adviceText);
								}
								// Any edit of the card number resets phase two, so payment info is
								// requested again for the new number.
								cardNumberInput.setOnTextChangedListener(new SimpleInputView.OnTextChangedListener() {
									@Override
									public void onTextChanged2() {
										clearCardViews(TransportationCardAddNewCardEntryActivity.this);
									}
								});
								cardNumberInput.setVisibility(View.VISIBLE);
							}
						}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
			}
		} else {
			// Results from any other request are left to the base activity.
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onDestroy() {
		// The tracker flag is cleared before the base class tears down the activity.
		ActivityTracker.INSTANCE.setActive(this, false);
		super.onDestroy();
	}
}
