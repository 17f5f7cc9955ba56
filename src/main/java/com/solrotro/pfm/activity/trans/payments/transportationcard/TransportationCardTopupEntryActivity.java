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

import o.AdjustEventSuccess;
import o.SdkStateEventCollector;
import o.WakefulBroadcastReceiver;
import o.addDateInSeconds;
import o.casListeners;
import o.checkEnvironment;
import o.collectSwipeEvent;
import o.getPrice;
import o.getPurchaseToken;
import o.maybePropagateCancellationTo;
import o.onFragmentStarted;
import o.performStop;
import o.performViewCreated;
import o.registerForActivityResult;
import o.restoreChildFragmentState;
import o.setAdRevenuePlacement;
import o.setAlignmentMode;
import o.setException;
import o.setExitTransition;
import o.setFocusedView;

/**
 * Two-step top-up form. The first getMediaId call fetches payment info for the chosen card, and
 * the second sends the confirm request. Changing the card, the card number or the top-up type
 * resets the form to the first step.
 */
public class TransportationCardTopupEntryActivity extends BaseTransactionEntryActivity implements CompoundButton.OnCheckedChangeListener, onFragmentStarted {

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

	TransportationCardTopupEntryMobileOutput entryOutput;
	TransportationCardTopupEntryPaymentInfoMobileOutput paymentInfo;
	TransportationCardTopupConfirmMobileOutput confirmOutput;

	setFocusedView amountPicker;
	setFocusedView periodPicker;
	setFocusedView dayPicker;
	setFocusedView standingOrderPicker;

	String periodType;

	boolean setupStandingOrder = false;
	boolean withRecord;
	boolean recordNameHidden = false;
	boolean saveRecord = false;
	/**
	 * True while the next getMediaId call must fetch payment info. showPaymentInfo sets it false
	 * and resetFormState sets it back to true.
	 */
	boolean entryStep;
	boolean nameFieldLocked = false;

	@Override
	public final collectSwipeEvent i_() {
		return HowToType.HOW_TO_TYPE_TRANSPORTATION_CARD_TOPUP;
	}

	@Override
	public final SingleAccountInfo q_() {
		return null;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Paired with the false call in onDestroy.
		registerForActivityResult.RemoteActionCompatParcelizer.write(this, true);
	}

	@Override
	public final void read(BaseOutputBean baseOutputBean, BaseOutputBean lastRequestUI) {
		this.entryOutput = (TransportationCardTopupEntryMobileOutput) baseOutputBean;
	}

	@Override
	public final View isPlayable() {
		contentView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_content_transportation_card_topup_entry, null);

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

		topupTypeRadio.setDataObject(addDateInSeconds.MediaBrowserCompat$CustomActionResultReceiver(entryOutput.topupTypeList));
		topupTypeRadio.setOnCheckChangedListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				AppConnectInternal.collectOnCheckedChangeEvents(group, checkedId);
				cardNumberInput.setVisibility(View.GONE);
				cardNumberInput.E_();

				resetFormState();

