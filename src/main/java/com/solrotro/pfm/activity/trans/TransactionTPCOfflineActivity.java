/*
 * Builds and submits an entry form for a payment that can be made either for the signed-in
 * customer or for another person. applySavedData stores the service's entry output and turns its
 * account and card lists into titled section items. createContentView then inflates the layout,
 * attaches validators and pickers, and reads that stored output, so it relies on applySavedData
 * having run first. The selfPaymentSelected and tcknSelected flags are set by radio listeners,
 * drive updateFormVisibility, and decide which fields onSubmit copies into the confirm input it
 * sends before opening the confirmation screen.
 */
package com.solrotro.pfm.activity.trans;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.common.beans.SingleAccountInfo;
import com.solrotro.android.common.pageinitializationparameters.AddressEntryPageInitializationParameters;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.materialdatetimepicker.date.DatePickerDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.widget.AccountSelectorView;
import com.solrotro.android.widget.AmountView;
import com.solrotro.android.widget.DatePickerView;
import com.solrotro.android.widget.EFTTaxNoTCKNInputView;
import com.solrotro.android.widget.PrefilledLabelListView;
import com.solrotro.android.widget.RadioButtonView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.android.widget.SerialNumInputView;
import com.solrotro.android.widget.SimpleInputView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.constants.MTVConstants;
import com.solrotro.pfm.input.payments.tpc.TrafficFinePaymentConfirmOfflineInput;
import com.solrotro.pfm.input.profile.NewEmailAddressEntryInput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.common.CustomerAddressMobileOutput;
import com.solrotro.pfm.output.common.SectionListItem;
import com.solrotro.pfm.output.payments.tpc.TrafficFinePaymentConfirmOutput;
import com.solrotro.pfm.output.payments.tpc.TrafficFinePaymentEntryMobileOutput;
import com.solrotro.pfm.viewholder.CustomSelectionListAdapterHolder;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.core.Validator;
import app.core.ActivityHelper;
import app.core.CardSelectionKeys;
import app.core.AccountDetailNavigator;
import app.core.DateNotBeforePickerValidator;
import app.core.EventListener;
import app.core.SessionStore;
import app.core.IntValued;
import app.core.LengthRangeValidator2;
import app.core.MinLengthValidator;
import app.core.PreferenceStore2;
import app.core.RowTypeConstants;
import app.core.SerialNumberValidator;
import app.core.SessionManager;
import app.core.TaxNumberValidator;
import app.core.TcIdentityValidator;
import app.core.TransferAmountValidator;
import app.core.TrafficFinePaymentConfirmOutputSpec;
import app.core.TrafficFinePaymentQueryResultMobileOutputSpec;
import app.core.TurkishTextPatternValidator;

/**
 * Implements EventListener so the withdraw account selector can report the chosen card or account
 * back through onEvent.
 */
public class TransactionTPCOfflineActivity extends BaseTransactionActivity implements EventListener {

	private RadioButtonView paymentTypeRadioView;

	/**
	 * plateControlList holds the single prefilled info row, and selfPaymentContainer holds the
	 * read-only customer rows that addSelfPaymentRows rebuilds.
	 */
	private LinearLayout selfPaymentContainer,otherPeopleContainer, plateControlList;
	private SelectorView addressSelector;
	private SimpleInputView payeeNameInput, payeeSurnameInput,
			payeeAddressInput;
	/**
	 * True means recipientTaxIdInput is in identity-number mode (11 digits), false means
	 * tax-number mode (10 digits); onSubmit uses it to pick the input field that gets the value.
	 */
	private boolean tcknSelected;
	private EFTTaxNoTCKNInputView recipientTaxIdInput;
	private RadioButtonView tcknTaxSelectionView;
	private DatePickerView recordDatePicker;
	private DatePickerView notificationDatePicker;
	private SerialNumInputView serialNumInput;
	private AmountView amountView;
	private AccountSelectorView withdrawAccountSelector;
	/**
	 * Mirrors the payment-type radio: true selects the self-payment branch in updateFormVisibility
	 * and onSubmit, false selects the other-person branch.
	 */
	private boolean selfPaymentSelected;
	/**
	 * Set only in applySavedData and read throughout; every later method dereferences it without a
	 * null check, apart from isCustomerAddressListEmpty.
	 */
	private com.solrotro.pfm.output.payments.tpc.TrafficFinePaymentEntryMobileOutput entryOutput;

