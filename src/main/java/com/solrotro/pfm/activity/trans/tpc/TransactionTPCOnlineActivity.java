/*
 * Drives a payment page with an online mode, shown first, and an offline mode that a transfer type
 * radio switches to. read stores the query result and page parameters, so it must run before
 * isPlayable, which builds every view from them. Choosing the second transfer type calls
 * requestOfflineEntry; its receiver stores entryOutput and calls loadAccountCards, which ends in
 * updateLayoutVisibility to show the self or other-person fields. getMediaId builds the confirm
 * input for the mode in isOnlinePayment and posts it, and onActivityResult writes chosen payment
 * plans and addresses back into their selectors. The flags isOnlinePayment, isSelfPayment and
 * isTcknSelected decide which fields later steps read.
 */
package com.solrotro.pfm.activity.trans.tpc;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.common.beans.SingleAccountInfo;
import com.solrotro.android.common.pageinitializationparameters.TpcPaymentPageInitializationParameters;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.materialdatetimepicker.date.DatePickerDialog;
import com.solrotro.android.materialdatetimepicker.date.DayPickerView;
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
import com.solrotro.pfm.constants.MTVConstants.MtvTextFieldTagEnum;
import com.solrotro.pfm.input.payments.tpc.TrafficFinePaymentConfirmInput;
import com.solrotro.pfm.input.payments.tpc.TrafficFinePaymentConfirmOfflineInput;
import com.solrotro.pfm.input.payments.tpc.TrafficFinePaymentQueryMobileEntryInput;
import com.solrotro.pfm.input.profile.NewEmailAddressEntryInput;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.common.CustomerAddressMobileOutput;
import com.solrotro.pfm.output.payments.mtv.OnlineMotorVehicleTaxTrafficFineInquiryResultOutput;
import com.solrotro.pfm.output.payments.tpc.TrafficFinePaymentConfirmOutput;
import com.solrotro.pfm.output.payments.tpc.TrafficFinePaymentEntryMobileOutput;
import com.solrotro.pfm.output.payments.tpc.TrafficFinePaymentQueryResultMobileOutput;
import com.solrotro.pfm.utils.TaxPaymentUtils.OnlineTpcType;
import com.solrotro.pfm.viewholder.publicpage.customSelection.CustomSelectionTypeEnum;
import com.solrotro.utils.omniture.common.Value;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import o.AdjustEventSuccess;
import o.AdjustInstance$PreLaunchActions;
import o.EventResponseData;
import o.R$dimen;
import o.checkContext;
import o.collectSwipeEvent;
import o.disableSigning;
import o.getClickTimeInMilliseconds;
import o.getClickTimeServerInSeconds;
import o.getFailureMessage;
import o.getFailureResponseData;
import o.getInstallBeginTimeInSeconds;
import o.getPurchaseToken;
import o.getRecentEventCountList;
import o.onFragmentActivityCreated;
import o.onFragmentStarted;
import o.performStop;
import o.registerForActivityResult;
import o.setAlignmentMode;
import o.setAllowEnterTransitionOverlap;
import o.setExitTransition;
import o.setSdkClickBackoffStrategy;
import o.urlMatchesSuffix;

public class TransactionTPCOnlineActivity extends BaseTransactionActivity implements onFragmentStarted {

	/**
	 * The payee name, surname and address inputs are created by createPayeeField, not inflated,
	 * and stay null until the other-person mode is first shown.
	 */
	private SimpleInputView payeeNameInput;
	private SimpleInputView payeeSurnameInput;
	private SimpleInputView payeeAddressInput;
	private EFTTaxNoTCKNInputView recipientTaxInput;
	private SelectorView paymentTypeSelector;
	private AccountSelectorView offlineAccountSelector;

	private SerialNumInputView serialNumberInput;
	private AmountView amountView;
	private DatePickerView recordDatePicker;
	private DatePickerView notificationDatePicker;
	private AccountSelectorView withdrawAccountSelector;
	/**
	 * Starts as an empty input and is replaced by plateInput from the page parameters in read;
	 * isPlayable builds the plate row from its fields.
	 */
	private TrafficFinePaymentQueryMobileEntryInput queryInput = new TrafficFinePaymentQueryMobileEntryInput();
	/**
	 * Set in read; supplies the masked owner details, the payment plan list and the online account
	 * and card container.
	 */
	private TrafficFinePaymentQueryResultMobileOutput queryResult;
	/**
	 * Set in read only when the second bean has this type; supplies taxTypeName to every label
	 * list and to both confirm inputs.
	 */
	private TpcPaymentPageInitializationParameters pageParameters;
	/**
	 * Set from the entry response's plaka field by the offline entry receiver.
	 */
	String plate;

	/**
	 * Starts as an empty response so the offline helpers have an object before the offline entry
	 * arrives; the offline receiver replaces it, possibly with null.
	 */
	TrafficFinePaymentEntryMobileOutput entryOutput = new TrafficFinePaymentEntryMobileOutput();

	private EFTTaxNoTCKNInputView tcknTaxInput;
	/**
	 * Derived in read from queryResult.onlineTpcType; decides whether the TCKN field is shown,
	 * validated and sent.
	 */
	private OnlineTpcType onlineTpcType;
	/**
	 * True means the recipient id field holds a TCKN, false a tax number; applyTaxIdType sets it
	 * and getMediaId uses it to choose tcIdNo or taxNumberText.
	 */
	private boolean isTcknSelected = true;

	/**
	 * Starts true and turns false only when the second transfer type is chosen; no code in this
	 * class sets it back to true.
	 */
	private boolean isOnlinePayment = true;