				// Tag "radio0" selects city card plus card number entry. Any other tag switches to
				// saved-record mode.
				Object tag = AppConnectInternal.getTag(group.findViewById(checkedId));
				if ("radio0".equals(tag)) {
					withRecord = false;
					recordSelector.setVisibility(View.GONE);
					recordSelector.read();
					cityCardSelector.setVisibility(View.VISIBLE);
				} else {
					// Sets withRecord and shows the record selector in place of the city card
					// selector.
					setCityCardMode(TransportationCardTopupEntryActivity.this);
				}

			}
		});
		for (int i = 0; i < entryOutput.topupTypeList.size(); i++) {
			if (entryOutput.topupTypeList.get(i).isSelected()) {
				// the radio button for option i sits at child index i * 2
				int childIndex = i * 2;
				RadioGroup radioGroup = topupTypeRadio.MediaBrowserCompat$ItemReceiver;
				// Guards against a radio group with fewer children than the list implies.
				if (radioGroup.getChildCount() > childIndex) {
					radioGroup.check(radioGroup.getChildAt(childIndex).getId());
				}
				// Mirrors the radio listener so the initial selection shows the matching selector.
				if (i == 0) {
					withRecord = false;
					recordSelector.setVisibility(View.GONE);
					recordSelector.read();
					cityCardSelector.setVisibility(View.VISIBLE);
				}else {
					withRecord = true;
					cityCardSelector.setVisibility(View.GONE);
					cityCardSelector.read();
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
				parameters.recordOutput = (TransportationCardRecordMobileOutput) recordSelector.A_();

				setAlignmentMode launcher = new setAlignmentMode(new WeakReference<>(TransportationCardTopupEntryActivity.this));
				// The same route is launched either way; only the boolean flag depends on the
				// lookup result.
				if (WakefulBroadcastReceiver.IconCompatParcelizer("cs//pymnt/universitypayment/recordselection") != null) {
					launcher.write("cs//pymnt/universitypayment/recordselection", parameters, true);
				} else {
					launcher.write("cs//pymnt/universitypayment/recordselection", parameters, false);
				}
			}
		});

		cityCardSelector.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AppConnectInternal.collectButtonClickEvent(v);
				TransportationCardCityCardSelectionPageInitializationParameters parameters = new TransportationCardCityCardSelectionPageInitializationParameters();
				parameters.firmsFromBundle = entryOutput.firmList;
				parameters.selectedFirmFromBundle = (ComboOutputData) cityCardSelector.A_();
				parameters.onlyCitySelection = true;

				setAlignmentMode launcher = new setAlignmentMode(new WeakReference<>(TransportationCardTopupEntryActivity.this));
				if (WakefulBroadcastReceiver.IconCompatParcelizer("cs//pymnt/universitypayment/cityselection") != null) {
					launcher.write("cs//pymnt/universitypayment/cityselection", parameters, true);
				} else {
					launcher.write("cs//pymnt/universitypayment/cityselection", parameters, false);
				}
			}
		});
		return contentView;
	}

	/**
	 * Hides and clears every second-step view and returns to the first step. It leaves the record
	 * selector, the city card selector and the card number input untouched.
	 */
	void resetFormState() {
		entryStep = true;

		cardBalanceView.setVisibility(View.GONE);
		cardBalanceView.setValueText("");
		reservedAmountView.setVisibility(View.GONE);
		reservedAmountView.setValueText("");
		paymentToolSelector.setVisibility(View.GONE);
		paymentToolSelector.MediaBrowserCompat$CustomActionResultReceiver();
		topupAmountSelector.setVisibility(View.GONE);
		topupAmountSelector.MediaBrowserCompat$CustomActionResultReceiver();
		topupAmountView.setVisibility(View.GONE);
		topupAmountView.RemoteActionCompatParcelizer();
		saveRecordCheckBox.setVisibility(View.GONE);
		saveRecordCheckBox.setChecked(false);
		saveRecordInsideCheckBox.setVisibility(View.GONE);
		saveRecordInsideCheckBox.setChecked(false);
		recordNameInput.setVisibility(View.GONE);
		recordNameInput.E_();
		standingOrderCheckBox.setVisibility(View.GONE);
		standingOrderCheckBox.setChecked(false);
		standingOrderInsideCheckBox.setVisibility(View.GONE);
		standingOrderInsideCheckBox.setChecked(false);
		standingOrderPaymentToolSelector.setVisibility(View.GONE);
		standingOrderPaymentToolSelector.MediaBrowserCompat$CustomActionResultReceiver();
		topupPeriodSelector.setVisibility(View.GONE);
		topupPeriodSelector.MediaBrowserCompat$CustomActionResultReceiver();
		topupDaySelector.setVisibility(View.GONE);
		topupDaySelector.MediaBrowserCompat$CustomActionResultReceiver();
		standingOrderAmountSelector.setVisibility(View.GONE);
		standingOrderAmountSelector.MediaBrowserCompat$CustomActionResultReceiver();
		standingOrderAmountView.setVisibility(View.GONE);
		standingOrderAmountView.RemoteActionCompatParcelizer();
		standingOrderRecordNameInput.setVisibility(View.GONE);
		standingOrderRecordNameInput.E_();
		standingOrderWarningView.setVisibility(View.GONE);
		periodType = null;
	}

	@Override
	public final void getMediaId() {
		// One entry point serves both steps, so every path that changes the card must go through
		// resetFormState or the old payment info would be confirmed.
		if (entryStep) {
			TransportationCardTopupEntryPaymentInfoMobileInput mobileInput = new TransportationCardTopupEntryPaymentInfoMobileInput();

			// In saved-record mode no card number or city card is set here; only city-card mode
			// fills them.
			if (!withRecord) {
				mobileInput.cardNumber = cardNumberInput.write();
				// Precondition: a city card has been chosen, because its data object is
				// dereferenced directly.
				ComboOutputData dataFromBundle = ((ComboOutputData) cityCardSelector.A_());
				mobileInput.cityCard = dataFromBundle.displayValue;
			}
			new setAlignmentMode(new WeakReference<>(this)).MediaBrowserCompat$CustomActionResultReceiver(mobileInput, new casListeners(),
					new ServiceLauncher.ItemReceiver() {

						@Override
						public void RemoteActionCompatParcelizer(BaseOutputBean baseOutputBean) {
							showPaymentInfo((TransportationCardTopupEntryPaymentInfoMobileOutput) baseOutputBean);
						}
					}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);

		}else {
			if (validateBalance()) {
				TransportationCardTopupConfirmMobileInput mobileInput = new TransportationCardTopupConfirmMobileInput();
				if (!withRecord) {
					// Record name rule. With recordNameHidden, or with saveRecord and no standing
					// order, the save-record name field is used. With a standing order otherwise,
					// the standing-order name field is used. With neither, the name is null.
					// Example: standing order on and save record never ticked by the user gives
					// the standing-order field.
					mobileInput.recordName = (!recordNameHidden && (!saveRecord || setupStandingOrder))
							? ((setupStandingOrder) ? standingOrderRecordNameInput.write() : null)
							: recordNameInput.write();
				}
				mobileInput.setupStandingOrder = setupStandingOrder;
				mobileInput.saveRecord = saveRecord;

				// Only one of accountItemValue and cardItemValue is set, depending on the tool
				// type. Any other type leaves both unset.
				Object selectedPaymentTool = paymentToolSelector.A_();
				if (selectedPaymentTool != null) {
					if (selectedPaymentTool instanceof TransAccountMobileOutput) {
						mobileInput.accountItemValue = ((TransAccountMobileOutput) selectedPaymentTool).itemValue;
					}else if (selectedPaymentTool instanceof TransCardMobileOutput) {
						mobileInput.cardItemValue = ((TransCardMobileOutput) selectedPaymentTool).itemValue;
					}
				}

				// dummyPayment means a free amount is typed and sent as topupAmount. Otherwise a
				// fixed amount is picked from the list and its displayValue is sent as
				// priceItemValue.
				if (paymentInfo.dummyPayment) {
					mobileInput.topupAmount = topupAmountView.onReceiveResult();
				}else {
					TransportationCardTopupAmountMobileOutput topupAmountOutput = (TransportationCardTopupAmountMobileOutput) topupAmountSelector.A_();
					mobileInput.priceItemValue = topupAmountOutput.displayValue;
				}

				if (setupStandingOrder) {
					Object standingOrderPaymentToolObj = standingOrderPaymentToolSelector.A_();
					if (standingOrderPaymentToolObj != null) {
						if (standingOrderPaymentToolObj instanceof TransAccountMobileOutput) {
							mobileInput.standingOrderAccountItemValue = ((TransAccountMobileOutput) standingOrderPaymentToolObj).itemValue;
						}else if (standingOrderPaymentToolObj instanceof TransCardMobileOutput) {
							mobileInput.standingOrderCardItemValue = ((TransCardMobileOutput) standingOrderPaymentToolObj).itemValue;
						}
					}

					TransportationCardTopupPeriodMobileOutput periodMobileOutput = (TransportationCardTopupPeriodMobileOutput) topupPeriodSelector.A_();
					mobileInput.topupPeriod = periodMobileOutput.displayValue;

					ComboOutputData comboOutputData = (ComboOutputData) topupDaySelector.A_();
					String topupDay = comboOutputData.displayValue;
					// periodType is set only by the period picker: "H" fills the weekday field and
					// "A" fills the day-of-month field. Any other value leaves both unset.
					if (periodType.equals("H")) {
						mobileInput.topupDayWeek = topupDay;
					}else if (periodType.equals("A")) {
						mobileInput.topupDayMonth = topupDay;
					}

					if (paymentInfo.dummyPaymentStandingOrder) {
						mobileInput.standingOrderAmount = standingOrderAmountView.onReceiveResult();
					}else {
						TransportationCardTopupAmountMobileOutput topupAmountOutput = (TransportationCardTopupAmountMobileOutput) standingOrderAmountSelector.A_();
						mobileInput.standingOrderPriceItemValue = topupAmountOutput.displayValue;
					}
				}

				mobileInput.withRecord = withRecord;
				new setAlignmentMode(new WeakReference<>(this)).MediaBrowserCompat$CustomActionResultReceiver(mobileInput, new maybePropagateCancellationTo(),
							new ServiceLauncher.ItemReceiver() {

								@Override
								public void RemoteActionCompatParcelizer(BaseOutputBean baseOutputBean) {
									// For an account, the top-up plus commission is checked
									// against the available balance first. If confirmTopup shows
									// the limit dialog, navigation waits for that dialog's
									// positive button. Cards skip both checks and go straight to
									// the confirmation page.
									if (baseOutputBean != null) {
										confirmOutput = (TransportationCardTopupConfirmMobileOutput) baseOutputBean;
										Object selectedPaymentTool = paymentToolSelector.A_();

										if (selectedPaymentTool instanceof TransAccountMobileOutput) {
											TransAccountMobileOutput accountMobileOutput = (TransAccountMobileOutput) paymentToolSelector.A_();
											BigDecimal availableBalance = accountMobileOutput.availableBalance;
											if (checkAmountLimit(TransportationCardTopupEntryActivity.this,confirmOutput.commissionAmount, availableBalance)
													&& !confirmTopup(TransportationCardTopupEntryActivity.this)) {
												new setAlignmentMode(new WeakReference<>(TransportationCardTopupEntryActivity.this))
														.read(restoreChildFragmentState.changeMenuMode, confirmOutput);
											}
										} else {

											new setAlignmentMode(new WeakReference<>(TransportationCardTopupEntryActivity.this))
													.read(restoreChildFragmentState.changeMenuMode, confirmOutput);
										}
									}
								}
							}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
			}
		}
	}

	/**
	 * Moves to the second step and shows each part only when the server flags allow it.
	 */
	private void showPaymentInfo(TransportationCardTopupEntryPaymentInfoMobileOutput entryPaymentInfoMobileOutput) {
		entryStep = false;
		paymentInfo = entryPaymentInfoMobileOutput;

		if (!paymentInfo.hideBalancePrefilled) {
			showCardBalance();
		}

		showPaymentToolSelector();

		if (paymentInfo.dummyPayment) {
			setupTopupAmountInput();
		}else {
			setupTopupAmountSelector();
		}

		nameFieldLocked = false;
		// Saving a record is offered only for a card entered by number, not for a saved record.
		if (!paymentInfo.hideRecordedNameField && !withRecord) {
			saveRecordCheckBox.C_();
			saveRecordCheckBox.setOnCheckedChangeListener(this);
			saveRecordInsideCheckBox.setOnCheckedChangeListener(this);
			saveRecordCheckBox.setVisibility(View.VISIBLE);
		}

		// nameFieldLocked marks that no save-record option is offered, either because it is hidden
		// or because a saved record is already in use. Standing-order toggling then leaves the
		// save-record controls alone.
		if (paymentInfo.hideRecordedNameField || withRecord) {
			nameFieldLocked = true;
		}

		if (!paymentInfo.hideSetupStandingOrderField) {
			standingOrderCheckBox.C_();
			standingOrderCheckBox.setOnCheckedChangeListener(this);
			standingOrderInsideCheckBox.setOnCheckedChangeListener(this);
			standingOrderCheckBox.setVisibility(View.VISIBLE);

			setupPeriodSelector();

			topupDaySelector.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					AppConnectInternal.collectButtonClickEvent(v);
					topupPeriodSelector.fromMediaItemList();
					// dayPicker is created only once a period of type A or H is picked. Like the
					// other pickers, it does not open while the activity is stopped.
					if (topupPeriodSelector.isBrowsable() && getMediaUri != ActivityStatus.STOPPED) {
						dayPicker.read();
					}
				}
			});

			// The standing-order tools and amount controls are prepared now but stay hidden until
			// the standing-order box is checked.
			standingOrderPaymentToolSelector.setAccountCardContainer(paymentInfo.standingOrderPaymentInstruments, null);
			if (paymentInfo.dummyPaymentStandingOrder) {
				setupStandingOrderAmountInput();
			}else {
				setupStandingOrderAmountSelector();
			}
		}
	}

	private void showCardBalance() {
		String balance = setAdRevenuePlacement.write(paymentInfo.cardBalance.amount, "###,###,###,###,##0.00") + " " + paymentInfo.cardBalance.currencyCode;
		cardBalanceView.setValueText(balance);
		cardBalanceView.setVisibility(View.VISIBLE);
		// compareTo == 1 means strictly positive: a reserved amount of 0.00 keeps the row hidden
		// and 5.00 shows it.
		if (paymentInfo.reservedAmount != null && paymentInfo.reservedAmount.amount != null && paymentInfo.reservedAmount.amount.compareTo(BigDecimal.ZERO) == 1) {
			String reservedAmount = setAdRevenuePlacement.write(paymentInfo.reservedAmount.amount, "###,###,###,###,##0.00") + " " + paymentInfo.reservedAmount.currencyCode;
			reservedAmountView.setValueText(reservedAmount);
			reservedAmountView.setVisibility(View.VISIBLE);
		}

	}

	private void showPaymentToolSelector() {
		paymentToolSelector.setAccountCardContainer(paymentInfo.paymentInstruments, null);
		paymentToolSelector.setVisibility(View.VISIBLE);
		paymentToolSelector.setCustomNoData(buildNoDataInfo(paymentInfo.paymentOnlyWithCard));
	}

	/**
	 * The button offers a new application when only cards can pay and a new account otherwise.
	 */
	private static performViewCreated buildNoDataInfo(boolean noCard) {
		boolean isCorporate = performStop.write().MediaBrowserCompat$CustomActionResultReceiver.corporate;
		performViewCreated noDataObj = new performViewCreated(true, getNoDataMessage(noCard), R.drawable.no_data_accounts, !isCorporate);
		noDataObj.write = noCard ? CommonNoDataInfo.NoDataButtonType.CREATE_NEW_APPLICATION	: CommonNoDataInfo.NoDataButtonType.OPEN_NEW_ACCOUNT;
		return noDataObj;
	}

	/**
	 * There are four messages, chosen by whether only cards can pay and whether the user is
	 * corporate.
	 */
	private static int getNoDataMessage(boolean noCard) {
		boolean isCorporate = performStop.write().MediaBrowserCompat$CustomActionResultReceiver.corporate;
		if (!noCard) {
			return isCorporate ? R.string.money_transfer_no_data_msg : R.string.account_opening_no_data_msg;
		}else {
			return isCorporate ? R.string.err_no_card_no_data_msg : R.string.err_no_card_no_data_with_apply_msg;
		}
	}

	private void setupTopupAmountInput() {
		topupAmountView.setCurrency("TL");
		// Zero and empty amounts are rejected. minThreshold and maxThreshold bound the accepted
		// range.
		topupAmountView.setZeroEnterAllowed(false);
		topupAmountView.setAllowEmpty(false);
		topupAmountView.RemoteActionCompatParcelizer(new AdjustEventSuccess(getResources().getString(R.string.please_enter_value)));
		String valueFormatType = SdkStateEventCollector.IconCompatParcelizer(this, paymentInfo);
		topupAmountView.RemoteActionCompatParcelizer(new getPrice(paymentInfo.minThreshold, paymentInfo.maxThreshold, valueFormatType, valueFormatType));
		topupAmountView.setVisibility(View.VISIBLE);
	}

	private void setupTopupAmountSelector() {
		topupAmountSelector.setVisibility(View.VISIBLE);

		final TransportationCardTopupEntryActivity activity = this;
		// The picker stores the picked item as the data object that the confirm request later
		// reads.
		amountPicker = new setFocusedView(this, paymentInfo.topupAmountList);
		amountPicker.RemoteActionCompatParcelizer(new setFocusedView.write() {

					@Override
					public void MediaBrowserCompat$CustomActionResultReceiver(int pickedIndex, Object data) {
						activity.topupAmountSelector.setDataObject(data);
						activity.topupAmountSelector.setValueText(((ComboOutputData) data).displayName);
					}
				});

		topupAmountSelector.setDataSource(paymentInfo.topupAmountList);

		topupAmountSelector.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AppConnectInternal.collectButtonClickEvent(v);
				// Pickers are not opened while the activity is stopped.
				if (getMediaUri != ActivityStatus.STOPPED) {
					amountPicker.read();
				}
			}
		});
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		AppConnectInternal.collectOnCheckedChangeEvents(buttonView, isChecked);

		// Outside and inside boxes come in pairs, matched through the hashCode of their inner
		// button. Checking an outside box swaps it for its inside twin shown checked. Unchecking
		// the inside box undoes that.
		if (buttonView.hashCode() == saveRecordCheckBox.read.hashCode()) {
			if (isChecked) {
				saveRecord = true;
				saveRecordCheckBox.setVisibility(View.GONE);
				saveRecordInsideCheckBox.setVisibility(View.VISIBLE);
				standingOrderRecordNameInput.setVisibility(View.GONE);
				recordNameInput.setVisibility(View.VISIBLE);
				// This setChecked re-enters the listener for the inside box with isChecked true,
				// and that branch acts only on false, so nothing else happens.
				saveRecordInsideCheckBox.setChecked(true);

				recordNameInput.E_();
				recordNameInput.MediaBrowserCompat$CustomActionResultReceiver(true);
			}
		}else if (buttonView.hashCode() == saveRecordInsideCheckBox.read.hashCode()) {
			if (!isChecked) {
				resetSaveRecordState();
			}
		}else if (buttonView.hashCode() == standingOrderCheckBox.read.hashCode()) {
			if (isChecked) {
				setupStandingOrder = true;
				standingOrderCheckBox.setVisibility(View.GONE);
				standingOrderInsideCheckBox.setVisibility(View.VISIBLE);

				standingOrderRecordNameInput.E_();

				// While a standing order is on, the save-record inside box is shown checked and
				// made unclickable. If the user had already ticked save record, their name field
				// stays and the standing-order name field is hidden. Otherwise saveRecord stays
				// false and the standing-order name field is shown instead.
				if (!nameFieldLocked) {
					saveRecordInsideCheckBox.read.setClickable(false);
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

				// This re-enters the listener with isChecked true for the inside box, and that
				// call does nothing.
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
		}else if (buttonView.hashCode() == standingOrderInsideCheckBox.read.hashCode()) {
			if (!isChecked) {
				setupStandingOrder = false;
				// Turning the standing order off re-enables the save-record box. The box is
				// cleared only if the standing order had forced it on, that is, when
				// recordNameHidden is false.
				if (!nameFieldLocked) {
					saveRecordInsideCheckBox.read.setClickable(true);
					if (!recordNameHidden) {
						resetSaveRecordState();
					}
				}
				standingOrderInsideCheckBox.setVisibility(View.GONE);
				// The outside box is unchecked so that checking it again fires the enable branch.
				standingOrderCheckBox.setChecked(false);
				standingOrderRecordNameInput.setVisibility(View.GONE);
				standingOrderCheckBox.setVisibility(View.VISIBLE);

				standingOrderPaymentToolSelector.setVisibility(View.GONE);
				standingOrderPaymentToolSelector.read();

				topupPeriodSelector.setVisibility(View.GONE);
				topupPeriodSelector.read();
				// periodPicker always exists once the standing-order box is shown. dayPicker
				// exists only after a period of type A or H was picked, hence the null check
				// below.
				periodPicker.MediaBrowserCompat$CustomActionResultReceiver();

				topupDaySelector.setVisibility(View.GONE);
				topupDaySelector.read();
				if (dayPicker != null)
					dayPicker.MediaBrowserCompat$CustomActionResultReceiver();

				if (paymentInfo.dummyPaymentStandingOrder) {
					standingOrderAmountView.setVisibility(View.GONE);
					standingOrderAmountView.RemoteActionCompatParcelizer();
				}else {
					standingOrderAmountSelector.setVisibility(View.GONE);
					standingOrderAmountSelector.read();
					// standingOrderPicker is created only in list mode, which matches this branch.
					standingOrderPicker.MediaBrowserCompat$CustomActionResultReceiver();
				}
				standingOrderWarningView.setVisibility(View.GONE);
				// Cleared so that the next period pick rebuilds the day list.
				periodType = null;
			}
		}

		// Hides the keyboard after the save-record toggle. Any exception while reaching the window
		// is swallowed.
		if (buttonView.hashCode() == saveRecordCheckBox.read.hashCode() || buttonView.hashCode() == saveRecordInsideCheckBox.read.hashCode()) {
			View currentFocus = recordNameInput.getFlags();
			try {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
			}catch (Throwable ignored) { }
		}
	}

	private void resetSaveRecordState() {
		saveRecord = false;
		recordNameHidden = false;
		saveRecordInsideCheckBox.setVisibility(View.GONE);
		saveRecordCheckBox.setChecked(false);
		recordNameInput.setVisibility(View.GONE);
		saveRecordCheckBox.setVisibility(View.VISIBLE);
	}

	private void setupPeriodSelector() {
		final TransportationCardTopupEntryActivity activity = this;
		periodPicker = new setFocusedView(this, paymentInfo.topupPeriodList);
		periodPicker
				.RemoteActionCompatParcelizer(new setFocusedView.write() {

					@Override
					public void MediaBrowserCompat$CustomActionResultReceiver(int pickedIndex, Object data) {
						TransportationCardTopupPeriodMobileOutput topupPeriodMobileOutput = (TransportationCardTopupPeriodMobileOutput) data;
						activity.topupPeriodSelector.setDataObject(topupPeriodMobileOutput);
						activity.topupPeriodSelector.setValueText(topupPeriodMobileOutput.displayName);

						String curPeriodType = topupPeriodMobileOutput.periodType;
						// The day list is rebuilt and the day selection cleared only when the
						// period type changes. An unknown type returns early, leaving periodType
						// and the previous day picker unchanged.
						if (!curPeriodType.equals(periodType)) {
							activity.topupDaySelector.MediaBrowserCompat$CustomActionResultReceiver();
							List<ComboOutputData> data2 = null;
							if (curPeriodType.equals("A")) {
								data2 = activity.paymentInfo.topupDayForMonthList;
							}else if (curPeriodType.equals("H")) {
								data2 = activity.paymentInfo.topupDayForWeekList;
							}else {
								return;
							}
							activity.dayPicker = new setFocusedView(activity, data2);
							activity.dayPicker
									.RemoteActionCompatParcelizer(new setFocusedView.write() {

										@Override
										public void MediaBrowserCompat$CustomActionResultReceiver(int pickedIndex, Object data) {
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
				if (getMediaUri != ActivityStatus.STOPPED) {
					periodPicker.read();
				}
			}
		});
	}

	private void setupStandingOrderAmountInput() {
		standingOrderAmountView.setCurrency("TL");
		standingOrderAmountView.setZeroEnterAllowed(false);
		standingOrderAmountView.setAllowEmpty(false);
		standingOrderAmountView.RemoteActionCompatParcelizer(new AdjustEventSuccess(getResources().getString(R.string.please_enter_value)));
		String valueFormatType = SdkStateEventCollector.IconCompatParcelizer(this, paymentInfo);
		standingOrderAmountView.RemoteActionCompatParcelizer(new getPrice(paymentInfo.minThresholdStandingOrder, paymentInfo.maxThresholdStandingOrder,
				valueFormatType, valueFormatType));
	}

	private void setupStandingOrderAmountSelector() {
		standingOrderPicker = new setFocusedView(this, paymentInfo.topupAmountListStandingOrder);
		standingOrderPicker
				.RemoteActionCompatParcelizer(new setFocusedView.write() {

					@Override
					public void MediaBrowserCompat$CustomActionResultReceiver(int pickedIndex, Object data) {
						standingOrderAmountSelector.setDataObject(data);
						standingOrderAmountSelector.setValueText(((ComboOutputData) data).displayName);
					}
				});

		standingOrderAmountSelector.setDataSource(paymentInfo.topupAmountListStandingOrder);

		standingOrderAmountSelector.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AppConnectInternal.collectButtonClickEvent(v);
				if (getMediaUri != ActivityStatus.STOPPED) {
					standingOrderPicker.read();
				}
			}
		});
	}

	@Override
	public final void write(AccountSelectorView accountSelectorView, Object selectedItem, int numOfItems, Object screen, List<Integer> actionResults) {
		if (accountSelectorView.getId() == R.id.paymentToolSelectorView) {
			validateBalance();
		}
	}

	/**
	 * Only account tools have a balance to check. Cards, no selection or no chosen amount all
	 * pass. The comparison is strict, so a top-up of 100.00 against a balance of 100.00 passes and
	 * 100.01 fails.
	 */
	private boolean validateBalance() {
		BigDecimal availableBalance = null;
		Object paymentTool = paymentToolSelector.A_();
		if (paymentTool != null && paymentTool instanceof TransAccountMobileOutput) {
			availableBalance = ((TransAccountMobileOutput) paymentTool).availableBalance;
		}

		if (availableBalance != null) {
			BigDecimal topupAmount = getTopupAmount();
			if (topupAmount != null && topupAmount.compareTo(availableBalance) == 1) {
				paymentToolSelector.b_(getResources().getString(R.string.err_invalid_balance));
				return false;
			}
		}
		paymentToolSelector.getDescription();
		return true;
	}

	/**
	 * Returns null in list mode until an amount has been picked.
	 */
	private BigDecimal getTopupAmount() {
		if (paymentInfo.dummyPayment) {
			return topupAmountView.onReceiveResult();
		}else {
			TransportationCardTopupAmountMobileOutput topupAmountMobileOutput = (TransportationCardTopupAmountMobileOutput) topupAmountSelector.A_();
			if (topupAmountMobileOutput != null)
				return topupAmountMobileOutput.amount;
		}
		return null;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 1111 returns the chosen record. Record and payment info are read through
		// setExitTransition by key, not from the intent. Both must have the expected types, or the
		// result is ignored.
		if (resultCode == RESULT_OK && requestCode == 1111) {
			// record selection
			Object selectedRecord = setExitTransition.write("selected_card_record");
			Object paymentInfoOutput = setExitTransition.write("payment_info_output");
			if (selectedRecord != null && selectedRecord instanceof TransportationCardRecordMobileOutput) {
				if (paymentInfoOutput != null && paymentInfoOutput instanceof TransportationCardTopupEntryPaymentInfoMobileOutput) {
					TransportationCardRecordMobileOutput recordMobileOutput = (TransportationCardRecordMobileOutput) selectedRecord;
					TransportationCardTopupEntryPaymentInfoMobileOutput primaryOutput = (TransportationCardTopupEntryPaymentInfoMobileOutput) paymentInfoOutput;

					recordSelector.setDataObject(recordMobileOutput);
					String firmName = recordMobileOutput.firmName;
					String cardNumberVisual = recordMobileOutput.cardNumber;
					recordSelector.setValueText(firmName + " - " + cardNumberVisual);

					cardNumberInput.setVisibility(View.GONE);
					cardNumberInput.E_();

					// The reset hides everything and sets entryStep to true, then showPaymentInfo
					// rebuilds the second step at once. Swapping these two lines would leave the
					// form empty.
					resetFormState();
					showPaymentInfo(primaryOutput);
				}
			}
		}else if (resultCode == RESULT_OK && requestCode == 1112) {
			// Request 1112 returns the city card in the intent. Its contract parts are then
			// fetched to shape the card number field.
			ComboOutputData data2 = data.getParcelableExtra("selected_city_card");
			if (data2 != null) {
				cityCardSelector.setDataObject(data2);
				cityCardSelector.setValueText(data2.displayName);
				cardNumberInput.setVisibility(View.GONE);
				cardNumberInput.E_();
				resetFormState();

				TransportationCardTopupEntryContractPartsMobileInput mobileInput = new TransportationCardTopupEntryContractPartsMobileInput();
				mobileInput.cityCard = data2.displayValue;
				new setAlignmentMode(new WeakReference<>(this)).MediaBrowserCompat$CustomActionResultReceiver(mobileInput, new setException(),
				new ServiceLauncher.ItemReceiver() {

					@Override
					public void RemoteActionCompatParcelizer(BaseOutputBean baseOutputBean) {
						FirmInvoiceInfoMobileOutput invoiceInfoOutputData = (FirmInvoiceInfoMobileOutput) baseOutputBean;

						cardNumberInput.C_();

						// Only the first contract part configures the card number input.
						InvoiceContractPartMobileOutput contractPartMobileOutput = invoiceInfoOutputData.contractParts.get(0);
						cardNumberInput.setLabelText(contractPartMobileOutput.fieldName);
						cardNumberInput.setMaxLength(contractPartMobileOutput.fieldMaxLength);

						// "N" selects a numeric keyboard, and any other type gets text input.
						if ("N".equalsIgnoreCase(contractPartMobileOutput.fieldDataType))
							cardNumberInput.setInputType(InputType.TYPE_CLASS_NUMBER);
						else
							cardNumberInput.setInputType(InputType.TYPE_CLASS_TEXT);

						String errorMsg;
						getPurchaseToken patternValidator = null;

						// For "D" the message shows a range such as 10-16, otherwise only the
						// maximum such as 16. The validator receives both bounds either way.
						if ("D".equalsIgnoreCase(contractPartMobileOutput.fieldFixedVarType)) {
							errorMsg = getResources().getString(R.string.input_length_error_message, contractPartMobileOutput.fieldName,
									new StringBuilder(String.valueOf(contractPartMobileOutput.fieldMinLength)).append("-")
											.append(String.valueOf(contractPartMobileOutput.fieldMaxLength)).toString());
							patternValidator = new getPurchaseToken(contractPartMobileOutput.fieldMinLength, contractPartMobileOutput.fieldMaxLength, errorMsg);
						}else {
							errorMsg = getResources().getString(R.string.input_length_error_message, contractPartMobileOutput.fieldName,
									String.valueOf(contractPartMobileOutput.fieldMaxLength));
							patternValidator = new getPurchaseToken(contractPartMobileOutput.fieldMinLength, contractPartMobileOutput.fieldMaxLength, errorMsg);
						}

						cardNumberInput.RemoteActionCompatParcelizer(new AdjustEventSuccess(getResources().getString(R.string.please_enter)));
						cardNumberInput.RemoteActionCompatParcelizer(patternValidator);
						if (contractPartMobileOutput.showAdvice) {
							cardNumberInput.setHelpIconMessage(getResources().getString(R.string.explanation), contractPartMobileOutput.adviceText);
						}

						// Editing the card number resets the form, so payment info is fetched
						// again for the new number.
						cardNumberInput.setOnTextChangedListener(new SimpleInputView.read() {

							@Override
							public void write(String text) {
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
		registerForActivityResult.RemoteActionCompatParcelizer.write(this, false);
		super.onDestroy();
	}

	static void setCityCardMode(TransportationCardTopupEntryActivity activity) {
		activity.withRecord = true;

		activity.cityCardSelector.setVisibility(View.GONE);
		activity.cityCardSelector.read();

		activity.recordSelector.setVisibility(View.VISIBLE);
	}

	/**
	 * Adds the commission, when present, to the top-up and rejects totals strictly above maxAmount
	 * with an error popup. Example: top-up 50.00, commission 1.50 and balance 51.00 give 51.50,
	 * which is rejected; a balance of 51.50 passes.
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

			activity.read(errorOutput, BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS);
			return false;
		}
		return true;
	}

	/**
	 * Returns true only when the limit dialog is shown. The caller then leaves navigation to the
	 * dialog: the negative button clears getIconBitmap and stays, and the positive button opens
	 * the confirmation page.
	 */
	static boolean confirmTopup(final TransportationCardTopupEntryActivity activity) {
		BigDecimal commissionAmount = activity.confirmOutput.commissionAmount;
		BigDecimal total = activity.getTopupAmount();
		total = total.add(commissionAmount);

		TransAccountMobileOutput accountOutput = (TransAccountMobileOutput) activity.paymentToolSelector.A_();
		performStop.write();
		boolean confirmMaxLimitExceed = checkEnvironment.MediaBrowserCompat$CustomActionResultReceiver(total, accountOutput);
		if (confirmMaxLimitExceed) {
			final GTDialog dialog = activity.read(activity, total, accountOutput, commissionAmount, accountOutput.currency);

			if (dialog.getArguments() != null)
				dialog.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);

			dialog.IconCompatParcelizer = new GTDialog.CustomActionResultReceiver() {

				@Override
				public void read(int which) {
					if (which == DialogInterface.BUTTON_NEGATIVE) {
						activity.getIconBitmap = null;
						dialog.dismiss();
					}else if (which == DialogInterface.BUTTON_POSITIVE) {
						dialog.dismiss();
						new setAlignmentMode(new WeakReference<>(activity))
								.read(restoreChildFragmentState.changeMenuMode, activity.confirmOutput);
					}
				}
			};
		}
		return confirmMaxLimitExceed;

	}
}