	/**
	 * Casts fromOutput to the entry output, so any other bean type fails with ClassCastException.
	 * For each container that is present, it builds a new section list in which every account or
	 * card is wrapped in a SectionListItem carrying the localized section title and a type string.
	 * withdrawAccountSelector later receives these lists through setAccountCardContainer.
	 */
	@Override
	public final void applySavedData(
			com.solrotro.android.bean.BaseOutputBean fromOutput,
			com.solrotro.android.bean.BaseOutputBean toInput) {
		super.applySavedData(fromOutput, toInput);
		this.entryOutput = (com.solrotro.pfm.output.payments.tpc.TrafficFinePaymentEntryMobileOutput) fromOutput;

		if(entryOutput.accountCardContainer != null){
			if (entryOutput.accountCardContainer.accountContainer != null ) {

				// A fresh list is assigned before the loop, so calling applySavedData again
				// replaces the items instead of appending duplicates.
				entryOutput.accountCardContainer.accountContainer.sectionTransAccount = new ArrayList<SectionListItem>();
				entryOutput.accountCardContainer.accountContainer.sectionTitle =
						getResources().getString(
								R.string.transaction_operation_my_account);

				for (int i = 0; i < entryOutput.accountCardContainer.accountContainer.transAccounts
						.size(); i++) {

					com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput tam = entryOutput.accountCardContainer.accountContainer.transAccounts
							.get(i);

					// The type string passed here is the only thing that tells account items apart
					// from the card items built below.
					SectionListItem sli = new SectionListItem(
							tam,
							entryOutput.accountCardContainer.accountContainer.sectionTitle,
							"TRANS_ACCOUNT_MOBILE_OUTPUT_TYPE");
					entryOutput.accountCardContainer.accountContainer.sectionTransAccount
							.add(sli);
				}
			}

			if (entryOutput.accountCardContainer.cardContainer != null ) {

				// Same rebuild as for accounts: a new list, the cards title, then one item per
				// card in the original order.
				entryOutput.accountCardContainer.cardContainer.sectionTransCards = new ArrayList<SectionListItem>();
				entryOutput.accountCardContainer.cardContainer.sectionTitle =
						getResources().getString(
								R.string.transaction_operation_my_cards);

				for (int i = 0; i < entryOutput.accountCardContainer.cardContainer.transCards
						.size(); i++) {

					TransCardMobileOutput tcm = entryOutput.accountCardContainer.cardContainer.transCards
							.get(i);

					SectionListItem sliCard = new SectionListItem(
							tcm,
							entryOutput.accountCardContainer.cardContainer.sectionTitle,
							"TRANS_CARD_MOBILE_OUTPUT_TYPE");
					entryOutput.accountCardContainer.cardContainer.sectionTransCards
							.add(sliCard);
				}
			}
		}

	}

