/*
 * Builds and runs a transportation card top-up form, choosing the card either from a saved record
 * or from a city card plus a typed card number. createContentView wires the top-up type radio and
 * the two selection screens, whose results return through onActivityResult; each result resets the
 * form and either shows payment info directly (record path) or fetches the card-number field rules
 * (city-card path). onSubmit first requests payment info, which showPaymentInfo turns into
 * balance, payment tool, amount, save-record and standing-order controls; the next onSubmit checks
 * the balance, sends the confirm request and applies limit checks before opening the confirmation
 * page. The flags withRecord, saveRecord, setupStandingOrder, recordNameHidden, nameFieldLocked
 * and periodType, plus the pickers built in showPaymentInfo, are shared between these handlers, so
 * paymentInfo must be set before any second-step code runs.
 */
package com.solrotro.pfm.activity.trans.payments.transportationcard;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.beans.CommonNoDataInfo;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.common.beans.SingleAccountInfo;
import com.solrotro.android.common.pageinitializationparameters.TransportationCardCityCardSelectionPageInitializationParameters;
import com.solrotro.android.common.pageinitializationparameters.TransportationCardRecordSelectionPageInitializationParameters;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.widget.AccountSelectorView;
import com.solrotro.android.widget.AmountView;
import com.solrotro.android.widget.CheckBoxErrorView;
import com.solrotro.android.widget.PrefilledSimpleView;
import com.solrotro.android.widget.PrefilledSimpleViewWithHeader;
import com.solrotro.android.widget.QuickMoneyTransferDescriptionInputView;
import com.solrotro.android.widget.RadioButtonView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.android.widget.SimpleInputView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.payments.transportationcard.TransportationCardTopupConfirmMobileInput;
import com.solrotro.pfm.input.payments.transportationcard.TransportationCardTopupEntryContractPartsMobileInput;
import com.solrotro.pfm.input.payments.transportationcard.TransportationCardTopupEntryPaymentInfoMobileInput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.payments.InvoiceContractPartMobileOutput;
import com.solrotro.pfm.output.payments.billpayment.FirmInvoiceInfoMobileOutput;
import com.solrotro.pfm.output.payments.transportationcard.TransportationCardRecordMobileOutput;
import com.solrotro.pfm.output.payments.transportationcard.TransportationCardTopupAmountMobileOutput;
import com.solrotro.pfm.output.payments.transportationcard.TransportationCardTopupConfirmMobileOutput;
import com.solrotro.pfm.output.payments.transportationcard.TransportationCardTopupEntryMobileOutput;
import com.solrotro.pfm.output.payments.transportationcard.TransportationCardTopupEntryPaymentInfoMobileOutput;
import com.solrotro.pfm.output.payments.transportationcard.TransportationCardTopupPeriodMobileOutput;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.List;

import app.core.AccountDetailNavigator;
import app.core.AmountRangeValidator;
import app.core.BalanceLimitChecker;
import app.core.ComboItemMapper;
import app.core.ComboPickerDialog;
import app.core.EmptyStateModel;
import app.core.EventListener;
import app.core.IntValued;
import app.core.LengthRangeValidator2;
import app.core.NumberFormatter;
import app.core.RowTypeConstants;
import app.core.SessionManager;
import app.core.SessionStore;
import app.core.TransportationCardTopupConfirmRequest;
import app.core.TransportationCardTopupEntryContractPartsRequest;
import app.core.TransportationCardTopupEntryPaymentInfoRequest;
import app.core.Validator;
import core.NavigationTarget;
import shared.ScreenSecurityHelper;

/**
 * Two-step top-up form. The first onSubmit call fetches payment info for the chosen card, and
 * the second sends the confirm request. Changing the card, the card number or the top-up type
 * resets the form to the first step.
 */
public class TransportationCardTopupEntryActivity extends BaseTransactionEntryActivity implements CompoundButton.OnCheckedChangeListener, EventListener {

	/**
	 * Root view inflated in createContentView; every other view field is looked up inside it.
	 */
	ViewGroup contentView;
	SelectorView recordSelector, cityCardSelector;

	SelectorView topupAmountSelector, topupPeriodSelector, topupDaySelector;
	SelectorView standingOrderAmountSelector;
	SimpleInputView cardNumberInput;
	PrefilledSimpleViewWithHeader cardBalanceView, reservedAmountView;
	CheckBoxErrorView saveRecordCheckBox, saveRecordInsideCheckBox;
	CheckBoxErrorView standingOrderCheckBox, standingOrderInsideCheckBox;
	AccountSelectorView standingOrderPaymentToolSelector, paymentToolSelector;
	QuickMoneyTransferDescriptionInputView recordNameInput, standingOrderRecordNameInput;
	RadioButtonView topupTypeRadio;
	AmountView topupAmountView;
	AmountView standingOrderAmountView;
	PrefilledSimpleView standingOrderWarningView;

	/**
	 * Must be set by applySavedData before createContentView runs, because that method reads its
	 * top-up type list, firm list and record container without null checks.
	 */
	TransportationCardTopupEntryMobileOutput entryOutput;
	/**
	 * Null until showPaymentInfo runs; onSubmit's second step, getTopupAmount and the
	 * standing-order handlers read it directly, so they depend on that call having happened.
	 */
	TransportationCardTopupEntryPaymentInfoMobileOutput paymentInfo;
	/**
	 * Set by the confirm request's success callback; confirmTopup reads the commission amount from
	 * it and passes it on to the confirmation page.
	 */
	TransportationCardTopupConfirmMobileOutput confirmOutput;

	/**
	 * The amount, period and standing-order pickers are built by the setup methods that
	 * showPaymentInfo calls; dayPicker is rebuilt in the period listener each time the period type
	 * changes, so it stays null until a period of type "A" or "H" is picked.
	 */
	ComboPickerDialog amountPicker;
	ComboPickerDialog periodPicker;
	ComboPickerDialog dayPicker;
	ComboPickerDialog standingOrderPicker;

	/**
	 * Period type of the last picked period. The period listener compares against it to decide
	 * whether to rebuild the day list, onSubmit uses it to choose the week or month day field, and
	 * resets set it to null.
	 */
	String periodType;