	/**
	 * Parses and formats processDate as day/month/year with a fixed English locale for the date
	 * picker limits; it is static, so every instance shares this one formatter.
	 */
	private static final SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);

	/**
	 * Set to true each time the view is built and flipped by the payment type radio; chooses
	 * between the address path and the payee field path.
	 */
	private boolean isSelfPayment;

	private LinearLayout onlineLayout;
	private PrefilledLabelListView onlineInfoList;
	private RadioButtonView transferTypeSelector;

	private LinearLayout offlineLayout;
	private PrefilledLabelListView selfPaymentList;
	private PrefilledLabelListView otherPersonList;
	private SelectorView addressSelector;
	private LinearLayout otherPeopleList;
	private RadioButtonView taxIdSelector;
	/**
	 * Filled with the two payment choices by loadAccountCards; its listener switches
	 * isSelfPayment.
	 */
	RadioButtonView paymentTypeRadio;

	@Override
	public void onCreate(final Bundle isconfirmEntry) {
		super.onCreate(isconfirmEntry);
		// Passes this activity and true to
		// registerForActivityResult.RemoteActionCompatParcelizer.write; onDestroy passes false to
		// the same call before super.onDestroy, so the two calls bracket the activity's life.
		registerForActivityResult.RemoteActionCompatParcelizer.write(this, true);
	}

	/**
	 * reads the query result and the page parameters
	 */
	@Override
	public final void read(final BaseOutputBean taxOnlineEntryOutput, final BaseOutputBean tpcPaymentPageInitializationParameters) {
		super.read(taxOnlineEntryOutput, tpcPaymentPageInitializationParameters);
		// The first bean is cast without a check, so it must be a
		// TrafficFinePaymentQueryResultMobileOutput; a null bean leads to a NullPointerException
		// at the onlineTpcType lookup below.
		queryResult = (TrafficFinePaymentQueryResultMobileOutput) taxOnlineEntryOutput;

		// pageParameters stays null when the second bean is of another type, and isPlayable and
		// getMediaId then dereference pageParameters.taxTypeName, so the parameters are required.
		if (tpcPaymentPageInitializationParameters != null && (tpcPaymentPageInitializationParameters instanceof TpcPaymentPageInitializationParameters)) {
			pageParameters = (TpcPaymentPageInitializationParameters) tpcPaymentPageInitializationParameters;
			// The query input is replaced as a whole, so the plate shown later comes from the
			// parameters, not from the initial empty input.
			queryInput = pageParameters.plateInput;
		}

		// Only a code equal to that of TCKN_INPUT_DISABLED disables the TCKN field; every other
		// code, unknown ones included, maps to TCKN_INPUT_ENABLED.
		onlineTpcType = queryResult.onlineTpcType == OnlineTpcType.TCKN_INPUT_DISABLED.getTpcType() ? OnlineTpcType.TCKN_INPUT_DISABLED
				: OnlineTpcType.TCKN_INPUT_ENABLED;
	}

	@Override
	public final collectSwipeEvent i_() {
		return HowToType.HOW_TO_TYPE_TPC;
	}

	@Override
	public final View isPlayable() {
		// inflating page
		final View view = getLayoutInflater().inflate(R.layout.transaction_tpc_online_payment, null);
		// Self payment is the default each time the page is built; the payment type radio changes
		// it later.
		isSelfPayment = true;

		// add the online payment page
		onlineLayout = (LinearLayout) AppConnectInternal.findViewById(view, R.id.mainOnlineLayout);
		// Tags this container with has_validatable_components set to true, as is done below for
		// each container that holds inputs.
		onlineLayout.setTag(R.id.has_validatable_components, true);

		onlineInfoList = (PrefilledLabelListView) AppConnectInternal.findViewById(view, R.id.labelInfoControlListLayout);
		onlineInfoList.setTag(R.id.has_validatable_components, true);

		transferTypeSelector = (RadioButtonView) AppConnectInternal.findViewById(view, R.id.transferTypeSelector);

		tcknTaxInput = (EFTTaxNoTCKNInputView) AppConnectInternal.findViewById(view, R.id.tcknTaxInputOnline);
		// With the TCKN field enabled it gets an AdjustEventSuccess built from the empty-value
		// error text; when disabled the field is hidden and getMediaId leaves tcknOrTaxNo unset.
		if (onlineTpcType == OnlineTpcType.TCKN_INPUT_ENABLED) {
			tcknTaxInput.RemoteActionCompatParcelizer(new AdjustEventSuccess(getResources().getString(R.string.money_transfer_empty_value_err)));
		} else {
			tcknTaxInput.setVisibility(View.GONE);
		}

		paymentTypeSelector = (SelectorView) AppConnectInternal.findViewById(view, R.id.tax_payment_selection);
		withdrawAccountSelector = (AccountSelectorView) AppConnectInternal.findViewById(view, R.id.withdrawAccountSelector);

		// add the offline payment page
		offlineLayout = (LinearLayout) AppConnectInternal.findViewById(view, R.id.mainOfflineLayout);
		offlineLayout.setTag(R.id.has_validatable_components, true);
		paymentTypeRadio = (RadioButtonView) AppConnectInternal.findViewById(view, R.id.radioView);
		selfPaymentList = (PrefilledLabelListView) AppConnectInternal.findViewById(view, R.id.selfPaymentControlList);
		selfPaymentList.setTag(R.id.has_validatable_components, true);

		otherPersonList = (PrefilledLabelListView) AppConnectInternal.findViewById(view, R.id.selfPaymentControlListForAnotherPerson);
		otherPersonList.setTag(R.id.has_validatable_components, true);

		addressSelector = (SelectorView) AppConnectInternal.findViewById(view, R.id.address_selection);
		otherPeopleList = (LinearLayout) AppConnectInternal.findViewById(view, R.id.otherPeopleControlList);
		otherPeopleList.setTag(R.id.has_validatable_components, true);

		taxIdSelector = (RadioButtonView) AppConnectInternal.findViewById(view, R.id.tcknTaxSelectionradioView);
		recipientTaxInput = (EFTTaxNoTCKNInputView) AppConnectInternal.findViewById(view, R.id.recipientsTaxOrIDNumber);

		recordDatePicker = (DatePickerView) AppConnectInternal.findViewById(view, R.id.recorddatePickerView);

		notificationDatePicker = (DatePickerView) AppConnectInternal.findViewById(view, R.id.notificationdatePickerView);

		serialNumberInput = (SerialNumInputView) AppConnectInternal.findViewById(view, R.id.serial_control);

		amountView = (AmountView) AppConnectInternal.findViewById(view, R.id.transactionAmountView);

		offlineAccountSelector = (AccountSelectorView) AppConnectInternal.findViewById(view, R.id.withdrawAccountSelector_offline);

		// The online layout is shown first; the offline layout stays hidden until the second
		// transfer type is chosen.
		onlineLayout.setVisibility(View.VISIBLE);
		offlineLayout.setVisibility(View.GONE);

		// Clears rows left from an earlier build so they are not kept alongside the new list.
		if (onlineInfoList.getChildCount() > 0) {
			onlineInfoList.RemoteActionCompatParcelizer.removeAllViews();
		}
		final ArrayList<ComboItem> labelList = new ArrayList<ComboItem>();

		// Each row is added only when its value is non-empty; since the plate row is always added,
		// the list holds from one to six rows.
		if (!TextUtils.isEmpty(pageParameters.taxTypeName)) {
			final ComboItem taxTypeName = new ComboItem();
			taxTypeName.displayName = getResources().getString(R.string.traffic_fine_tax_type_comobox_title);
			taxTypeName.displayValue = pageParameters.taxTypeName;
			labelList.add(taxTypeName);
		}

		// Joins city, upper-cased letters and number with single spaces, e.g. plateCity 34,
		// plateLetters abc and plateNumber 123 give 34 ABC 123. plateLetters must be non-null, and
		// because the two spaces are always present the emptiness check below always passes.
		final String plateWithCamelCase = queryInput.plateCity + " " + queryInput.plateLetters.toUpperCase() + " " + queryInput.plateNumber;

		if (!TextUtils.isEmpty(plateWithCamelCase)) {
			final ComboItem plateNumber = new ComboItem();
			plateNumber.displayName = getResources().getString(R.string.plate_text);
			plateNumber.displayValue = plateWithCamelCase;
			labelList.add(plateNumber);
		}

		// Masked owner details are listed only when the TCKN field is disabled; in the enabled
		// mode the user types the number into tcknTaxInput instead.
		if (onlineTpcType == OnlineTpcType.TCKN_INPUT_DISABLED) {
			if (!TextUtils.isEmpty(queryResult.maskedName)) {
				final ComboItem maskedName = new ComboItem();
				maskedName.displayName = getResources().getString(R.string.tpc_payment_name);
				maskedName.displayValue = queryResult.maskedName;
				labelList.add(maskedName);
			}

			if (!TextUtils.isEmpty(queryResult.maskedSurname)) {
				final ComboItem maskedSurname = new ComboItem();
				maskedSurname.displayName = getResources().getString(R.string.tpc_payment_surname_title);
				maskedSurname.displayValue = queryResult.maskedSurname;
				labelList.add(maskedSurname);
			}

			if (!TextUtils.isEmpty(queryResult.maskedTC)) {
				final ComboItem maskedTC = new ComboItem();
				maskedTC.displayName = getResources().getString(R.string.tpc_tckn_title);
				maskedTC.displayValue = queryResult.maskedTC;
				labelList.add(maskedTC);
			}

			if (!TextUtils.isEmpty(queryResult.maskedTaxNo)) {
				final ComboItem perTaxNo = new ComboItem();
				perTaxNo.displayName = getResources().getString(R.string.tpc_tax_title);
				perTaxNo.displayValue = queryResult.maskedTaxNo;
				labelList.add(perTaxNo);
			}
		}

		onlineInfoList.RemoteActionCompatParcelizer(labelList);

		// Only a checked view tagged radio1 switches to offline mode; radio0 or any other tag
		// leaves everything as it is, so the page never returns to the online layout here. The tag
		// must be a String, or the cast throws.
		transferTypeSelector.setOnCheckChangedListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(final RadioGroup group, final int checkedId) {
				AppConnectInternal.collectOnCheckedChangeEvents(group, checkedId);

				setLayoutsFocusable();

				final View view = group.findViewById(checkedId);

				boolean isOffline = false;
				if (!((String) AppConnectInternal.getTag(view)).equalsIgnoreCase("radio0")) {
					if (((String) AppConnectInternal.getTag(view)).equalsIgnoreCase("radio1")) {
						isOffline = true;
					}
				}

				// switching to offline payment loads the offline entry data
				if (isOffline) {
					isOnlinePayment = false;
					onlineLayout.setVisibility(View.GONE);
					// Each switch to offline sends a new entry request, and the offline layout is
					// shown before its response arrives; the receiver then fills it through
					// loadAccountCards.
					requestOfflineEntry(TransactionTPCOnlineActivity.this);
					offlineLayout.setVisibility(View.VISIBLE);
				}
			}
		});
		// The same plan list feeds both the selector and the ListContainerModel passed with the
		// payment type selection route.
		paymentTypeSelector.setDataSource(queryResult.paymentPlanList);

		final BaseRecyclerViewAdapter.ListContainerModel paymentPlanModel = new BaseRecyclerViewAdapter.ListContainerModel(false, "",
				queryResult.paymentPlanList, "");
		getRecentEventCountList.write(
				this,
				paymentTypeSelector,
				CustomSelectionTypeEnum.CUSTOM_SELECTION_TPC_PAYMENT_TYPE.getValue(),
				paymentPlanModel,
				"cs//payments/tpconline/paymenttypeselection");
		final AccountCardMobileContainerOutput accountCardContainer = queryResult.accountCardContainer;

		// Online withdrawals use the query result's account and card container; the offline
		// selector is given the entry response's container later in loadAccountCards.
		withdrawAccountSelector.setAccountCardContainer(accountCardContainer, "cs//pymnt/tpc/online/entry");

		// The withdraw selector's disableSigning gets the balance error text and
		// paymentTypeSelector, while the offline selector below gets amountView, so each selector
		// is paired with the view q_ reads that mode's amount from.
		withdrawAccountSelector.RemoteActionCompatParcelizer(new disableSigning(getResources().getString(R.string.vcard_money_transfer_balance_error), paymentTypeSelector));

		paymentTypeRadio.setOnCheckChangedListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(final RadioGroup group, final int checkedId) {
				AppConnectInternal.collectOnCheckedChangeEvents(group, checkedId);

				getToken();

				final View view1 = group.findViewById(checkedId);
				// radio0 means self payment and radio1 payment for another person; any other tag
				// keeps the previous value but still refreshes the layout. getMediaId and H_ map
				// this flag to paymentChoiceList indexes 0 and 1.
				if (((String) AppConnectInternal.getTag(view1)).equalsIgnoreCase("radio0")) {
					isSelfPayment = true;
				} else if (((String) AppConnectInternal.getTag(view1)).equalsIgnoreCase("radio1")) {
					isSelfPayment = false;
				}

				updateLayoutVisibility();
			}
		});

		recordDatePicker.setDatePickerTitle(getResources().getString(R.string.tpc_record_date_title));
		notificationDatePicker.setDatePickerTitle(getResources().getString(R.string.tpc_notification_date_title));

		// The notification picker's setSdkClickBackoffStrategy is built with the record picker and
		// the date error text, so the two date pickers are linked.
		notificationDatePicker.RemoteActionCompatParcelizer(new setSdkClickBackoffStrategy(recordDatePicker, getResources().getString(R.string.err_tpc_date)));

		serialNumberInput.RemoteActionCompatParcelizer(new urlMatchesSuffix(getResources().getString(R.string.please_enter), getResources().getString(R.string.err_tpc_seri_no)));

		// The amount is read back as a BigDecimal through onReceiveResult by getMediaId, q_ and
		// H_.
		amountView.RemoteActionCompatParcelizer(new AdjustEventSuccess(getResources().getString(R.string.money_transfer_empty_err)));
		amountView.setCurrency(getResources().getString(R.string.currency_code_TL));

		offlineAccountSelector
				.RemoteActionCompatParcelizer(new disableSigning(getResources()
						.getString(R.string.vcard_money_transfer_balance_error),
						amountView));
		return view;
	}

	// helper method to prevent textfields from automatically focused when activity
	// is started, and focus is changed.
	// can be called from any method that changes focus from one editText to another
	private void setLayoutsFocusable() {
		// focus main layout and linear layouts inside to prevent moving focus to text fields
		onlineLayout.setFocusable(true);
		onlineLayout.setFocusableInTouchMode(true);
		onlineInfoList.setFocusable(true);
		onlineInfoList.setFocusableInTouchMode(true);
		offlineLayout.setFocusable(true);
		offlineLayout.setFocusableInTouchMode(true);
		selfPaymentList.setFocusable(true);
		selfPaymentList.setFocusableInTouchMode(true);
		otherPeopleList.setFocusable(true);
		otherPeopleList.setFocusableInTouchMode(true);
	}

	/**
	 * builds the confirm input of the selected payment mode and calls the confirm service
	 */
	@Override
	public final void getMediaId() {
		// super.getMediaId runs first; the confirm input is then built only from the views of the
		// mode chosen by isOnlinePayment.
		super.getMediaId();

		if (isOnlinePayment) {
			final TrafficFinePaymentConfirmInput confirm = new TrafficFinePaymentConfirmInput();

			// A selection that is neither an account nor a card leaves both confirm.account and
			// confirm.card unset.
			if (withdrawAccountSelector.A_() instanceof TransAccountMobileOutput) {
				confirm.account = ((TransAccountMobileOutput) withdrawAccountSelector.A_()).itemValue;
			} else if (withdrawAccountSelector.A_() instanceof TransCardMobileOutput) {
				confirm.card = ((TransCardMobileOutput) withdrawAccountSelector.A_()).itemValue;
			}

			confirm.taxTypeName = pageParameters.taxTypeName;

			// A payment plan must be selected: the selector's object is cast and dereferenced
			// without a check.
			confirm.taxRadioValue = ((OnlineMotorVehicleTaxTrafficFineInquiryResultOutput) paymentTypeSelector.A_()).itemValue;

			if (onlineTpcType == OnlineTpcType.TCKN_INPUT_ENABLED) {
				confirm.tcknOrTaxNo = tcknTaxInput.write();
			}

			// The type code is sent in both TCKN modes, while tcknOrTaxNo is filled only when the
			// TCKN field is enabled.
			confirm.onlineTpcType = onlineTpcType.getTpcType();

			// On success the confirm output is passed on with the online confirm route; the
			// remaining arguments are null or false.
			new setAlignmentMode(new WeakReference<>(this))
					.MediaBrowserCompat$CustomActionResultReceiver(confirm,
							new getClickTimeServerInSeconds(),
							new ServiceLauncher.ItemReceiver() {
								@Override
								public final void RemoteActionCompatParcelizer(final BaseOutputBean outputBean) {
									final TrafficFinePaymentConfirmOutput output = (TrafficFinePaymentConfirmOutput) outputBean;
									new setAlignmentMode(new WeakReference<>(TransactionTPCOnlineActivity.this))
											.IconCompatParcelizer("cs//pymnt/tpc/online/confirm", null, null, output, null, null, false);
								}
							}, new ServiceLauncher.write() {
								@Override
								public final void write(final ErrorOutput outputBean) {
									// Only these three error IDs open the yes/no dialog from this
									// receiver; any other error ID gets no dialog here, and
									// getErrorID must be non-null.
									if (outputBean.getErrorID().equals("036531") || outputBean.getErrorID().equals("036668") || outputBean.getErrorID().equals("020005")) {
										showConfirmErrorDialog(TransactionTPCOnlineActivity.this, outputBean);
									}
								}
							}, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);

		} else {
			// The offline confirm takes the payer details according to isSelfPayment, then the
			// serial, amount, dates and account shared by both cases.
			final TrafficFinePaymentConfirmOfflineInput confirm = new TrafficFinePaymentConfirmOfflineInput();
			if (isSelfPayment) {
				// In the entry output's choice list, index 0 is self payment and index 1 payment
				// for another person, matching the radio order. The second branch needs at least
				// two entries. Self payment also needs an address to have been selected.
				confirm.mtvPaymentType = entryOutput.paymentChoiceList.get(0).displayValue;
				// The address selector must hold a CustomerAddressMobileOutput, which
				// onActivityResult sets for request code 13; a null selection throws when
				// itemValue is read.
				confirm.address = ((CustomerAddressMobileOutput) addressSelector.A_()).itemValue;
			} else {
				confirm.mtvPaymentType = entryOutput.paymentChoiceList.get(1).displayValue;
				confirm.textFieldName = payeeNameInput.write();
				confirm.textFieldSurname = payeeSurnameInput.write();
				// The value goes to tcIdNo or taxNumberText according to the last choice in the
				// tax id radio, as set by applyTaxIdType.
				if (isTcknSelected) {
					confirm.tcIdNo = recipientTaxInput.write();
				} else {
					confirm.taxNumberText = recipientTaxInput.write();
				}
				confirm.textFieldAddress = payeeAddressInput.write();
			}
			// The serial is read from the serial view's two text fields separately, the first into
			// serialLetters and the second into serialNumber.
			confirm.serialLetters = serialNumberInput.MediaBrowserCompat$CustomActionResultReceiver.getText().toString();
			confirm.serialNumber = serialNumberInput.IconCompatParcelizer.getText().toString();
			confirm.cezaTutariStr = amountView.onReceiveResult();

			confirm.tutanakDuzenlemeTarihi = recordDatePicker.write();
			confirm.tebligTarihi = notificationDatePicker.write();
			// Anything that is not a card is cast to an account, so the offline selector must hold
			// one of the two; a null selection throws when itemValue is read.
			if (offlineAccountSelector.A_() instanceof TransCardMobileOutput) {
				confirm.card = ((TransCardMobileOutput) offlineAccountSelector.A_()).itemValue;
			} else {
				confirm.account = ((TransAccountMobileOutput) offlineAccountSelector.A_()).itemValue;
			}
			confirm.taxTypeName = pageParameters.taxTypeName;
			// Same call shape as the online branch, with the offline confirm route and
			// getClickTimeInMilliseconds in place of getClickTimeServerInSeconds.
			new setAlignmentMode(new WeakReference<>(this))
					.MediaBrowserCompat$CustomActionResultReceiver(confirm,
							new getClickTimeInMilliseconds(),
							new ServiceLauncher.ItemReceiver() {
								@Override
								public final void RemoteActionCompatParcelizer(final BaseOutputBean outputBean) {
									final TrafficFinePaymentConfirmOutput output = (TrafficFinePaymentConfirmOutput) outputBean;
									new setAlignmentMode(new WeakReference<>(TransactionTPCOnlineActivity.this))
											.IconCompatParcelizer("cs//pymnt/tpc/offline/confirm", null, null, output, null, null, false);
								}
							}, new ServiceLauncher.write() {
								@Override
								public final void write(final ErrorOutput outputBean) {
									if (outputBean.getErrorID().equals("036531") || outputBean.getErrorID().equals("036668") || outputBean.getErrorID().equals("020005")) {
										showConfirmErrorDialog(TransactionTPCOnlineActivity.this, outputBean);
									}
								}
							}, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
		}
	}

	/**
	 * sets up UI based on boolean isSelfPayment flag, populates all fields from TrafficFinePaymentEntryMobileOutput
	 */
	void updateLayoutVisibility() {
		// Called from the payment type radio and from loadAccountCards, so it works on whatever
		// entryOutput the last offline response left.
		setLayoutsFocusable();
		if (isSelfPayment) {
			// display address information
			addressSelector.setVisibility(View.VISIBLE);
			populateSelfPaymentList();

			taxIdSelector.setVisibility(View.GONE);
			recipientTaxInput.setVisibility(View.GONE);
			otherPeopleList.setVisibility(View.GONE);
			selfPaymentList.setVisibility(View.VISIBLE);
			otherPersonList.setVisibility(View.GONE);

			// With no addresses the selector opens a dialog instead of a list; which one depends
			// on the corporate flag read through performStop.write().
			if (isAddressListEmpty()) {
				addressSelector.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(final View v) {
						AppConnectInternal.collectButtonClickEvent(v);
						getToken();
						if (performStop.write().MediaBrowserCompat$CustomActionResultReceiver.corporate) {
							showCorporateNoAddressDialog(
									TransactionTPCOnlineActivity.this);
						} else {
							showNoAddressDialog(
									TransactionTPCOnlineActivity.this);
						}
					}
				});

			} else {
				// With addresses the selector gets the list and the address selection route;
				// onActivityResult fills addressSelector when request code 13 returns.
				addressSelector.setDataSource(entryOutput.customerAddressList);
				final BaseRecyclerViewAdapter.ListContainerModel addressModel = new BaseRecyclerViewAdapter.ListContainerModel(false, "",
						entryOutput.customerAddressList, "");
				getRecentEventCountList.IconCompatParcelizer(
						this,
						addressSelector,
						CustomSelectionTypeEnum.CUSTOM_SELECTION_CUSTOMER_ADDRESS_TYPE.getValue(),
						addressModel,
						"cs//payments/tpcOffline/addressSelection", null);
			}
		} else {
			// display payee information
			addressSelector.setVisibility(View.GONE);

			// Fields are rebuilt on every switch to the other-person mode, so text typed earlier
			// is dropped and the payee input fields point to the new views.
			setupOtherPeopleFields();
			taxIdSelector.setVisibility(View.VISIBLE);
			recipientTaxInput.setVisibility(View.VISIBLE);

			otherPeopleList.setVisibility(View.VISIBLE);
			selfPaymentList.setVisibility(View.GONE);
			populateOtherPersonList();
		}
	}

	/**
	 * fills the self payment labels from the entry output
	 */
	private void populateSelfPaymentList() {
		// The list is cleared first, so repeated calls replace rather than append rows.
		selfPaymentList.RemoteActionCompatParcelizer.removeAllViews();
		final ArrayList<ComboItem> labelList = new ArrayList<ComboItem>();

		if (!TextUtils.isEmpty(pageParameters.taxTypeName)) {
			final ComboItem taxTypeName = new ComboItem();
			taxTypeName.displayName = getResources().getString(R.string.traffic_fine_tax_type_selector_title);
			taxTypeName.displayValue = pageParameters.taxTypeName;
			labelList.add(taxTypeName);
		}

		if (!TextUtils.isEmpty(entryOutput.plaka)) {
			final ComboItem plate_no = new ComboItem();
			plate_no.displayName = getResources().getString(R.string.plate_text);
			plate_no.displayValue = entryOutput.plaka;
			labelList.add(plate_no);
		}

		if (!TextUtils.isEmpty(entryOutput.ad)) {
			final ComboItem name = new ComboItem();
			name.displayName = getResources().getString(R.string.name_title);
			// Name and surname are trimmed before display; the masked numbers are shown as
			// received.
			name.displayValue = entryOutput.ad.trim();
			labelList.add(name);
		}
		if (!TextUtils.isEmpty(entryOutput.soyad)) {
			final ComboItem surname = new ComboItem();
			surname.displayName = getResources().getString(R.string.tpc_payment_surname_title);
			surname.displayValue = entryOutput.soyad.trim();
			labelList.add(surname);
		}

		if (!TextUtils.isEmpty(entryOutput.maskedTcKimlikNo1)) {
			final ComboItem tckn_no = new ComboItem();
			tckn_no.displayName = getResources().getString(R.string.tpc_tckn_title);
			tckn_no.displayValue = entryOutput.maskedTcKimlikNo1;
			labelList.add(tckn_no);
		}

		if (!TextUtils.isEmpty(entryOutput.maskedVergiNo)) {
			final ComboItem taxNo = new ComboItem();
			taxNo.displayName = getResources().getString(R.string.tpc_tax_title);
			taxNo.displayValue = entryOutput.maskedVergiNo;
			labelList.add(taxNo);
		}

		selfPaymentList.RemoteActionCompatParcelizer(labelList);
	}

	/**
	 * displays only tax type and plate
	 */
	private void populateOtherPersonList() {
		// Unlike the self payment list, this one makes itself visible, because
		// updateLayoutVisibility does not show it in the other-person branch.
		otherPersonList.RemoteActionCompatParcelizer.removeAllViews();
		otherPersonList.setVisibility(View.VISIBLE);
		final ArrayList<ComboItem> labelList = new ArrayList<ComboItem>();

		if (!TextUtils.isEmpty(pageParameters.taxTypeName)) {
			final ComboItem taxTypeName = new ComboItem();
			taxTypeName.displayName = getResources().getString(R.string.traffic_fine_tax_type_selector_title);
			taxTypeName.displayValue = pageParameters.taxTypeName;
			labelList.add(taxTypeName);
		}

		if (!TextUtils.isEmpty(entryOutput.plaka)) {
			final ComboItem plate_no = new ComboItem();
			plate_no.displayName = getResources().getString(R.string.plate_text);
			plate_no.displayValue = entryOutput.plaka;
			labelList.add(plate_no);
		}

		otherPersonList.RemoteActionCompatParcelizer(labelList);
	}

	/**
	 * creates etxt fields for payee name, payee surname, payee address
	 */
	private void setupOtherPeopleFields() {
		// Old payee views are removed before the three new ones are added in order: name, surname,
		// address.
		otherPeopleList.removeAllViews();

		// Recipient name & surname
		final View view1 = createPayeeField(MtvTextFieldTagEnum.PayeeNameField);
		if (view1 != null) {
			otherPeopleList.addView(view1);
		}

		final View view2 = createPayeeField(MtvTextFieldTagEnum.PayeeSurnameField);
		if (view2 != null) {
			otherPeopleList.addView(view2);
		}

		final View view3 = createPayeeField(MtvTextFieldTagEnum.PayeeAddressField);
		if (view3 != null) {
			otherPeopleList.addView(view3);
		}

		// recipient tax number or tckn setup
		taxIdSelector.setOnCheckChangedListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(final RadioGroup group, final int checkedId) {
				AppConnectInternal.collectOnCheckedChangeEvents(group, checkedId);

				final View view = group.findViewById(checkedId);

				int checkIndex = 0;
				if (((String) AppConnectInternal.getTag(view)).equalsIgnoreCase("radio0")) {
					checkIndex = 0;
				} else if (((String) AppConnectInternal.getTag(view)).equalsIgnoreCase("radio1")) {
					checkIndex = 1;
				}
				applyTaxIdType(TransactionTPCOnlineActivity.this, checkIndex);
				getToken();
			}
		});

		// The recipient field starts in TCKN form: label from radio0's ComboOutputData tag when
		// there is one, then the same validators and 11-character limit that applyTaxIdType uses
		// for index 0.
		recipientTaxInput.C_();
		final RadioButton radioButton = (RadioButton) taxIdSelector.findViewById(R.id.radio0);
		if (null != radioButton) {
			final Object tag = radioButton.getTag();
			if (null != tag && tag instanceof ComboOutputData) {
				final ComboOutputData comboData = (ComboOutputData) tag;
				recipientTaxInput.setLabelText(comboData.displayValue);
			}
		}

		recipientTaxInput.RemoteActionCompatParcelizer(new AdjustEventSuccess(getResources().getString(R.string.please_enter)));
		recipientTaxInput.RemoteActionCompatParcelizer(new AdjustInstance$PreLaunchActions(
				11, getResources().getString(R.string.eft_receiver_tckn_err)));
		recipientTaxInput.setMaxLength(11);
		recipientTaxInput.RemoteActionCompatParcelizer(new getFailureResponseData(getResources().getString(R.string.eft_receiver_tckn_err)));
	}

	/**
	 * creates the input field for the given payee field tag
	 */
	private View createPayeeField(final MtvTextFieldTagEnum textFieldTag) {
		// A new SimpleInputView is made on every call and stored in the matching payee field,
		// replacing any earlier view.
		final SimpleInputView simpleInputView = new SimpleInputView(this);

		switch (textFieldTag) {
			case PayeeNameField:
				payeeNameInput = simpleInputView;
				payeeNameInput.RemoteActionCompatParcelizer(new AdjustEventSuccess(getResources()
						.getString(R.string.please_enter)));
				// Length limits are 3 to 30 for the name, 2 to 30 for the surname and 3 to 50 for
				// the address; the label strings are used as they stand.
				configureInput(payeeNameInput, "Ad", textFieldTag, 3, 30, null);
				break;
			case PayeeSurnameField:
				payeeSurnameInput = simpleInputView;
				payeeSurnameInput.RemoteActionCompatParcelizer(new AdjustEventSuccess(getResources()
						.getString(R.string.please_enter)));
				configureInput(payeeSurnameInput, "Soyad", textFieldTag, 2, 30, null);
				break;

			case PayeeAddressField:
				payeeAddressInput = simpleInputView;
				payeeAddressInput.RemoteActionCompatParcelizer(new AdjustEventSuccess(getResources()
						.getString(R.string.please_enter)));
				configureInput(payeeAddressInput, "Adres", textFieldTag, 3, 50, null);
				break;

			default:
				// Any other tag gives null, which setupOtherPeopleFields skips instead of adding.
				return null;
		}
		return simpleInputView;
	}

	/**
	 * sets label, tag, max length, text and length validator of the input
	 */
	private SimpleInputView configureInput(final SimpleInputView simpleInputView, final String label, final MtvTextFieldTagEnum tagEnum, final int minLength, final int maxLength,
			final String value) {
		// The error text is formatted with both limits as strings, e.g. 3 and 30 for the name
		// field, and the same limits build the getPurchaseToken.
		final String shortError = getResources().getString(R.string.min_maxLength_validator_err_msg, String.valueOf(minLength), String.valueOf(maxLength));
		final getPurchaseToken validator = new getPurchaseToken(minLength, maxLength, shortError);

		simpleInputView.setLabelText(label);
		// The tag is the enum's integer value.
		simpleInputView.setTag(Integer.valueOf(tagEnum.getValue()));
		simpleInputView.setMaxLength(maxLength);
		// A null or empty value gives an empty field; every caller here passes null.
		simpleInputView.setText(TextUtils.isEmpty(value) ? "" : value);
		simpleInputView.RemoteActionCompatParcelizer(validator);
		return simpleInputView;
	}

	/**
	 * handles the results of the payment type and address selection screens
	 */
	@Override
	public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK results are handled; any other result leaves both selectors unchanged.
		if (resultCode == RESULT_OK) {
			if (requestCode == 3) {
				final OnlineMotorVehicleTaxTrafficFineInquiryResultOutput selectedItemOnlineMotorVehicleTaxTrafficFineInquiryResultOutput = (OnlineMotorVehicleTaxTrafficFineInquiryResultOutput) setExitTransition
						.write(setAllowEnterTransitionOverlap.fromMediaItem);
				final Object selectedIndexObject = setExitTransition.write(setAllowEnterTransitionOverlap.MediaBrowserCompat$MediaItem);
				// A missing index defaults to 0.
				int selectedIndex = 0;
				if (selectedIndexObject != null) {
					selectedIndex = (Integer) selectedIndexObject;
				}

				// A returned section list replaces the selector's data source only when present.
				final Object sectionListObject = setExitTransition.write(setAllowEnterTransitionOverlap.read);
				if (sectionListObject != null) {
					paymentTypeSelector.setDataSource(sectionListObject);
				}

				if (selectedItemOnlineMotorVehicleTaxTrafficFineInquiryResultOutput != null) {
					paymentTypeSelector.setDataObject(selectedItemOnlineMotorVehicleTaxTrafficFineInquiryResultOutput);
					paymentTypeSelector.setSelectedIndex(selectedIndex);
					// The shown text joins serial and amount, e.g. paymentSerialText X1 and
					// formattedTotalAmount 250,00 give X1 / 250,00.
					paymentTypeSelector.setValueText(selectedItemOnlineMotorVehicleTaxTrafficFineInquiryResultOutput.paymentSerialText + " / "
							+ selectedItemOnlineMotorVehicleTaxTrafficFineInquiryResultOutput.formattedTotalAmount);
				}
			} else if (requestCode == 13) {
				final CustomerAddressMobileOutput selectedItemCustomerAddressMobileOutput = (CustomerAddressMobileOutput) setExitTransition
						.write(setAllowEnterTransitionOverlap.fromMediaItem);

				final Object selectedIndexObject = setExitTransition.write(setAllowEnterTransitionOverlap.MediaBrowserCompat$MediaItem);
				final int selectedIndex = selectedIndexObject != null ? (Integer) selectedIndexObject : 0;

				final Object sectionListObject = setExitTransition.write(setAllowEnterTransitionOverlap.read);
				if (sectionListObject != null) {
					addressSelector.setDataSource(sectionListObject);
				}
				if (selectedItemCustomerAddressMobileOutput != null) {
					addressSelector.setDataObject(selectedItemCustomerAddressMobileOutput);
					addressSelector.setSelectedIndex(selectedIndex);
					// Shown as the address type and the address separated by one space.
					addressSelector.setValueText(String.format("%s %s", selectedItemCustomerAddressMobileOutput.addressTypeText,
							selectedItemCustomerAddressMobileOutput.address));
				}
			}
		}
	}

	private boolean isAddressListEmpty() {
		final TrafficFinePaymentEntryMobileOutput output = entryOutput;
		// A null response, a null list and an empty list all count as empty, which makes the
		// address selector open a no-address dialog.
		return output == null || output.customerAddressList == null || entryOutput.customerAddressList.size() <= 0;
	}

	/**
	 * @return selected account info or null
	 */
	@Override
	public final SingleAccountInfo q_() {
		// Only an account source gives a result; a card, no selection or any other object returns
		// null.
		SingleAccountInfo ret = null;
		if (isOnlinePayment) {
			final Object sourceAccount = withdrawAccountSelector.A_();
			if (sourceAccount instanceof TransAccountMobileOutput) {
				final OnlineMotorVehicleTaxTrafficFineInquiryResultOutput onlinePaymentOutput = (OnlineMotorVehicleTaxTrafficFineInquiryResultOutput) paymentTypeSelector.A_();
				// The online amount is the selected plan's totalAmount; a plan must be selected,
				// as the cast result is dereferenced.
				final BigDecimal amount = onlinePaymentOutput.totalAmount;
				ret = new SingleAccountInfo((TransAccountMobileOutput) sourceAccount, amount, null, false, null, false);
			}
		} else {
			final Object sourceAccount = offlineAccountSelector.A_();
			if (sourceAccount instanceof TransAccountMobileOutput) {
				// The offline amount is whatever amountView holds, which may be null.
				final BigDecimal amount = amountView.onReceiveResult();
				ret = new SingleAccountInfo((TransAccountMobileOutput) sourceAccount, amount, null, false, null, false);

			}
		}

		return ret;
	}

	/**
	 * @return page name
	 */
	@Override
	public final String h_() {
		return (getResources().getString(R.string.page_name_arbitrage_entry));
	}

	@Override
	public final List<R$dimen> H_() {

		// Amount text is the selected plan's formattedTotalAmount online, or amountView's value as
		// plain digits offline, e.g. a BigDecimal of 1.5E+2 gives 150; it stays null when neither
		// is available.
		String amount = null;
		if (isOnlinePayment && paymentTypeSelector != null && paymentTypeSelector.A_() instanceof OnlineMotorVehicleTaxTrafficFineInquiryResultOutput) {
			amount = ((OnlineMotorVehicleTaxTrafficFineInquiryResultOutput) paymentTypeSelector.A_()).formattedTotalAmount;
		} else if (!isOnlinePayment && amountView != null) {
			if (amountView.onReceiveResult() != null) {
				amount = amountView.onReceiveResult().toPlainString();
			}
		}

		String typology = null;

		// Payment type text is choice 0 for self payment and choice 1 otherwise, the latter only
		// when the list has two entries; before the offline response it stays null.
		if (entryOutput != null && entryOutput.paymentChoiceList != null && !entryOutput.paymentChoiceList.isEmpty()) {
			if (isSelfPayment) {
				typology = entryOutput.paymentChoiceList.get(0).displayName;
			} else if (entryOutput.paymentChoiceList.size() >= 2) {
				typology = entryOutput.paymentChoiceList.get(1).displayName;
			}
		}

		// listBuilder collects amount, payment type and the current date under the LIST_1 name;
		// the date is formatted by onFragmentActivityCreated.fromMediaItemList after its calendar
		// is set to now.
		final o.R.RemoteActionCompatParcelizer listBuilder = new o.R.RemoteActionCompatParcelizer((byte) 0);
		listBuilder.RemoteActionCompatParcelizer = Value.Custom.LIST_1.getName();
		final o.R.RemoteActionCompatParcelizer amountBuilder = listBuilder.write(Value.Custom.AMOUNT.getName(), amount)
				.write(Value.Custom.PAYMENT_TYPE.getName(), typology);
		final String paymentDateName = Value.Custom.PAYMENT_DATE.getName();
		final DateFormat paymentDateFormat = onFragmentActivityCreated.fromMediaItemList;
		final Calendar now = new GregorianCalendar();
		paymentDateFormat.setCalendar(now);
		final o.R list1 = new o.R(amountBuilder.write(paymentDateName, paymentDateFormat.format(now.getTime())), (byte) 0);

		// The currency value is always TL, and typology1 is the self or other payment string from
		// resources, independent of entryOutput.
		final o.R.RemoteActionCompatParcelizer currencyBuilder = new o.R.RemoteActionCompatParcelizer((byte) 0);
		currencyBuilder.RemoteActionCompatParcelizer = Value.Evar.CURRENCY_TYPE.getName();
		currencyBuilder.MediaBrowserCompat$ItemReceiver = "TL";
		final o.R vxpl = new o.R(currencyBuilder, (byte) 0);

		final String selfPaymentText = getString(R.string.mtv_offline_self_payment_string);
		final String typology1 = isSelfPayment ? selfPaymentText : getString(R.string.mtv_offline_other_payment_string);

		final o.R.RemoteActionCompatParcelizer typologyBuilder = new o.R.RemoteActionCompatParcelizer((byte) 0);
		typologyBuilder.RemoteActionCompatParcelizer = Value.Evar.TYPOLOGY.getName();
		typologyBuilder.MediaBrowserCompat$ItemReceiver = typology1;
		final o.R lvl3 = new o.R(typologyBuilder, (byte) 0);

		// each event key is prefixed with the page name before it is added
		final R$dimen biButton = new R$dimen("cs//pymnt/tpc/online/ok");
		// The three entries are added in the order currency, typology, list.
		vxpl.onReceiveResult = biButton.IconCompatParcelizer + vxpl.RemoteActionCompatParcelizer;
		biButton.RemoteActionCompatParcelizer.add(vxpl);
		lvl3.onReceiveResult = biButton.IconCompatParcelizer + lvl3.RemoteActionCompatParcelizer;
		biButton.RemoteActionCompatParcelizer.add(lvl3);
		list1.onReceiveResult = biButton.IconCompatParcelizer + list1.RemoteActionCompatParcelizer;
		biButton.RemoteActionCompatParcelizer.add(list1);

		final List<R$dimen> eventList = new ArrayList<R$dimen>();
		eventList.add(biButton);

		return eventList;
	}

	@Override
	public void onDestroy() {
		// Passes false to undo the onCreate registration before the base class is torn down.
		registerForActivityResult.RemoteActionCompatParcelizer.write(this, false);
		super.onDestroy();
	}

	@Override
	public final void write(final AccountSelectorView senderView, final Object selectedCard, final int errorCode, final Object errorMessage, final List<Integer> requiredData) {}

	/**
	 * fills the offline page from the entry output
	 */
	static void loadAccountCards(final TransactionTPCOnlineActivity activity) {
		final RadioButtonView radioView = activity.paymentTypeRadio;
		final List<ComboOutputData> comboOutputDataDataList = activity.entryOutput.paymentChoiceList;

		// Both payment choices are required: a null list or one with fewer than two entries throws
		// a RuntimeException, which the offline receiver does not catch; entries beyond two are
		// ignored.
		if (comboOutputDataDataList == null || comboOutputDataDataList.size() < 2) {
			throw new RuntimeException("length for comboOutputDataDataList is not valid!");
		}

		final ArrayList<ComboItem> labelList = new ArrayList<ComboItem>();
		for (int i = 0; i < 2; i++) {
			final ComboItem label = new ComboItem();
			label.setDisplayName(comboOutputDataDataList.get(i).displayName);
			label.setDisplayValue(comboOutputDataDataList.get(i).displayValue);
			labelList.add(label);
		}
		// The first choice starts checked, matching isSelfPayment being true by default.
		labelList.get(0).setSelectedItem(true);

		radioView.setDataObject(labelList);

		// Refreshes fields from the current isSelfPayment, which the radio listener may have
		// changed earlier.
		activity.updateLayoutVisibility();

		// Each picker gets a calendar from performStop.write().onReceiveResult() when
		// performStop.MediaBrowserCompat$CustomActionResultReceiver() is false, and null
		// otherwise.
		final Calendar recordCalendar = !performStop.MediaBrowserCompat$CustomActionResultReceiver() ?
				performStop.write().onReceiveResult() :
				null;
		final String recordPrefsName = checkContext.read;
		// The language is read from languagePref in the preferences file named by
		// checkContext.read, or in the default file when that name is null; an empty or missing
		// value falls back to tr.
		final String recordLanguage = (recordPrefsName == null ? activity.getSharedPreferences("com.solrotro.preferences", 0)
				: activity.getSharedPreferences(recordPrefsName, 0)).getString("languagePref", null);
		activity.recordDatePicker
				.MediaBrowserCompat$CustomActionResultReceiver(
						activity,
						recordCalendar,
						new Locale(TextUtils.isEmpty(recordLanguage) ?
								"tr" :
								recordLanguage));
		// Both pickers start at processDate.
		activity.recordDatePicker.setText(activity.entryOutput.processDate);
		// reset the picker dialog and refresh its days
		final DatePickerDialog recordDialog = activity.recordDatePicker.MediaBrowserCompat$CustomActionResultReceiver;
		if (recordDialog != null) {
			recordDialog.read = null;
			final DayPickerView recordDayView = recordDialog.RemoteActionCompatParcelizer_3;
			if (recordDayView != null) {
				recordDayView.RemoteActionCompatParcelizer();
			}
		}
		activity.recordDatePicker.setCheckWorkingDay(false);
		final Calendar calendar = Calendar.getInstance();
		try {
			// The upper limit is processDate plus one day in dd/MM/yyyy; on the last day of a
			// month Calendar.add carries into the next month and year. If processDate cannot be
			// parsed, the raw string is used as the limit.
			calendar.setTime(dateFormat.parse(activity.entryOutput.processDate));
			calendar.add(Calendar.DATE, 1);
			final String maxDate = dateFormat.format(calendar.getTime());
			activity.recordDatePicker.setMaxDate(maxDate);
		} catch (final ParseException e) {
			activity.recordDatePicker.setMaxDate(activity.entryOutput.processDate);
		}

		// The notification picker repeats the record picker setup step by step, with its own
		// calendar, language lookup and limit.
		final Calendar notificationCalendar = !performStop.MediaBrowserCompat$CustomActionResultReceiver() ?
				performStop.write().onReceiveResult() :
				null;
		final String notificationPrefsName = checkContext.read;
		final String notificationLanguage = (notificationPrefsName == null ? activity.getSharedPreferences("com.solrotro.preferences", 0)
				: activity.getSharedPreferences(notificationPrefsName, 0)).getString("languagePref", null);
		activity.notificationDatePicker
				.MediaBrowserCompat$CustomActionResultReceiver(
						activity,
						notificationCalendar,
						new Locale(!TextUtils.isEmpty(notificationLanguage) ?
								notificationLanguage :
								"tr"));
		activity.notificationDatePicker.setText(activity.entryOutput.processDate);
		final DatePickerDialog notificationDialog = activity.notificationDatePicker.MediaBrowserCompat$CustomActionResultReceiver;
		if (notificationDialog != null) {
			notificationDialog.read = null;
			final DayPickerView notificationDayView = notificationDialog.RemoteActionCompatParcelizer_3;
			if (notificationDayView != null) {
				notificationDayView.RemoteActionCompatParcelizer();
			}
		}
		activity.notificationDatePicker.setCheckWorkingDay(false);
		final Calendar calendar2 = Calendar.getInstance();
		try {
			calendar2.setTime(dateFormat.parse(activity.entryOutput.processDate));
			calendar2.add(Calendar.DATE, 1);
			final String maxDate = dateFormat.format(calendar2.getTime());
			activity.notificationDatePicker.setMaxDate(maxDate);
		} catch (final ParseException e) {
			activity.notificationDatePicker.setMaxDate(activity.entryOutput.processDate);
		}

		final AccountCardMobileContainerOutput accountCardContainer = activity.entryOutput.accountCardContainer;
		// The offline selector gets the entry response's account and card container, with the
		// offline entry route.
		activity.offlineAccountSelector.setAccountCardContainer(accountCardContainer, "cs//pymnt/tpc/offline/entry");

	}

	private static void showCorporateNoAddressDialog(final TransactionTPCOnlineActivity activity) {
		// An OK-only warning built from corporate_err_no_address; the $4 receiver dismisses it on
		// any result.
		final GTDialog dialog = GTDialog.write(activity.getResources().getString(R.string.warning),
				activity.getResources().getString(R.string.corporate_err_no_address),
				GTDialog.GTDialogContentType.TYPE_OK, GTDialog.GTDialogType.DEFAULT);
		dialog.IconCompatParcelizer = new TransactionTPCOnlineActivity$4(activity, dialog);
		// The dialog is shown only when getMediaUri is not ActivityStatus.STOPPED; otherwise it is
		// built and dropped.
		if (activity.getMediaUri != ActivityStatus.STOPPED) {
			if (activity != null) {
				dialog.show(activity.describeContents(), "NO_ADDRESS_ERROR_DIALOG");
			}
		}
	}

	/**
	 * call new email/address entry
	 */
	static void navigateToAddressEntry(final TransactionTPCOnlineActivity activity) {
		// Sends an empty NewEmailAddressEntryInput; on success $5 opens the address entry page,
		// and no error receiver is passed.
		final NewEmailAddressEntryInput input = new NewEmailAddressEntryInput();

		new ServiceLauncher(new WeakReference<>(activity))
				.MediaBrowserCompat$CustomActionResultReceiver(input, new getFailureMessage(),
						new TransactionTPCOnlineActivity$5(activity), null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
	}

	/**
	 * loads the offline payment entry data
	 */
	private static void requestOfflineEntry(final TransactionTPCOnlineActivity activity) {
		// The request carries no input; the response goes to $12, which stores it and fills the
		// offline page.
		new ServiceLauncher(new WeakReference<>(activity))
				.MediaBrowserCompat$CustomActionResultReceiver(null, new getInstallBeginTimeInSeconds(),
						new TransactionTPCOnlineActivity$12(activity), null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
	}

	private static void showNoAddressDialog(final TransactionTPCOnlineActivity activity) {
		// An OK/Cancel warning; $1 starts address entry on the positive result and dismisses on
		// any other. Unlike the corporate dialog, it is shown whatever the activity status.
		final GTDialog dialog = GTDialog.IconCompatParcelizer(activity.getResources().getString(R.string.warning),
				activity.getResources().getString(R.string.err_no_address_define_address_hgs),
				GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL, GTDialog.GTDialogType.DEFAULT, activity.getResources().getString(R.string.ok), activity.getResources().getString(R.string.cancel));

		dialog.IconCompatParcelizer = new TransactionTPCOnlineActivity$1(activity, dialog);

		if (activity != null) {
			dialog.show(activity.describeContents(), "NO_ADDRESS_ERROR_DIALOG");
		}
	}

	/**
	 * determines if user chose TC or tax number on UI, sets label, max length and validators of the tax id field
	 */
	private static void applyTaxIdType(final TransactionTPCOnlineActivity activity, final int index) {
		// Only index 0 selects TCKN, with an 11-character limit and getFailureResponseData; any
		// other index selects the tax number, with a 10-character limit and EventResponseData.
		if (index == 0) {
			activity.isTcknSelected = true;

			activity.recipientTaxInput.setLabelText(activity.getResources().getString(R.string.tpc_tckn_title));
			// C_() runs before the new validators are attached in both branches, and E_() runs
			// after either branch.
			activity.recipientTaxInput.C_();

			activity.recipientTaxInput.RemoteActionCompatParcelizer(new AdjustEventSuccess(
					activity.getResources()
							.getString(R.string.please_enter)));
			activity.recipientTaxInput.RemoteActionCompatParcelizer(new AdjustInstance$PreLaunchActions(11, activity.getResources().getString(R.string.eft_receiver_tckn_err)));
			activity.recipientTaxInput.setMaxLength(11);
			activity.recipientTaxInput.RemoteActionCompatParcelizer(new getFailureResponseData(
					activity.getResources()
							.getString(R.string.eft_receiver_tckn_err)));
		} else {
			activity.isTcknSelected = false;

			activity.recipientTaxInput.setLabelText(activity.getResources().getString(R.string.tpc_tax_title));
			activity.recipientTaxInput.C_();

			activity.recipientTaxInput.RemoteActionCompatParcelizer(new AdjustEventSuccess(
					activity.getResources()
							.getString(R.string.please_enter)));
			activity.recipientTaxInput.RemoteActionCompatParcelizer(new AdjustInstance$PreLaunchActions(10, activity.getResources().getString(R.string.eft_receiver_taxno_err)));
			activity.recipientTaxInput.setMaxLength(10);
			activity.recipientTaxInput.RemoteActionCompatParcelizer(new EventResponseData(
					activity.getResources()
							.getString(R.string.eft_receiver_taxno_err)));
		}
		activity.recipientTaxInput.E_();
	}

	/**
	 * shows the confirm service error with yes/no choices
	 */
	private static void showConfirmErrorDialog(final TransactionTPCOnlineActivity activity, final ErrorOutput outBean) {
		// The message is the error's exception text, offered with yes and no buttons; $3 dismisses
		// it on either.
		final GTDialog dialog = GTDialog.IconCompatParcelizer(activity.getResources().getString(R.string.warning),
				outBean.getExceptionInfo(),
				GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL, GTDialog.GTDialogType.DEFAULT, activity.getResources().getString(R.string.yes), activity.getResources().getString(R.string.no));

		dialog.IconCompatParcelizer = new TransactionTPCOnlineActivity$3(activity, dialog);

		// Skipped while the activity status is STOPPED.
		if (activity.getMediaUri != ActivityStatus.STOPPED) {
			if (activity != null) {
				dialog.show(activity.describeContents(), "ONLINE_OFFLINE_CHOICE_DIALOG");
			}
		}

	}
}