	/**
	 * Shared by both date pickers to parse processDate and format the computed max date; the fixed
	 * locale keeps the numeric day/month/year pattern independent of the device locale.
	 */
	private static final SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);

	public TransactionTPCOfflineActivity() {
		super();
		// Starts in identity-number mode; createContentView sets this again together with
		// selfPaymentSelected.
		tcknSelected = true;
	}

	@Override
	public final IntValued getHowToType() {
		return HowToType.HowToTypeTPC;
	}

	@Override
	public final View createContentView() {


		// Both flags are reset so a newly built view starts in self-payment and identity-number
		// mode, matching radio item 0, which is preselected below.
		selfPaymentSelected = true;
		tcknSelected = true;
		View view = getLayoutInflater().inflate(
				R.layout.transaction_tpc_offline_payment, null);

		plateControlList = (LinearLayout) view
				.findViewById(R.id.plateControlList);
		paymentTypeRadioView = (RadioButtonView) view
				.findViewById(R.id.payment_type_radio_button_view);
		selfPaymentContainer = (LinearLayout) view
				.findViewById(R.id.selfPaymentControlList);
		addressSelector = (SelectorView) view
				.findViewById(R.id.address_selection);

		otherPeopleContainer = (LinearLayout) view
				.findViewById(R.id.otherPeopleControlList);

		payeeNameInput = (SimpleInputView) view
				.findViewById(R.id.simpleTextName);
		// The name field ends up with three rules in this order: required, letters-only pattern,
		// then the 3 to 30 length range that configureInputField appends.
		if (payeeNameInput.validators == null) {
			payeeNameInput.validators = new ArrayList<>();
		}
		payeeNameInput.validators.add(new Validator(getResources().getString(
				R.string.validation_property_isRequiredError)));
		if (payeeNameInput.validators == null) {
			payeeNameInput.validators = new ArrayList<>();
		}
		payeeNameInput.validators.add(new TurkishTextPatternValidator(
				TurkishTextPatternValidator.patternLetters,
				getResources()
						.getString(
								R.string.validation_mti_property_patternMismatch)));
		// Sets the label, numeric tag, maximum length and prefill, and adds the length rule, e.g.
		// 3 and 30 here.
		this.configureInputField(
				payeeNameInput,
				getResources().getString(R.string.transactions_transfer_name),
				MTVConstants.MtvTextFieldTagEnum.PayeeNameField, 3, 30,
				entryOutput.textFieldName);

		payeeSurnameInput = (SimpleInputView) view
				.findViewById(R.id.simpleTextSurname);
		// The surname field gets the same required and letters-only rules; its length range is 2
		// to 30.
		if (payeeSurnameInput.validators == null) {
			payeeSurnameInput.validators = new ArrayList<>();
		}
		payeeSurnameInput.validators.add(new Validator(getResources().getString(
				R.string.validation_property_isRequiredError)));
		if (payeeSurnameInput.validators == null) {
			payeeSurnameInput.validators = new ArrayList<>();
		}
		payeeSurnameInput.validators.add(new TurkishTextPatternValidator(
				TurkishTextPatternValidator.patternLetters,
				getResources()
						.getString(
								R.string.validation_mti_property_patternMismatch)));
		this.configureInputField(
				payeeSurnameInput,
				getResources().getString(R.string.transactions_transfer_surname),
				MTVConstants.MtvTextFieldTagEnum.PayeeSurnameField, 2, 30,
				entryOutput.textfieldSoyad);

		payeeAddressInput = (SimpleInputView) view
				.findViewById(R.id.simpleTextAddress);
		// The address field uses the pattern validator's message-only constructor instead of the
		// letters-only pattern, and its length range is 3 to 50.
		if (payeeAddressInput.validators == null) {
			payeeAddressInput.validators = new ArrayList<>();
		}
		payeeAddressInput.validators.add(new Validator(getResources().getString(
				R.string.validation_property_isRequiredError)));
		if (payeeAddressInput.validators == null) {
			payeeAddressInput.validators = new ArrayList<>();
		}
		payeeAddressInput.validators.add(new TurkishTextPatternValidator(
				getResources()
						.getString(
								R.string.validation_mti_property_patternMismatchQ232)));
		this.configureInputField(
				payeeAddressInput,
				getResources().getString(R.string.transactions_transfer_address),
				MTVConstants.MtvTextFieldTagEnum.PayeeAddressField, 3, 50,
				entryOutput.textfieldSoyad);

		// The keyboard focus order runs from name to surname to address.
		payeeNameInput.setNextFocusDownId(R.id.simpleTextSurname);
		payeeSurnameInput.setNextFocusDownId(R.id.simpleTextAddress);

		// The payee fields start hidden; only the other-person branch of updateFormVisibility
		// makes them visible.
		payeeNameInput.setVisibility(View.GONE);
		payeeSurnameInput.setVisibility(View.GONE);
		payeeAddressInput.setVisibility(View.GONE);

		tcknTaxSelectionView = (RadioButtonView) view.findViewById(R.id.tcknTaxSelectionradioView);

		recipientTaxIdInput = (EFTTaxNoTCKNInputView) view.findViewById(R.id.recipientsTaxOrIDNumber);


		recordDatePicker = (DatePickerView) view
				.findViewById(R.id.recorddatePickerView);
		notificationDatePicker = (DatePickerView) view
				.findViewById(R.id.notificationdatePickerView);

		serialNumInput = (SerialNumInputView) view
				.findViewById(R.id.serial_control);
		amountView = (AmountView) view
				.findViewById(R.id.transactionAmountView);
		withdrawAccountSelector = (AccountSelectorView) view
				.findViewById(R.id.withdrawAccountSelector);

		// Adds one info row, under the contract-number label, whose value is entryOutput.plaka,
		// and only when the account/card container exists.
		if(entryOutput.accountCardContainer != null){
			String noText = entryOutput.plaka;
			PrefilledLabelListView prefilledLabelListView = createInfoRow(getResources().getString(R.string.customercontract_no), noText);
			plateControlList.addView(prefilledLabelListView);
		}

		// the first two payment choices fill the radio buttons, the first one is selected
		List<ComboOutputData> paymentChoiceList = entryOutput.paymentChoiceList;
		// The form needs at least two payment choices: onSubmit sends index 0 for self payment and
		// index 1 for another person. Any entries after the second are ignored.
		if (paymentChoiceList == null || paymentChoiceList.size() < 2) {
			throw new RuntimeException("length for comboOutputDataDataList is not valid!");
		}
		ArrayList<ComboItem> radioItems = new ArrayList<ComboItem>();
		for (int i = 0; i < 2; i++) {
			ComboItem radioItem = new ComboItem();
			radioItem.setDisplayName(paymentChoiceList.get(i).displayName);
			radioItem.setDisplayValue(paymentChoiceList.get(i).displayValue);
			radioItems.add(radioItem);
		}
		radioItems.get(0).setSelectedItem(true);
		paymentTypeRadioView.setDataObject(radioItems);

		// Maps the checked button's tag to the mode: "radio0" means self payment and "radio1"
		// means another person. Any other tag leaves selfPaymentSelected as it was, but the
		// visibility refresh still runs.
		paymentTypeRadioView.setOnCheckChangedListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int id) {
				View radioButton = group.findViewById(id);

				if (((String) radioButton.getTag()).equalsIgnoreCase("radio0")) {
					selfPaymentSelected = true;
				} else if (((String) radioButton.getTag()).equalsIgnoreCase("radio1")) {
					selfPaymentSelected = false;
				}

				updateFormVisibility();
			}
		});

		// The stored language preference falls back to "tr" when it is empty, and it sets the
		// Locale of both date picker dialogs.
		String lang = PreferenceStore2.getString3(this, "languagePref");
		if (TextUtils.isEmpty(lang)) {
			lang = "tr";
		}
		// The session calendar is used only when a session with user info exists; otherwise both
		// pickers get null.
		Calendar currentServerDate = (SessionManager.instance != null && SessionManager.instance.currentUserInfo != null)
				? SessionManager.getInstance().getCalendar() : null;

		// The record date starts at the service's processDate.
		recordDatePicker.initDialog(this, currentServerDate, new Locale(lang));
		recordDatePicker.setText(entryOutput.processDate);
		// drop the usable-date restriction of the picker dialog
		if (recordDatePicker.dialog != null) {
			DatePickerDialog recordDialog = recordDatePicker.dialog;
			// usableDays is cleared on the dialog itself, and refresh is only reached when the day
			// view has already been created.
			recordDialog.usableDays = null;
			if (recordDialog.dayPickerView != null) {
				recordDialog.dayPickerView.refresh();
			}
		}
		// With the working-day check turned off, weekends and holidays can be picked.
		recordDatePicker.setCheckWorkingDay(false);
		// The latest allowed record date is processDate plus one day. Calendar.add carries over,
		// so the last day of a month becomes the first day of the next month. If processDate does
		// not match dd/MM/yyyy, the raw processDate becomes the maximum instead.
		Calendar dateCal1 = Calendar.getInstance();
		try {
			dateCal1.setTime(dateFormat.parse(entryOutput.processDate));
			dateCal1.add(Calendar.DATE, 1);//increase one day
			String dateStr1 = dateFormat.format(dateCal1.getTime());
			recordDatePicker.setMaxDate(dateStr1);
		} catch (ParseException e) {

			recordDatePicker.setMaxDate(entryOutput.processDate);
		}
		recordDatePicker.setDatePickerTitle(getResources().getString(R.string.mtv_datepicker_recordDate));



		// The notification picker is set up exactly like the record picker: same locale, initial
		// text, cleared usable days, no working-day check, and a maximum of processDate plus one
		// day.
		notificationDatePicker.initDialog(this, currentServerDate, new Locale(lang));
		notificationDatePicker.setText(entryOutput.processDate);
		// drop the usable-date restriction of the picker dialog
		if (notificationDatePicker.dialog != null) {
			DatePickerDialog notificationDialog = notificationDatePicker.dialog;
			notificationDialog.usableDays = null;
			if (notificationDialog.dayPickerView != null) {
				notificationDialog.dayPickerView.refresh();
			}
		}
		notificationDatePicker.setCheckWorkingDay(false);
		Calendar dateCal = Calendar.getInstance();
		try {
			dateCal.setTime(dateFormat.parse(entryOutput.processDate));
			dateCal.add(Calendar.DATE, 1);//increase one day
			String dateStr = dateFormat.format(dateCal.getTime());
			notificationDatePicker.setMaxDate(dateStr);
		} catch (ParseException e) {

			notificationDatePicker.setMaxDate(entryOutput.processDate);
		}
		notificationDatePicker.setDatePickerTitle(getResources().getString(R.string.mtv_datepicker_notificationDate));

		// This validator is built with the record picker, so the notification date is checked
		// against whatever record date is currently chosen rather than a fixed value.
		if (notificationDatePicker.validators == null) {
			notificationDatePicker.validators = new ArrayList<>();
		}
		notificationDatePicker.validators.add(new DateNotBeforePickerValidator(
				recordDatePicker,
				getResources().getString(
						R.string.mtv_electricity_electricityappealdate_error)));

		// The serial validator gets two messages, one for the required case and one for a
		// mismatch. Focus then moves on to the amount field.
		if (serialNumInput.validators == null) {
			serialNumInput.validators = new ArrayList<>();
		}
		serialNumInput.validators.add(new SerialNumberValidator(
				getResources()
				.getString(
						R.string.validation_property_isRequiredError),
						getResources()
						.getString(
								R.string.mti_entry_serialNumInput_mismatchError)));
		serialNumInput.setNextFocusDownId(R.id.transactionAmountView);

		amountView.setLabelText(getResources().getString(
				R.string.transactions_payment_amount));
		amountView.setCurrency("TL");
		if (amountView.validators == null) {
			amountView.validators = new ArrayList<>();
		}
		// The amount rule can see the withdraw selector and the payment-type radio. It holds them
		// through WeakReference, so the validator does not keep those views reachable.
		amountView.validators.add(new TransferAmountValidator(
				new WeakReference<AccountSelectorView>(
						withdrawAccountSelector),
						new WeakReference<RadioButtonView>(
								paymentTypeRadioView),

								getResources().getString(
										R.string.validation_property_invalidAmount)));

		// Passes the section lists built in applySavedData to the selector, using the tpcOffline
		// row type.
		withdrawAccountSelector
		.setAccountCardContainer(
				entryOutput.accountCardContainer,
				RowTypeConstants.tpcOffline);

		if (withdrawAccountSelector.validators == null) {
			withdrawAccountSelector.validators = new ArrayList<>();
		}
		// The selector's own rule uses a different constructor and is given the radio, the amount
		// view and the selector itself, so the amount and the payment tool are validated from both
		// fields.
		withdrawAccountSelector.validators.add(new TransferAmountValidator(
				getResources().getString(
						R.string.validation_property_invalidAmount),
						new WeakReference<RadioButtonView>(paymentTypeRadioView),
						new WeakReference<AmountView>(amountView),
						new WeakReference<AccountSelectorView>(
								withdrawAccountSelector)));

		// Applies the initial self-payment layout before the view is returned.
		updateFormVisibility();

		return view;
	}

	/**
	 * This runs on every payment-type change as well as once at start. The self-payment branch
	 * rebuilds the info rows and reattaches the address handling. The other branch re-runs
	 * setupTaxIdSection, which reinstalls the TC identity rule set unless tax number mode is chosen.
	 */
	private void updateFormVisibility() {
		if (selfPaymentSelected) {

			// Rebuilt on every switch into self-payment mode; addSelfPaymentRows clears the
			// container first, so toggling does not duplicate rows.
			addSelfPaymentRows();
			addressSelector.setVisibility(View.VISIBLE);

			tcknTaxSelectionView.setVisibility(View.GONE);
			recipientTaxIdInput.setVisibility(View.GONE);

			payeeNameInput.setVisibility(View.GONE);
			payeeSurnameInput.setVisibility(View.GONE);
			payeeAddressInput.setVisibility(View.GONE);

			selfPaymentContainer.setVisibility(View.VISIBLE);

			// With no stored addresses, tapping the selector opens a warning dialog instead of a
			// list. This listener is attached again each time this branch runs.
			if (isCustomerAddressListEmpty()) {
				addressSelector.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						clearFocusOnlyComponents(findViewById(R.id.contentLayout));
						// Corporate users get an OK-only warning. Everyone else gets a dialog
						// whose positive button leads on to adding an address.
						if (SessionManager.getInstance().currentUserInfo.corporate) {
							final GTDialog dialog = GTDialog.newInstance(getResources().getString(R.string.common_infoDialogTitle),
									getResources().getString(R.string.mti_selfPayment_corporateWarningMessage), GTDialog.GTDialogContentType.TYPE_OK, GTDialog.GTDialogType.DEFAULT);
							dialog.buttonListener = new GTDialog.ButtonListener() {
								@Override
								public void onButtonClick(int resultCode) {
									dialog.dismiss();
								}
							};
							// Any failure while showing the dialog is caught and dropped, so the
							// screen stays as it is.
							try {
								dialog.show(getSupportFragmentManager(), "NO_ADDRESS_ERROR_DIALOG");
							}
							catch (Throwable t) {
							}
						} else {
							final GTDialog dialog = GTDialog.newInstanceWithButtons(getResources().getString(R.string.common_infoDialogTitle),
									getResources().getString(R.string.mti_selfPayment_NoAddressSelectableWarningMessage), GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL, GTDialog.GTDialogType.DEFAULT, getResources().getString(
											R.string.taxpayment_add_address_button), getResources().getString(R.string.cancel_text));
							dialog.buttonListener = new GTDialog.ButtonListener() {
								@Override
								public void onButtonClick(int resultCode) {
									// The positive button first runs a service call, and only if
									// that call succeeds does it navigate to the new-address entry
									// page, passing a return route back to this payment entry.
									if (DialogInterface.BUTTON_POSITIVE == resultCode) {
										NewEmailAddressEntryInput input = new NewEmailAddressEntryInput();
										new ServiceLauncher(new WeakReference<android.app.Activity>(
												TransactionTPCOfflineActivity.this)).launch(input, new TrafficFinePaymentQueryResultMobileOutputSpec(),
												new ServiceLauncher.SuccessCallback() {

													@Override
													public void onSuccess(BaseOutputBean output) {

														AddressEntryPageInitializationParameters addressEntryPageInitializationParameters = new AddressEntryPageInitializationParameters();
														addressEntryPageInitializationParameters.
																activityNavigationUrltoReturn = "cs//pymnt/tpc/entry";
														new AccountDetailNavigator(
																new WeakReference<android.app.Activity>(TransactionTPCOfflineActivity.this))
																.launchServiceOrNavigate("cs//appl/address/new/entry",
																		addressEntryPageInitializationParameters, true);
													}
												}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
									} else {
										dialog.dismiss();
									}
								}
							};
							try {
								dialog.show(getSupportFragmentManager(), "NO_ADDRESS_ERROR_DIALOG");
							}
							catch (Throwable t) {
							}
						}
					}
				});

			} else {
				// With addresses available, the list becomes the selector's data source. A single
				// address is preselected at index 0; with more than one, nothing is selected until
				// the user picks.
				addressSelector.setDataSource(entryOutput.customerAddressList);
				if (entryOutput.customerAddressList !=null && entryOutput.customerAddressList.size() ==1 ) {
					addressSelector.setSelectedIndex(0);
				}

				BaseRecyclerViewAdapter.ListContainerModel listContainerModel = new BaseRecyclerViewAdapter.ListContainerModel(false, "", entryOutput.customerAddressList, "");

				// Wires the selector to open the customer-address selection list with the given
				// row type, selection type and route.
				ActivityHelper.populateSelector(this,
						addressSelector,
						RowTypeConstants.mtvTax,
						CustomSelectionListAdapterHolder.CustomSelectionTypeEnum.CustomSelectionCustomerAddressType.getValue(),
						listContainerModel, "cs//payments/tpcOffline/addressSelection");
			}

		} else {
			// Runs before the tax-id widgets are shown, so their validators and label match the
			// current tcknSelected mode.
			setupTaxIdSection();

			addressSelector.setVisibility(View.GONE);
			tcknTaxSelectionView.setVisibility(View.VISIBLE);
			recipientTaxIdInput.setVisibility(View.VISIBLE);

			payeeNameInput.setVisibility(View.VISIBLE);
			payeeSurnameInput.setVisibility(View.VISIBLE);
			payeeAddressInput.setVisibility(View.VISIBLE);

			selfPaymentContainer.setVisibility(View.GONE);
		}
	}

	/**
	 * Adds one label/value row each for name, surname, masked identity number and masked tax
	 * number, in that order. Any empty or null value is skipped, so the container can end up with
	 * zero to four rows.
	 */
	private void addSelfPaymentRows() {
		selfPaymentContainer.removeAllViews();

		if(!TextUtils.isEmpty(entryOutput.ad)){
			String nameText = entryOutput.ad;
			PrefilledLabelListView prefilledLabelListView = createInfoRow(getResources().getString(R.string.transactions_transfer_name), nameText);
			selfPaymentContainer.addView(prefilledLabelListView);
		}

		if(!TextUtils.isEmpty(entryOutput.soyad)){
			String surnameText = entryOutput.soyad;
			PrefilledLabelListView prefilledLabelListView1 = createInfoRow(getResources().getString(R.string.transactions_transfer_surname), surnameText);
			selfPaymentContainer.addView(prefilledLabelListView1);
		}

		if(!TextUtils.isEmpty(entryOutput.maskedTcKimlikNo1)){
			String tcNoText = entryOutput.maskedTcKimlikNo1;
			PrefilledLabelListView prefilledLabelListView2 = createInfoRow(getResources().getString(R.string.mtv_tax_taxpayer_tcId), tcNoText);
			selfPaymentContainer.addView(prefilledLabelListView2);
		}

		if(!TextUtils.isEmpty(entryOutput.maskedVergiNo)){
			String taxNoText = entryOutput.maskedVergiNo;
			PrefilledLabelListView prefilledLabelListView3 = createInfoRow(getResources().getString(R.string.payees_label_taxNumber), taxNoText);
			selfPaymentContainer.addView(prefilledLabelListView3);
		}
	}
	
	/**
	 * Wraps a single label/value pair in a one-item list and hides the view's own label, so only
	 * the item row is shown.
	 */
	private PrefilledLabelListView createInfoRow(String label, String value) {
		PrefilledLabelListView prefilledLabelListView = new PrefilledLabelListView(this);
		ArrayList<ComboItem> cil = new ArrayList<ComboItem>();
		ComboItem item = new ComboItem();
		item.displayName = label;
		item.displayValue = value;
		cil.add(item);
		prefilledLabelListView.addItems(cil);
		prefilledLabelListView.labelTextView.setVisibility(View.GONE);
		return prefilledLabelListView;
	}

	/**
	 * Installs the identity/tax radio listener and then, unless tax-number mode is already chosen,
	 * resets the field to the identity-number rule set.
	 */
	private void setupTaxIdSection() {
		tcknTaxSelectionView
		.setOnCheckChangedListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group,
					int checkedRadioButtonId) {
				View radioButton = group
						.findViewById(checkedRadioButtonId);
				// A tag other than "radio0" or "radio1" keeps the default of 0, which falls into
				// identity-number mode.
				int selectedIndex = 0;
				if (((String) radioButton.getTag()).equalsIgnoreCase("radio0")) {
					selectedIndex = 0;
				} else if (((String) radioButton.getTag()).equalsIgnoreCase("radio1")) {
					selectedIndex = 1;
				}

				if (0 == selectedIndex) {
					tcknSelected = true;
					recipientTaxIdInput
					.setLabelText(getResources()
							.getString(
									R.string.mtv_tax_taxpayer_haveIdentity_identityNumber));

					// Clearing before adding replaces the previous mode's rules. Without it,
					// switching modes would stack both the 11-digit and 10-digit checks.
					recipientTaxIdInput.clearValidators();
					if (recipientTaxIdInput.validators == null) {
						recipientTaxIdInput.validators = new ArrayList<>();
					}
					recipientTaxIdInput.validators.add(new Validator(getResources()
							.getString(
									R.string.validation_property_isRequiredError)));
					if (recipientTaxIdInput.validators == null) {
						recipientTaxIdInput.validators = new ArrayList<>();
					}
					recipientTaxIdInput.validators.add(new MinLengthValidator(11,
							getResources().getString(
									R.string.mtv_tax_taxpayer_haveIdentity_invalidIdentity)));
					// In identity mode, input is capped at 11 characters and must be at least 11
					// long, so exactly 11 passes the length check before the identity rule runs.
					recipientTaxIdInput.setMaxLength(11);
					if (recipientTaxIdInput.validators == null) {
						recipientTaxIdInput.validators = new ArrayList<>();
					}
					recipientTaxIdInput.validators.add(new TcIdentityValidator(getResources()
							.getString(
									R.string.mtv_tax_taxpayer_haveIdentity_invalidIdentity)));
				} else {
					tcknSelected = false;
					recipientTaxIdInput
					.setLabelText(getResources()
							.getString(
									R.string.mtv_tax_taxpayer_noIdentity));

					recipientTaxIdInput.clearValidators();
					if (recipientTaxIdInput.validators == null) {
						recipientTaxIdInput.validators = new ArrayList<>();
					}
					recipientTaxIdInput.validators.add(new Validator(getResources()
							.getString(
									R.string.validation_property_isRequiredError)));
					if (recipientTaxIdInput.validators == null) {
						recipientTaxIdInput.validators = new ArrayList<>();
					}
					// Tax-number mode mirrors this with 10: at least 10 and at most 10 characters,
					// followed by the tax number rule.
					recipientTaxIdInput.validators.add(new MinLengthValidator(
							10,
							getResources()
							.getString(
									R.string.validation_mti_property_tax_number_invalid)));
					recipientTaxIdInput.setMaxLength(10);
					if (recipientTaxIdInput.validators == null) {
						recipientTaxIdInput.validators = new ArrayList<>();
					}
					recipientTaxIdInput.validators.add(new TaxNumberValidator(getResources()
							.getString(
									R.string.validation_mti_property_tax_number_invalid)));
				}

				// Revalidates at once, so text typed under the old mode immediately shows the
				// outcome of the new rules.
				recipientTaxIdInput.validate();
				clearFocusOnlyComponents(findViewById(R.id.contentLayout));
			}
		});

		// When tax number mode is already chosen, its rules stay in place.
		if (!tcknSelected) {
			// If tax-number mode is already chosen, this exits before the identity reset below, so
			// the rules the listener installed stay in place.
			return;
		}

		// The identity rules are cleared before being added again, because this method runs on
		// every switch into other-person mode.
		recipientTaxIdInput.clearValidators();

		// The label comes from radio0's tag only when that tag is a ComboOutputData; otherwise the
		// field keeps its current label.
		RadioButton radio0 = (RadioButton) tcknTaxSelectionView.findViewById(R.id.radio0);
		if(radio0 != null) {
			Object objTag = radio0.getTag();
			if(objTag != null && objTag instanceof ComboOutputData) {
				ComboOutputData data = (ComboOutputData)objTag;
				recipientTaxIdInput.setLabelText(data.displayValue);
			}
		}
		if (recipientTaxIdInput.validators == null) {
			recipientTaxIdInput.validators = new ArrayList<>();
		}
		recipientTaxIdInput.validators.add(new Validator(getResources()
				.getString(
						R.string.validation_property_isRequiredError)));
		if (recipientTaxIdInput.validators == null) {
			recipientTaxIdInput.validators = new ArrayList<>();
		}
		recipientTaxIdInput.validators.add(new MinLengthValidator(11,
				getResources().getString(
						R.string.mtv_tax_taxpayer_haveIdentity_invalidIdentity)));
		recipientTaxIdInput.setMaxLength(11);
		if (recipientTaxIdInput.validators == null) {
			recipientTaxIdInput.validators = new ArrayList<>();
		}
		recipientTaxIdInput.validators.add(new TcIdentityValidator(getResources()
				.getString(
						R.string.mtv_tax_taxpayer_haveIdentity_invalidIdentity)));
	}

	/**
	 * Appends a length-range rule after any validators already present and fills in the field's
	 * display settings. The error text is formatted with both bounds, e.g. minLen 3 and maxLen 30
	 * give the range message with "3" and "30". Empty or null initial text becomes "". The same
	 * field is returned for chaining.
	 */
	private SimpleInputView configureInputField(SimpleInputView inputField,
			String labelText, MTVConstants.MtvTextFieldTagEnum tag, int minLen, int maxLen,
			String initialText) {

		String req = getResources().getString(
				R.string.validation_property_lengthRangeError,
				String.valueOf(minLen), String.valueOf(maxLen));

		LengthRangeValidator2 lengthRangeValidator = new LengthRangeValidator2(
				minLen, maxLen, req);

		inputField.setLabelText(labelText);
		// The enum's int value is stored as the view tag, boxed as an Integer.
		inputField.setTag(Integer.valueOf(tag.getValue()));
		inputField.setMaxLength(maxLen);
		inputField.setText((TextUtils.isEmpty(initialText)) ? "" : initialText);

		if (inputField.validators == null) {
			inputField.validators = new ArrayList<>();
		}
		inputField.validators.add(lengthRangeValidator);

		return inputField;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful result with request code 13 is handled. The selected address, its
		// index and its container are read from SessionStore.
		if (resultCode == RESULT_OK
				&& requestCode == 13) {
			CustomerAddressMobileOutput selectedObject = (CustomerAddressMobileOutput) SessionStore.get(CardSelectionKeys.SELECTED_ITEM);
			int selectedIndex = 0;
			Object indexObject = SessionStore.get(CardSelectionKeys.SELECTED_INDEX);
			if(indexObject != null) {
				// The stored index defaults to 0 when no index is present.
				selectedIndex = (Integer) indexObject;
			}
			Object sourceObject = SessionStore.get(CardSelectionKeys.SELECTED_CONTAINER);
			// The data source is replaced only when a container was stored; otherwise the existing
			// list is kept.
			if(sourceObject != null) {
				addressSelector.setDataSource(sourceObject);
			}

			if(selectedObject != null) {
				addressSelector.setDataObject(selectedObject);
				addressSelector.setSelectedIndex(selectedIndex);

				// The display text is the address type and the address joined by a space, e.g.
				// "Home" and "Main St 5" give "Home Main St 5".
				addressSelector.setValueText(String.format("%s %s", selectedObject.addressTypeText, selectedObject.address));
			}
		}
	}

	/**
	 * True when the entry output itself, its address list, or the list's contents are missing;
	 * that choice sends updateFormVisibility to the warning-dialog path.
	 */
	private boolean isCustomerAddressListEmpty() {
		return null == entryOutput ||
				null == entryOutput.customerAddressList ||
				entryOutput.customerAddressList.size() <= 0;
	}


	@Override
	public final SingleAccountInfo getSingleAccountInfo() {
		// Returns account info only when an account is selected. A card or no selection gives
		// null. The amount is read from amountView at the moment of the call.
		Object selectedObject = withdrawAccountSelector.getDataObject();
		SingleAccountInfo singleAccountInfo = null;

		if (selectedObject instanceof com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput) {
			singleAccountInfo = new SingleAccountInfo((TransAccountMobileOutput)withdrawAccountSelector.getDataObject(), 
					amountView.getAmount(), null, false, null, false);
		}
		return singleAccountInfo;
	}


	@Override
	protected final void onSubmit() {
		// The parent onSubmit runs first; the confirm input is then built from the form's current
		// state.
		super.onSubmit();

		com.solrotro.pfm.input.payments.tpc.TrafficFinePaymentConfirmOfflineInput input = new TrafficFinePaymentConfirmOfflineInput();

		if (selfPaymentSelected) {
			input.mtvPaymentType = entryOutput.paymentChoiceList.get(0).displayValue;
			// Casts the selector's data object to a customer address, so self payment expects an
			// address to have been picked.
			input.address = ((CustomerAddressMobileOutput)addressSelector.getDataObject()).itemValue;

		} else {
			input.mtvPaymentType = entryOutput.paymentChoiceList.get(1).displayValue;
			input.textFieldName = payeeNameInput.getValue();
			input.textFieldSurname = payeeSurnameInput.getValue();

			// The recipient value goes into tcIdNo in identity mode and into taxNumberText in
			// tax-number mode; the other field stays unset.
			if (tcknSelected) {
				input.tcIdNo = recipientTaxIdInput.getValue();
			} else {
				input.taxNumberText = recipientTaxIdInput.getValue();
			}

			input.textFieldAddress = payeeAddressInput.getValue();
		}

		// The serial is sent as two parts, letters and number, read straight from the two text
		// fields of the serial view.
		input.serialLetters = serialNumInput
				.firstInputText.getText().toString();
		input.serialNumber = serialNumInput
				.secondInputText.getText().toString();

		input.cezaTutariStr = amountView.getAmount();
		input.tutanakDuzenlemeTarihi = recordDatePicker.getValue();
		input.tebligTarihi = notificationDatePicker.getValue();

		// A card sends its itemValue as card. Anything else is cast as an account and sends its
		// itemValue as account.
		if (withdrawAccountSelector.getDataObject() instanceof com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput) {
			input.card =
					((com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput) withdrawAccountSelector
							.getDataObject()).itemValue;
		} else {

			input.account =
					((com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput) withdrawAccountSelector
							.getDataObject()).itemValue;

		}


		new AccountDetailNavigator(new WeakReference<android.app.Activity>(this)).launch(input,
				new TrafficFinePaymentConfirmOutputSpec(),
				new ServiceLauncher.SuccessCallback() {

					@Override
					public void onSuccess(BaseOutputBean output) {
						TrafficFinePaymentConfirmOutput outputOfflinePayment = (TrafficFinePaymentConfirmOutput)output;

						// The confirm output and the selected payment tool are put into
						// SessionStore before the confirmation screen opens, for use there.
						SessionStore.put("CONFIRM_OUTPUT", outputOfflinePayment);
						SessionStore.put("PAYMENT_TOOL", withdrawAccountSelector.getDataObject());

						new AccountDetailNavigator(new WeakReference<android.app.Activity>(TransactionTPCOfflineActivity.this)).openTransactionConfirm(
								RowTypeConstants.tpcOffline, outputOfflinePayment);
					}
				}, new ServiceLauncher.ErrorCallback() {

					@Override
					public void onError(final ErrorOutput error) {
						// Only the three listed error IDs get a dialog showing the service's
						// exception text. Both of its buttons just dismiss it, and other errors
						// get no handling in this callback.
						if(error.getErrorID().equals("036531") || error.getErrorID().equals("036668") || error.getErrorID().equals("020005")) {
							final GTDialog dialog = GTDialog.newInstanceWithButtons(getResources().getString(R.string.common_infoDialogTitle),
									error.getExceptionInfo(), GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL, GTDialog.GTDialogType.DEFAULT,
									getResources().getString(R.string.mtv_electricity_button_rightString),
									getResources().getString(R.string.mtv_electricity_button_leftString));
							dialog.buttonListener = new GTDialog.ButtonListener() {
								@Override
								public void onButtonClick(int resultCode) {
									if(DialogInterface.BUTTON_POSITIVE == resultCode) {
										dialog.dismiss();
									}
									else if(DialogInterface.BUTTON_NEGATIVE == resultCode) {
										dialog.dismiss();
									}
								}
							};
							// The dialog is skipped when the activity is stopped, and any failure
							// while showing it is caught.
							if (activityStatus != ActivityStatus.STOPPED) {
								try {
									dialog.show(getSupportFragmentManager(), "OFFLINE_ONLINE_CHOICE_DIALOG");
								}
								catch (Throwable t) {
								}
							}
						}

					}
				},
				ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
	}

	@Override
	public final void onEvent(AccountSelectorView v, Object o, int requestCode,
			Object data, List<Integer> displayValueTypes) {
		// When a card is reported, withdrawAccountSelector shows the card product name. Account
		// selections cause no change here, and the v argument is not consulted.
		if (o instanceof  com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput) {
			com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput c = (com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput) o;

			withdrawAccountSelector.setValueText(c.cardProductName);
		}
	}


}