	/**
	 * True while the standing-order inside box is in use; set and cleared only by the
	 * standing-order branches of onCheckedChanged.
	 */
	boolean setupStandingOrder = false;
	/**
	 * True when the card comes from a saved record, false when it comes from a city card plus a
	 * typed number; decides whether onSubmit sends a card number, a city card and a record name.
	 */
	boolean withRecord;
	/**
	 * Set when standing order is turned on while save-record was already on; the save-record name
	 * input then stays in use and the standing-order name input stays hidden.
	 */
	boolean recordNameHidden = false;
	boolean saveRecord = false;
	/**
	 * True while the next onSubmit call must fetch payment info. showPaymentInfo sets it false
	 * and resetFormState sets it back to true.
	 */
	boolean entryStep;
	/**
	 * Recomputed in showPaymentInfo; when true, toggling standing order leaves the save-record
	 * boxes untouched.
	 */
	boolean nameFieldLocked = false;

	@Override
	public final IntValued getHowToType() {
		return HowToType.HOW_TO_TYPE_TRANSPORTATION_CARD_TOPUP;
	}

	@Override
	public final SingleAccountInfo getSingleAccountInfo() {
		// This form has no single preset account to show.
		return null;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Turns the screen guard on for the activity's lifetime; onDestroy turns it off again
		// before the superclass tears down.
		ScreenSecurityHelper.Guard.write(this, true);
	}

	@Override
	public final void applySavedData(BaseOutputBean baseOutputBean, BaseOutputBean lastRequestUI) {
		// Only the entry output is kept; createContentView reads its type list, firm list and
		// record container.
		this.entryOutput = (TransportationCardTopupEntryMobileOutput) baseOutputBean;
	}

	@Override
	public final View createContentView() {
		contentView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_content_transportation_card_topup_entry, null);

		// Every fresh content view starts at the payment-info step.
		entryStep = true;

		topupTypeRadio = (RadioButtonView) contentView.findViewById(R.id.topupTypeRadioSelection);
		cityCardSelector = (SelectorView) contentView.findViewById(R.id.cityCardSelectorView);
		recordSelector = (SelectorView) contentView.findViewById(R.id.recordSelectorView);
		cardNumberInput = (SimpleInputView) contentView.findViewById(R.id.cardNumberInputView);
		cardBalanceView = (PrefilledSimpleViewWithHeader) contentView.findViewById(R.id.cardBalancePrefilledView);
		reservedAmountView = (PrefilledSimpleViewWithHeader) contentView.findViewById(R.id.reservedAmountPrefilledView);
		paymentToolSelector = (AccountSelectorView) contentView.findViewById(R.id.paymentToolSelectorView);
		topupAmountSelector = (SelectorView) contentView.findViewById(R.id.topupAmountSelectorView);
		topupAmountView = (AmountView) contentView.findViewById(R.id.topupAmountView);
		saveRecordCheckBox = (CheckBoxErrorView) contentView.findViewById(R.id.saveCardRecordOutsideCheckBox);
		saveRecordInsideCheckBox = (CheckBoxErrorView) contentView.findViewById(R.id.saveCardRecordInsideCheckBox);
		recordNameInput = (QuickMoneyTransferDescriptionInputView) contentView.findViewById(R.id.cardRecordNameInputView);
		standingOrderCheckBox = (CheckBoxErrorView) contentView.findViewById(R.id.setupStandingOrderOutsideCheckBox);
		standingOrderInsideCheckBox = (CheckBoxErrorView) contentView.findViewById(R.id.setupStandingOrderInsideCheckBox);
		standingOrderPaymentToolSelector = (AccountSelectorView) contentView.findViewById(R.id.standingOrderPaymentToolSelectorView);
		topupPeriodSelector = (SelectorView) contentView.findViewById(R.id.topupPeriodSelectorView);
		topupDaySelector = (SelectorView) contentView.findViewById(R.id.topupDaySelectorView);
		standingOrderAmountView = (AmountView) contentView.findViewById(R.id.standingOrderAmountView);
		standingOrderAmountSelector = (SelectorView) contentView.findViewById(R.id.standingOrderAmountSelectorView);
		standingOrderRecordNameInput = (QuickMoneyTransferDescriptionInputView) contentView.findViewById(R.id.standingOrderRecordNameInputView);
		standingOrderWarningView = (PrefilledSimpleView) contentView.findViewById(R.id.standingOrderPaymentDayWarningPrefilled);

		// The listener is attached before the initial check below, so the programmatic check in
		// the loop also runs it and resets the form once.
		topupTypeRadio.setDataObject(ComboItemMapper.toComboItems(entryOutput.topupTypeList));
		topupTypeRadio.setOnCheckChangedListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				AppConnectInternal.collectOnCheckedChangeEvents(group, checkedId);
				// Any type change drops the typed card number and returns the form to the
				// payment-info step.
				cardNumberInput.setVisibility(View.GONE);
				cardNumberInput.clearText();

				resetFormState();

				Object tag = AppConnectInternal.getTag(group.findViewById(checkedId));
				// Only the button tagged "radio0" selects the city-card path with withRecord
				// false; any other tag goes through setCityCardMode, which shows the record
				// selector and sets withRecord true.
				if ("radio0".equals(tag)) {
					withRecord = false;
					recordSelector.setVisibility(View.GONE);
					recordSelector.reset();
					cityCardSelector.setVisibility(View.VISIBLE);
				} else {
					setCityCardMode(TransportationCardTopupEntryActivity.this);
				}

			}
		});
		// Applies the first item flagged as selected: for example a selected item at index 1
		// checks child 2 and takes the record path, while index 0 takes the city-card path. If no
		// item is flagged, no button is checked and withRecord keeps its default false.
		for (int i = 0; i < entryOutput.topupTypeList.size(); i++) {
			if (entryOutput.topupTypeList.get(i).isSelected()) {
				// the radio button for option i sits at child index i * 2
				int childIndex = i * 2;
				RadioGroup radioGroup = topupTypeRadio.radioGroup;
				// When the group has fewer children than expected no button is checked, but the
				// mode below is still applied.
				if (radioGroup.getChildCount() > childIndex) {
					radioGroup.check(radioGroup.getChildAt(childIndex).getId());
				}
				if (i == 0) {
					withRecord = false;
					recordSelector.setVisibility(View.GONE);
					recordSelector.reset();
					cityCardSelector.setVisibility(View.VISIBLE);
				}else {
					withRecord = true;
					cityCardSelector.setVisibility(View.GONE);
					cityCardSelector.reset();
					recordSelector.setVisibility(View.VISIBLE);
				}
				break;
			}
		}

		recordSelector.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AppConnectInternal.collectButtonClickEvent(v);
				TransportationCardRecordSelectionPageInitializationParameters parameters = new TransportationCardRecordSelectionPageInitializationParameters();
				parameters.recordContainer = entryOutput.recordContainer;
				// Passes the current record so the selection screen has it; onActivityResult's
				// first branch later reads a chosen record and its payment info back from
				// SessionStore.
				parameters.recordOutput = (TransportationCardRecordMobileOutput) recordSelector.getDataObject();

				AccountDetailNavigator launcher = new AccountDetailNavigator(new WeakReference<>(TransportationCardTopupEntryActivity.this));
				// The route is the same in both calls; only the last argument differs, depending
				// on whether a provider is registered for that route.
				if (NavigationTarget.findProvider("cs//pymnt/universitypayment/recordselection") != null) {
					launcher.launchServiceOrNavigate("cs//pymnt/universitypayment/recordselection", parameters, true);
				} else {
					launcher.launchServiceOrNavigate("cs//pymnt/universitypayment/recordselection", parameters, false);
				}
			}
		});

		cityCardSelector.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AppConnectInternal.collectButtonClickEvent(v);
				TransportationCardCityCardSelectionPageInitializationParameters parameters = new TransportationCardCityCardSelectionPageInitializationParameters();
				parameters.firmsFromBundle = entryOutput.firmList;
				parameters.selectedFirmFromBundle = (ComboOutputData) cityCardSelector.getDataObject();
				// Limits the selection screen to city choice; the chosen item returns as the
				// "selected_city_card" extra handled in onActivityResult.
				parameters.onlyCitySelection = true;

				AccountDetailNavigator launcher = new AccountDetailNavigator(new WeakReference<>(TransportationCardTopupEntryActivity.this));
				if (NavigationTarget.findProvider("cs//pymnt/universitypayment/cityselection") != null) {
					launcher.launchServiceOrNavigate("cs//pymnt/universitypayment/cityselection", parameters, true);
				} else {
					launcher.launchServiceOrNavigate("cs//pymnt/universitypayment/cityselection", parameters, false);
				}
			}
		});
		return contentView;
	}

	/**
	 * Hides and clears every control that showPaymentInfo reveals and sets entryStep back to true,
	 * so the next submit fetches payment info again. Only entryStep and periodType are assigned
	 * directly here; the other flags change only through onCheckedChanged.
	 */
	void resetFormState() {
		entryStep = true;

		cardBalanceView.setVisibility(View.GONE);
		cardBalanceView.setValueText("");
		reservedAmountView.setVisibility(View.GONE);
		reservedAmountView.setValueText("");
		paymentToolSelector.setVisibility(View.GONE);
		paymentToolSelector.clear();
		topupAmountSelector.setVisibility(View.GONE);
		topupAmountSelector.clear();
		topupAmountView.setVisibility(View.GONE);
		topupAmountView.clearAmount();
		saveRecordCheckBox.setVisibility(View.GONE);
		saveRecordCheckBox.setChecked(false);
		saveRecordInsideCheckBox.setVisibility(View.GONE);
		saveRecordInsideCheckBox.setChecked(false);
		recordNameInput.setVisibility(View.GONE);
		recordNameInput.clearText();
		standingOrderCheckBox.setVisibility(View.GONE);
		standingOrderCheckBox.setChecked(false);
		standingOrderInsideCheckBox.setVisibility(View.GONE);
		standingOrderInsideCheckBox.setChecked(false);
		standingOrderPaymentToolSelector.setVisibility(View.GONE);
		standingOrderPaymentToolSelector.clear();
		topupPeriodSelector.setVisibility(View.GONE);
		topupPeriodSelector.clear();
		topupDaySelector.setVisibility(View.GONE);
		topupDaySelector.clear();
		standingOrderAmountSelector.setVisibility(View.GONE);
		standingOrderAmountSelector.clear();
		standingOrderAmountView.setVisibility(View.GONE);
		standingOrderAmountView.clearAmount();
		standingOrderRecordNameInput.setVisibility(View.GONE);
		standingOrderRecordNameInput.clearText();
		standingOrderWarningView.setVisibility(View.GONE);
		// Unchecking the inside boxes above can show the outside boxes again, so hide them last.
		saveRecordCheckBox.setVisibility(View.GONE);
		standingOrderCheckBox.setVisibility(View.GONE);
		// Cleared so that the next period pick always rebuilds the day list.
		periodType = null;
	}

	@Override
	public final void onSubmit() {
		if (entryStep) {
			TransportationCardTopupEntryPaymentInfoMobileInput mobileInput = new TransportationCardTopupEntryPaymentInfoMobileInput();

			// On the record path no card number or city card is filled in; on the city-card path a
			// city card must already be chosen, since its data object is cast and read without a
			// null check.
			if (!withRecord) {
				mobileInput.cardNumber = cardNumberInput.getValue();
				ComboOutputData dataFromBundle = ((ComboOutputData) cityCardSelector.getDataObject());
				// Sends the city card's displayValue, not the displayName shown in the selector.
				mobileInput.cityCard = dataFromBundle.displayValue;
			}
			// On success showPaymentInfo moves the form to the second step; errors use the default
			// handling with no extra callback.
			new AccountDetailNavigator(new WeakReference<>(this)).launch(mobileInput, new TransportationCardTopupEntryPaymentInfoRequest(),
					new ServiceLauncher.SuccessCallback() {

						@Override
						public void onSuccess(BaseOutputBean baseOutputBean) {
							showPaymentInfo((TransportationCardTopupEntryPaymentInfoMobileOutput) baseOutputBean);
						}
					}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);

		}else {
			// validateBalance also shows or hides the balance error on the payment tool, so a
			// failing check leaves that message visible and sends nothing.
			if (validateBalance()) {
				TransportationCardTopupConfirmMobileInput mobileInput = new TransportationCardTopupConfirmMobileInput();
				if (!withRecord) {
					// Cases: nothing checked sends null; save-record only sends recordNameInput;
					// standing order turned on first sends standingOrderRecordNameInput;
					// save-record checked before standing order sets recordNameHidden and sends
					// recordNameInput. On the record path recordName is left unset.
					mobileInput.recordName = (!recordNameHidden && (!saveRecord || setupStandingOrder))
							? ((setupStandingOrder) ? standingOrderRecordNameInput.getValue() : null)
							: recordNameInput.getValue();
				}
				mobileInput.setupStandingOrder = setupStandingOrder;
				mobileInput.saveRecord = saveRecord;

				// Fills the account or the card item value depending on the selected tool's type;
				// the other field stays unset, and neither is set when nothing is selected.
				Object selectedPaymentTool = paymentToolSelector.getDataObject();
				if (selectedPaymentTool != null) {
					if (selectedPaymentTool instanceof TransAccountMobileOutput) {
						mobileInput.accountItemValue = ((TransAccountMobileOutput) selectedPaymentTool).itemValue;
					}else if (selectedPaymentTool instanceof TransCardMobileOutput) {
						mobileInput.cardItemValue = ((TransCardMobileOutput) selectedPaymentTool).itemValue;
					}
				}

				// dummyPayment chooses between a typed amount and a picked price item;
				// showPaymentInfo and getTopupAmount branch on the same flag, so the matching
				// control is the one that was set up.
				if (paymentInfo.dummyPayment) {
					mobileInput.topupAmount = topupAmountView.getAmount();
				}else {
					TransportationCardTopupAmountMobileOutput topupAmountOutput = (TransportationCardTopupAmountMobileOutput) topupAmountSelector.getDataObject();
					// Sends the picked item's displayValue as the price item, not its amount.
					mobileInput.priceItemValue = topupAmountOutput.displayValue;
				}

				if (setupStandingOrder) {
					Object standingOrderPaymentToolObj = standingOrderPaymentToolSelector.getDataObject();
					if (standingOrderPaymentToolObj != null) {
						if (standingOrderPaymentToolObj instanceof TransAccountMobileOutput) {
							mobileInput.standingOrderAccountItemValue = ((TransAccountMobileOutput) standingOrderPaymentToolObj).itemValue;
						}else if (standingOrderPaymentToolObj instanceof TransCardMobileOutput) {
							mobileInput.standingOrderCardItemValue = ((TransCardMobileOutput) standingOrderPaymentToolObj).itemValue;
						}
					}

					// Period and day must both have been picked; the day goes to the week field
					// when periodType is "H" and to the month field when it is "A".
					TransportationCardTopupPeriodMobileOutput periodMobileOutput = (TransportationCardTopupPeriodMobileOutput) topupPeriodSelector.getDataObject();
					mobileInput.topupPeriod = periodMobileOutput.displayValue;

					ComboOutputData comboOutputData = (ComboOutputData) topupDaySelector.getDataObject();
					String topupDay = comboOutputData.displayValue;
					if (periodType.equals("H")) {
						mobileInput.topupDayWeek = topupDay;
					}else if (periodType.equals("A")) {
						mobileInput.topupDayMonth = topupDay;
					}

					if (paymentInfo.dummyPaymentStandingOrder) {
						mobileInput.standingOrderAmount = standingOrderAmountView.getAmount();
					}else {
						TransportationCardTopupAmountMobileOutput topupAmountOutput = (TransportationCardTopupAmountMobileOutput) standingOrderAmountSelector.getDataObject();
						mobileInput.standingOrderPriceItemValue = topupAmountOutput.displayValue;
					}
				}

				// withRecord is sent on both paths, unlike recordName.
				mobileInput.withRecord = withRecord;
				// This request uses the transaction-confirm error behaviour, unlike the
				// payment-info and contract-parts requests.
				new AccountDetailNavigator(new WeakReference<>(this)).launch(mobileInput, new TransportationCardTopupConfirmRequest(),
							new ServiceLauncher.SuccessCallback() {

								@Override
								public void onSuccess(BaseOutputBean baseOutputBean) {
									if (baseOutputBean != null) {
										confirmOutput = (TransportationCardTopupConfirmMobileOutput) baseOutputBean;
										Object selectedPaymentTool = paymentToolSelector.getDataObject();

										// Account tools get two checks before the confirmation
										// page opens. checkAmountLimit shows an error when top-up
										// plus commission exceeds the available balance, and
										// confirmTopup returning true means its limit dialog now
										// owns navigation. For example, 100 plus 2.50 commission
										// against 90 available stops at the error dialog. Card
										// tools open the confirmation page directly.
										if (selectedPaymentTool instanceof TransAccountMobileOutput) {
											TransAccountMobileOutput accountMobileOutput = (TransAccountMobileOutput) paymentToolSelector.getDataObject();
											BigDecimal availableBalance = accountMobileOutput.availableBalance;
											if (checkAmountLimit(TransportationCardTopupEntryActivity.this,confirmOutput.commissionAmount, availableBalance)
													&& !confirmTopup(TransportationCardTopupEntryActivity.this)) {
												new AccountDetailNavigator(new WeakReference<>(TransportationCardTopupEntryActivity.this))
														.openTransactionConfirm(RowTypeConstants.transportationCardTopup, confirmOutput);
											}
										} else {

											new AccountDetailNavigator(new WeakReference<>(TransportationCardTopupEntryActivity.this))
													.openTransactionConfirm(RowTypeConstants.transportationCardTopup, confirmOutput);
										}
									}
								}
							}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
			}
		}
	}

	private void showPaymentInfo(TransportationCardTopupEntryPaymentInfoMobileOutput entryPaymentInfoMobileOutput) {
		// From here on, onSubmit runs the confirm step until resetFormState runs.
		entryStep = false;
		paymentInfo = entryPaymentInfoMobileOutput;

		// Shows the card balance unless payment info asks to hide it.
		if (!paymentInfo.hideBalancePrefilled) {
			showCardBalance();
		}

		showPaymentToolSelector();

		if (paymentInfo.dummyPayment) {
			setupTopupAmountInput();
		}else {
			setupTopupAmountSelector();
		}

		// Ends true exactly when the save-record box is not shown, either because payment info
		// hides the name field or because the card comes from a record.
		nameFieldLocked = false;
		if (!paymentInfo.hideRecordedNameField && !withRecord) {
			saveRecordCheckBox.hideError();
			// The activity handles both save-record boxes itself; onCheckedChanged tells them
			// apart.
			saveRecordCheckBox.setOnCheckedChangeListener(this);
			saveRecordInsideCheckBox.setOnCheckedChangeListener(this);
			saveRecordCheckBox.setVisibility(View.VISIBLE);
		}

		if (paymentInfo.hideRecordedNameField || withRecord) {
			nameFieldLocked = true;
		}

		// The standing-order controls are wired here but stay hidden until the outside
		// standing-order box is checked.
		if (!paymentInfo.hideSetupStandingOrderField) {
			standingOrderCheckBox.hideError();
			standingOrderCheckBox.setOnCheckedChangeListener(this);
			standingOrderInsideCheckBox.setOnCheckedChangeListener(this);
			standingOrderCheckBox.setVisibility(View.VISIBLE);

			setupPeriodSelector();

			topupDaySelector.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					AppConnectInternal.collectButtonClickEvent(v);
					// Validating first shows the period error when no period is picked, and the
					// day picker only opens after a valid period.
					topupPeriodSelector.validate();
					// Dialogs are not shown while the activity is stopped.
					if (topupPeriodSelector.isValid() && activityStatus != ActivityStatus.STOPPED) {
						dayPicker.show();
					}
				}
			});

			// The standing-order instruments are set here and again when the standing-order box is
			// checked.
			standingOrderPaymentToolSelector.setAccountCardContainer(paymentInfo.standingOrderPaymentInstruments, null);
			if (paymentInfo.dummyPaymentStandingOrder) {
				setupStandingOrderAmountInput();
			}else {
				setupStandingOrderAmountSelector();
			}
		}
	}

	private void showCardBalance() {
		// Builds the balance text with a grouped, two-decimal pattern followed by the card
		// balance's currency code.
		String balance = NumberFormatter.format(paymentInfo.cardBalance.amount, "###,###,###,###,##0.00") + " " + paymentInfo.cardBalance.currencyCode;
		cardBalanceView.setValueText(balance);
		cardBalanceView.setVisibility(View.VISIBLE);
		// The reserved amount appears only when it is present and strictly greater than zero,
		// since compareTo returns 1 only for a larger value; zero or null keeps the view hidden.
		if (paymentInfo.reservedAmount != null && paymentInfo.reservedAmount.amount != null && paymentInfo.reservedAmount.amount.compareTo(BigDecimal.ZERO) == 1) {
			String reservedAmount = NumberFormatter.format(paymentInfo.reservedAmount.amount, "###,###,###,###,##0.00") + " " + paymentInfo.reservedAmount.currencyCode;
			reservedAmountView.setValueText(reservedAmount);
			reservedAmountView.setVisibility(View.VISIBLE);
		}

	}

	private void showPaymentToolSelector() {
		paymentToolSelector.setAccountCardContainer(paymentInfo.paymentInstruments, null);
		paymentToolSelector.setVisibility(View.VISIBLE);
		// The empty-state content depends on whether payment is allowed only with a card.
		paymentToolSelector.setCustomNoData(buildNoDataInfo(paymentInfo.paymentOnlyWithCard));
	}

	/**
	 * Builds the empty-state model for a payment tool selector; the no-card case gets the
	 * new-application button type, otherwise the open-new-account type, and the user's corporate
	 * flag is passed in negated.
	 */
	private static EmptyStateModel buildNoDataInfo(boolean noCard) {
		boolean isCorporate = SessionManager.getInstance().currentUserInfo.corporate;
		EmptyStateModel noDataObj = new EmptyStateModel(true, getNoDataMessage(noCard), R.drawable.no_data_accounts, !isCorporate);
		noDataObj.buttonType = noCard ? CommonNoDataInfo.NoDataButtonType.CREATE_NEW_APPLICATION	: CommonNoDataInfo.NoDataButtonType.OPEN_NEW_ACCOUNT;
		return noDataObj;
	}

	/**
	 * Four cases: not card-only gives money_transfer_no_data_msg for corporate users and
	 * account_opening_no_data_msg otherwise; card-only gives err_no_card_no_data_msg for corporate
	 * users and err_no_card_no_data_with_apply_msg otherwise.
	 */
	private static int getNoDataMessage(boolean noCard) {
		boolean isCorporate = SessionManager.getInstance().currentUserInfo.corporate;
		if (!noCard) {
			return isCorporate ? R.string.money_transfer_no_data_msg : R.string.account_opening_no_data_msg;
		}else {
			return isCorporate ? R.string.err_no_card_no_data_msg : R.string.err_no_card_no_data_with_apply_msg;
		}
	}

	/**
	 * The typed amount must be non-empty, non-zero and within payment info's min and max
	 * thresholds; the format string is handed to the range validator for its message.
	 */
	private void setupTopupAmountInput() {
		topupAmountView.setCurrency("TL");
		topupAmountView.setZeroEnterAllowed(false);
		topupAmountView.setAllowEmpty(false);
		topupAmountView.addValidator(new Validator(getResources().getString(R.string.please_enter_value)));
		String valueFormatType = getString(R.string.transportation_card_topup_amount_limit);
		topupAmountView.addValidator(new AmountRangeValidator(paymentInfo.minThreshold, paymentInfo.maxThreshold, topupAmountView, valueFormatType));
		topupAmountView.setVisibility(View.VISIBLE);
	}

	private void setupTopupAmountSelector() {
		topupAmountSelector.setVisibility(View.VISIBLE);

		final TransportationCardTopupEntryActivity activity = this;
		// Selecting an item stores it as the selector's data object and shows its displayName;
		// onSubmit and getTopupAmount read that data object back.
		amountPicker = new ComboPickerDialog(this, paymentInfo.topupAmountList);
		amountPicker.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {

					@Override
					public void onItemSelected(int pickedIndex, Object data) {
						activity.topupAmountSelector.setDataObject(data);
						activity.topupAmountSelector.setValueText(((ComboOutputData) data).displayName);
					}
				});

		// The selector uses the same list as the picker.
		topupAmountSelector.setDataSource(paymentInfo.topupAmountList);

		topupAmountSelector.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AppConnectInternal.collectButtonClickEvent(v);
				if (activityStatus != ActivityStatus.STOPPED) {
					amountPicker.show();
				}
			}
		});
	}

	/**
	 * Handles the four check boxes by comparing hash codes with each box's inner checkBox.
	 * Checking an outside box swaps it for its checked inside box and reveals related inputs;
	 * unchecking an inside box reverses that.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		AppConnectInternal.collectOnCheckedChangeEvents(buttonView, isChecked);

		if (buttonView.hashCode() == saveRecordCheckBox.checkBox.hashCode()) {
			if (isChecked) {
				saveRecord = true;
				saveRecordCheckBox.setVisibility(View.GONE);
				saveRecordInsideCheckBox.setVisibility(View.VISIBLE);
				standingOrderRecordNameInput.setVisibility(View.GONE);
				recordNameInput.setVisibility(View.VISIBLE);
				// Checking the inside box re-enters this method, but that branch only acts on
				// unchecking, so nothing more happens.
				saveRecordInsideCheckBox.setChecked(true);

				recordNameInput.clearText();
				// Puts focus on the freshly cleared name field.
				recordNameInput.onFocusStateChanged(true);
			}
		}else if (buttonView.hashCode() == saveRecordInsideCheckBox.checkBox.hashCode()) {
			if (!isChecked) {
				resetSaveRecordState();
			}
		}else if (buttonView.hashCode() == standingOrderCheckBox.checkBox.hashCode()) {
			if (isChecked) {
				setupStandingOrder = true;
				standingOrderCheckBox.setVisibility(View.GONE);
				standingOrderInsideCheckBox.setVisibility(View.VISIBLE);

				standingOrderRecordNameInput.clearText();

				// When the name field is not locked, standing order forces a saved record: the
				// inside save box is checked and made unclickable. If save-record was already on,
				// its name input stays and recordNameHidden is set; otherwise the standing-order
				// name input is shown instead.
				if (!nameFieldLocked) {
					saveRecordInsideCheckBox.checkBox.setClickable(false);
					if (saveRecord) {
						recordNameHidden = true;
						standingOrderRecordNameInput.setVisibility(View.GONE);
					}else {
						recordNameHidden = false;
						saveRecordCheckBox.setVisibility(View.GONE);
						saveRecordInsideCheckBox.setVisibility(View.VISIBLE);
						saveRecordInsideCheckBox.setChecked(true);
						standingOrderRecordNameInput.setVisibility(View.VISIBLE);
					}
				}

				// The inside standing-order box replaces the outside one, which was hidden above.
				standingOrderInsideCheckBox.setChecked(true);

				standingOrderPaymentToolSelector.setAccountCardContainer(paymentInfo.standingOrderPaymentInstruments, null);
				standingOrderPaymentToolSelector.setVisibility(View.VISIBLE);
				standingOrderPaymentToolSelector.setCustomNoData(buildNoDataInfo(paymentInfo.paymentOnlyWithCardStandingOrder));

				topupPeriodSelector.setVisibility(View.VISIBLE);
				topupDaySelector.setVisibility(View.VISIBLE);

				if (paymentInfo.dummyPaymentStandingOrder) {
					standingOrderAmountView.setVisibility(View.VISIBLE);
				}else {
					standingOrderAmountSelector.setVisibility(View.VISIBLE);
				}

				standingOrderWarningView.setVisibility(View.VISIBLE);
			}
		}else if (buttonView.hashCode() == standingOrderInsideCheckBox.checkBox.hashCode()) {
			if (!isChecked) {
				setupStandingOrder = false;
				// Restores the save box's clickability; save-record is cleared only when standing
				// order forced it (recordNameHidden false), so a save-record the user chose first
				// stays on.
				if (!nameFieldLocked) {
					saveRecordInsideCheckBox.checkBox.setClickable(true);
					if (!recordNameHidden) {
						resetSaveRecordState();
					}
				}
				standingOrderInsideCheckBox.setVisibility(View.GONE);
				// Unchecking the outside box can only reach its branch with false, which does
				// nothing.
				standingOrderCheckBox.setChecked(false);
				standingOrderRecordNameInput.setVisibility(View.GONE);
				standingOrderCheckBox.setVisibility(View.VISIBLE);

				standingOrderPaymentToolSelector.setVisibility(View.GONE);
				standingOrderPaymentToolSelector.reset();

				topupPeriodSelector.setVisibility(View.GONE);
				topupPeriodSelector.reset();
				// periodPicker exists here because setupPeriodSelector runs whenever the
				// standing-order box is shown.
				periodPicker.reset();

				topupDaySelector.setVisibility(View.GONE);
				topupDaySelector.reset();
				// dayPicker stays null until a period of type "A" or "H" has been picked.
				if (dayPicker != null)
					dayPicker.reset();

				// Only the amount control that showPaymentInfo set up is cleared;
				// standingOrderPicker exists only on the selector path.
				if (paymentInfo.dummyPaymentStandingOrder) {
					standingOrderAmountView.setVisibility(View.GONE);
					standingOrderAmountView.clearAmount();
				}else {
					standingOrderAmountSelector.setVisibility(View.GONE);
					standingOrderAmountSelector.reset();
					standingOrderPicker.reset();
				}
				standingOrderWarningView.setVisibility(View.GONE);
				periodType = null;
			}
		}

		// After any save-record box change the keyboard is hidden; any throwable from this is
		// swallowed so the toggle itself still completes.
		if (buttonView.hashCode() == saveRecordCheckBox.checkBox.hashCode() || buttonView.hashCode() == saveRecordInsideCheckBox.checkBox.hashCode()) {
			View currentFocus = recordNameInput.getInputField();
			try {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
			}catch (Throwable ignored) { }
		}
	}

	/**
	 * Turns save-record off and shows the outside box unchecked again with the name input hidden.
	 */
	private void resetSaveRecordState() {
		saveRecord = false;
		recordNameHidden = false;
		saveRecordInsideCheckBox.setVisibility(View.GONE);
		saveRecordCheckBox.setChecked(false);
		recordNameInput.setVisibility(View.GONE);
		saveRecordCheckBox.setVisibility(View.VISIBLE);
	}

	/**
	 * Builds the period picker; picking a period also chooses the day list, by type "A" for month
	 * days and "H" for week days.
	 */
	private void setupPeriodSelector() {
		final TransportationCardTopupEntryActivity activity = this;
		periodPicker = new ComboPickerDialog(this, paymentInfo.topupPeriodList);
		periodPicker
				.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {

					@Override
					public void onItemSelected(int pickedIndex, Object data) {
						TransportationCardTopupPeriodMobileOutput topupPeriodMobileOutput = (TransportationCardTopupPeriodMobileOutput) data;
						activity.topupPeriodSelector.setDataObject(topupPeriodMobileOutput);
						activity.topupPeriodSelector.setValueText(topupPeriodMobileOutput.displayName);

						String curPeriodType = topupPeriodMobileOutput.periodType;
						// The day list is rebuilt only when the type changes: switching from "A"
						// to "H" clears the chosen day and loads the week list, while another "A"
						// period keeps the chosen day.
						if (!curPeriodType.equals(periodType)) {
							activity.topupDaySelector.clear();
							List<ComboOutputData> data2 = null;
							if (curPeriodType.equals("A")) {
								data2 = activity.paymentInfo.topupDayForMonthList;
							}else if (curPeriodType.equals("H")) {
								data2 = activity.paymentInfo.topupDayForWeekList;
							}else {
								// For any other type the day selector is cleared but periodType
								// and dayPicker keep their old values, since this return skips the
								// assignment below.
								return;
							}
							activity.dayPicker = new ComboPickerDialog(activity, data2);
							activity.dayPicker
									.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {

										@Override
										public void onItemSelected(int pickedIndex, Object data) {
											ComboOutputData data2 = (ComboOutputData) data;
											activity.topupDaySelector.setDataObject(data2);
											activity.topupDaySelector.setValueText(data2.displayName);
										}
									});
							activity.topupDaySelector.setDataSource(data2);
						}
						periodType = curPeriodType;
					}
				});

		topupPeriodSelector.setDataSource(paymentInfo.topupPeriodList);

		topupPeriodSelector.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AppConnectInternal.collectButtonClickEvent(v);
				if (activityStatus != ActivityStatus.STOPPED) {
					periodPicker.show();
				}
			}
		});
	}

	/**
	 * Same rules as the top-up input, using the standing-order thresholds; visibility is left to
	 * the standing-order box handlers.
	 */
	private void setupStandingOrderAmountInput() {
		standingOrderAmountView.setCurrency("TL");
		standingOrderAmountView.setZeroEnterAllowed(false);
		standingOrderAmountView.setAllowEmpty(false);
		standingOrderAmountView.addValidator(new Validator(getResources().getString(R.string.please_enter_value)));
		String valueFormatType = getString(R.string.transportation_card_topup_amount_limit);
		standingOrderAmountView.addValidator(new AmountRangeValidator(paymentInfo.minThresholdStandingOrder, paymentInfo.maxThresholdStandingOrder,
				standingOrderAmountView, valueFormatType));
	}

	private void setupStandingOrderAmountSelector() {
		// Selecting an item stores it on the standing-order selector, where onSubmit reads its
		// displayValue.
		standingOrderPicker = new ComboPickerDialog(this, paymentInfo.topupAmountListStandingOrder);
		standingOrderPicker
				.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {

					@Override
					public void onItemSelected(int pickedIndex, Object data) {
						standingOrderAmountSelector.setDataObject(data);
						standingOrderAmountSelector.setValueText(((ComboOutputData) data).displayName);
					}
				});

		standingOrderAmountSelector.setDataSource(paymentInfo.topupAmountListStandingOrder);

		standingOrderAmountSelector.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AppConnectInternal.collectButtonClickEvent(v);
				if (activityStatus != ActivityStatus.STOPPED) {
					standingOrderPicker.show();
				}
			}
		});
	}

	/**
	 * Rechecks the balance whenever the main payment tool changes, so the error appears straight
	 * away; events from other selectors are ignored.
	 */
	@Override
	public final void onEvent(AccountSelectorView accountSelectorView, Object selectedItem, int numOfItems, Object screen, List<Integer> actionResults) {
		if (accountSelectorView.getId() == R.id.paymentToolSelectorView) {
			validateBalance();
		}
	}

	/**
	 * Only an account carries an available balance, so a card or no selection always passes. A
	 * top-up of 150 against 100 shows the error and returns false, while an equal amount passes.
	 */
	private boolean validateBalance() {
		BigDecimal availableBalance = null;
		Object paymentTool = paymentToolSelector.getDataObject();
		if (paymentTool != null && paymentTool instanceof TransAccountMobileOutput) {
			availableBalance = ((TransAccountMobileOutput) paymentTool).availableBalance;
		}

		if (availableBalance != null) {
			BigDecimal topupAmount = getTopupAmount();
			if (topupAmount != null && topupAmount.compareTo(availableBalance) == 1) {
				paymentToolSelector.showError(getResources().getString(R.string.err_invalid_balance));
				return false;
			}
		}
		paymentToolSelector.hideError();
		return true;
	}

	/**
	 * Returns the typed amount when dummyPayment is set, otherwise the picked item's amount, or
	 * null when nothing has been picked.
	 */
	private BigDecimal getTopupAmount() {
		if (paymentInfo.dummyPayment) {
			return topupAmountView.getAmount();
		}else {
			TransportationCardTopupAmountMobileOutput topupAmountMobileOutput = (TransportationCardTopupAmountMobileOutput) topupAmountSelector.getDataObject();
			if (topupAmountMobileOutput != null)
				return topupAmountMobileOutput.amount;
		}
		return null;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK && requestCode == 1111) {
			// record selection
			Object selectedRecord = SessionStore.get("selected_card_record");
			Object paymentInfoOutput = SessionStore.get("payment_info_output");
			// Both session entries must be present with the expected types; otherwise the result
			// is dropped.
			if (selectedRecord != null && selectedRecord instanceof TransportationCardRecordMobileOutput) {
				if (paymentInfoOutput != null && paymentInfoOutput instanceof TransportationCardTopupEntryPaymentInfoMobileOutput) {
					TransportationCardRecordMobileOutput recordMobileOutput = (TransportationCardRecordMobileOutput) selectedRecord;
					TransportationCardTopupEntryPaymentInfoMobileOutput primaryOutput = (TransportationCardTopupEntryPaymentInfoMobileOutput) paymentInfoOutput;

					recordSelector.setDataObject(recordMobileOutput);
					String firmName = recordMobileOutput.firmName;
					String cardNumberVisual = recordMobileOutput.cardNumber;
					// Shows the record as "firm name - card number".
					recordSelector.setValueText(firmName + " - " + cardNumberVisual);

					cardNumberInput.setVisibility(View.GONE);
					cardNumberInput.clearText();

					resetFormState();
					// The record path takes payment info from the session instead of requesting
					// it, so the form goes straight to the confirm step.
					showPaymentInfo(primaryOutput);
				}
			}
		}else if (resultCode == RESULT_OK && requestCode == 1112) {
			// A chosen city card triggers a contract-parts request whose first part defines the
			// card-number field.
			ComboOutputData data2 = data.getParcelableExtra("selected_city_card");
			if (data2 != null) {
				cityCardSelector.setDataObject(data2);
				cityCardSelector.setValueText(data2.displayName);
				cardNumberInput.setVisibility(View.GONE);
				cardNumberInput.clearText();
				resetFormState();

				TransportationCardTopupEntryContractPartsMobileInput mobileInput = new TransportationCardTopupEntryContractPartsMobileInput();
				mobileInput.cityCard = data2.displayValue;
				new AccountDetailNavigator(new WeakReference<>(this)).launch(mobileInput, new TransportationCardTopupEntryContractPartsRequest(),
				new ServiceLauncher.SuccessCallback() {

					@Override
					public void onSuccess(BaseOutputBean baseOutputBean) {
						FirmInvoiceInfoMobileOutput invoiceInfoOutputData = (FirmInvoiceInfoMobileOutput) baseOutputBean;

						// Clearing first keeps validators from piling up when the user picks
						// cities one after another.
						cardNumberInput.clearValidators();

						// Only the first contract part is used, so the response must contain at
						// least one.
						InvoiceContractPartMobileOutput contractPartMobileOutput = invoiceInfoOutputData.contractParts.get(0);
						cardNumberInput.setLabelText(contractPartMobileOutput.fieldName);
						cardNumberInput.setMaxLength(contractPartMobileOutput.fieldMaxLength);

						// Data type "N" gives a numeric keyboard; any other value gives plain
						// text.
						if ("N".equalsIgnoreCase(contractPartMobileOutput.fieldDataType))
							cardNumberInput.setInputType(InputType.TYPE_CLASS_NUMBER);
						else
							cardNumberInput.setInputType(InputType.TYPE_CLASS_TEXT);

						String errorMsg;
						LengthRangeValidator2 patternValidator = null;

						// With "D" the message shows a range, for example min 10 and max 16 give
						// "10-16"; otherwise it shows only the max, "16". Both branches check min
						// and max length.
						if ("D".equalsIgnoreCase(contractPartMobileOutput.fieldFixedVarType)) {
							errorMsg = getResources().getString(R.string.input_length_error_message, contractPartMobileOutput.fieldName,
									new StringBuilder(String.valueOf(contractPartMobileOutput.fieldMinLength)).append("-")
											.append(String.valueOf(contractPartMobileOutput.fieldMaxLength)).toString());
							patternValidator = new LengthRangeValidator2(contractPartMobileOutput.fieldMinLength, contractPartMobileOutput.fieldMaxLength, errorMsg);
						}else {
							errorMsg = getResources().getString(R.string.input_length_error_message, contractPartMobileOutput.fieldName,
									String.valueOf(contractPartMobileOutput.fieldMaxLength));
							patternValidator = new LengthRangeValidator2(contractPartMobileOutput.fieldMinLength, contractPartMobileOutput.fieldMaxLength, errorMsg);
						}

						// The required-value validator is added before the length check.
						cardNumberInput.addValidator(new Validator(getResources().getString(R.string.please_enter)));
						cardNumberInput.addValidator(patternValidator);
						if (Boolean.TRUE.equals(contractPartMobileOutput.showAdvice)) {
							cardNumberInput.setHelpIconMessage(getResources().getString(R.string.explanation), contractPartMobileOutput.adviceText);
						}

						// Any edit to the card number sends the form back to the payment-info
						// step.
						cardNumberInput.setOnTextChangedListener(new SimpleInputView.OnTextChangedListener() {

							@Override
							public void onTextChanged2() {
								resetFormState();
							}
						});

						cardNumberInput.setVisibility(View.VISIBLE);
					}
				}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
			}
		}else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onDestroy() {
		// Turns the screen guard off before the superclass destroys the activity.
		ScreenSecurityHelper.Guard.write(this, false);
		super.onDestroy();
	}

	/**
	 * Shows the record selector, sets withRecord true and hides and resets the city-card selector;
	 * the record selector itself is not reset here.
	 */
	static void setCityCardMode(TransportationCardTopupEntryActivity activity) {
		activity.withRecord = true;

		activity.cityCardSelector.setVisibility(View.GONE);
		activity.cityCardSelector.reset();

		activity.recordSelector.setVisibility(View.VISIBLE);
	}

	/**
	 * Adds the commission, when present, to the top-up amount and compares it with maxAmount, the
	 * account's available balance. For example, 100 plus 1.50 gives 101.50, which against 100
	 * shows the error dialog and returns false; an equal total passes.
	 */
	static boolean checkAmountLimit(TransportationCardTopupEntryActivity activity,BigDecimal commissionAmount, BigDecimal maxAmount) {
		BigDecimal topupAmount = activity.getTopupAmount();
		if (commissionAmount != null)
			topupAmount = topupAmount.add(commissionAmount);

		int compareResult = topupAmount.compareTo(maxAmount);
		if (compareResult == 1) {
			String errMsg = activity.getResources().getString(R.string.err_cepbank_invalid_amount);
			ErrorOutput errorOutput = new ErrorOutput();
			errorOutput.setExceptionInfo(errMsg);

			activity.showErrorDialog(errorOutput, BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS, null);
			return false;
		}
		return true;
	}

	/**
	 * Returns true only when the limit dialog is shown. The caller then leaves navigation to the
	 * dialog: the negative button clears singleAccountCreditUsed and stays, and the positive button opens
	 * the confirmation page.
	 */
	static boolean confirmTopup(final TransportationCardTopupEntryActivity activity) {
		// The total is computed the same way as in checkAmountLimit.
		BigDecimal commissionAmount = activity.confirmOutput.commissionAmount;
		BigDecimal total = activity.getTopupAmount();
		if (commissionAmount != null)
			total = total.add(commissionAmount);

		TransAccountMobileOutput accountOutput = (TransAccountMobileOutput) activity.paymentToolSelector.getDataObject();
		SessionManager.getInstance();
		boolean confirmMaxLimitExceed = BalanceLimitChecker.exceedsSingleTransferLimit(total, accountOutput);
		if (confirmMaxLimitExceed) {
			// The dialog is asked to attach a warning image only when it already has an arguments
			// bundle.
			final GTDialog dialog = activity.showCommissionDialog(activity, total, accountOutput, commissionAmount, accountOutput.currency);

			if (dialog.getArguments() != null)
				dialog.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);

			dialog.buttonListener = new GTDialog.ButtonListener() {

				@Override
				public void onButtonClick(int which) {
					if (which == DialogInterface.BUTTON_NEGATIVE) {
						activity.singleAccountCreditUsed = null;
						dialog.dismiss();
					}else if (which == DialogInterface.BUTTON_POSITIVE) {
						dialog.dismiss();
						new AccountDetailNavigator(new WeakReference<>(activity))
								.openTransactionConfirm(RowTypeConstants.transportationCardTopup, activity.confirmOutput);
					}
				}
			};
		}
		return confirmMaxLimitExceed;

	}
}
