/*
 * Drives a two-stage Istanbul transport card top-up screen, and showingEntryForm tracks the stage.
 * In the entry stage the user types or scans a card number, and submitting it requests payment
 * info. The result, through showPaymentInfo, shows the account selector, the preset price buttons
 * and an optional free amount. In the second stage, submit checks the amount against the balance
 * and calls the confirm service, whose result goes to the $4 callback and may go on to the $10
 * commission dialog. A page reached from a recorded card skips the entry stage by using the
 * payment info already in pageData. Wherever the amount is read, amountFromInput chooses between
 * selectedAmount and amountView.
 */
package com.solrotro.pfm.activity.trans.payments.transportationcard;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.beans.CommonNoDataInfo;
import com.solrotro.android.common.beans.SingleAccountInfo;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.utils.GBLogger;
import com.solrotro.android.widget.AccountSelectorView;
import com.solrotro.android.widget.AmountView;
import com.solrotro.android.widget.QRPickerView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.common.NFCBaseReadForTransactionActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.payments.transportationcard.TransportationCardTopupConfirmMobileInput;
import com.solrotro.pfm.input.payments.transportationcard.TransportationCardTopupEntryPaymentInfoMobileInput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;
import com.solrotro.pfm.output.payments.InvoiceContractPartMobileOutput;
import com.solrotro.pfm.output.payments.transportationcard.IstanbulCardEntryPageData;
import com.solrotro.pfm.output.payments.transportationcard.IstanbulCardTopupEntryMobileOutput;
import com.solrotro.pfm.output.payments.transportationcard.TransportationCardTopupConfirmMobileOutput;
import com.solrotro.pfm.output.payments.transportationcard.TransportationCardTopupEntryPaymentInfoMobileOutput;
import com.solrotro.widget.transportation.IstanbulCardReservedAmountView;
import com.solrotro.widget.transportation.PredefinedIstanbulCardView;
import com.solrotro.widget.transportation.PredefinedPriceView;
import com.squareup.picasso.Picasso;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.core.AccountDetailNavigator;
import app.core.AmountRangeValidator;
import app.core.BalanceLimitChecker;
import app.core.EmptyStateModel;
import app.core.EventListener;
import app.core.IntValued;
import app.core.LengthRangeValidator2;
import app.core.NfcChecker;
import app.core.NumberFormatter;
import app.core.SessionManager;
import app.core.SessionStore;
import app.core.TransportationCardTopupConfirmRequest;
import app.core.TransportationCardTopupEntryPaymentInfoRequest;
import app.core.Validator;
import common.PermissionRequester;
import shared.ScreenSecurityHelper;
import app.core.TrackingPage;
import app.core.TrackingParameter;
import com.solrotro.utils.omniture.common.Value;
import java.util.Arrays;
import java.util.Collections;

public class TransportationIstanbulCardTopupEntyActivity
		extends NFCBaseReadForTransactionActivity
		implements EventListener, PermissionRequester.ResultListener {

	private ViewGroup rootView;
	private QRPickerView cardNumberInput;
	AccountSelectorView accountSelector;
	AmountView amountView;
	ImageView imageView;

	IstanbulCardTopupEntryMobileOutput pageData;
	private IstanbulCardEntryPageData entryPageData;
	TransportationCardTopupEntryPaymentInfoMobileOutput paymentInfo;
	TransportationCardTopupConfirmMobileOutput confirmOutput;
	/**
	 * showingEntryForm becomes false in showPaymentInfo and true again on any card-number edit.
	 * amountFromInput is true only after the free-amount price option is picked.
	 */
	boolean showingEntryForm, amountFromInput;

	LinearLayout amountContainer;
	/**
	 * Set only by picking a preset price, so it is null until the first pick.
	 */
	BigDecimal selectedAmount;
	/**
	 * Created on the first showPaymentInfo and reused after that.
	 */
	PredefinedPriceView priceView;
	private PredefinedIstanbulCardView istanbulCardView;
	private IstanbulCardReservedAmountView reservedAmountView;

	/**
	 * Static accessor so the listener classes in this package can reach the private card input.
	 */
	static QRPickerView getCardNumberInput(TransportationIstanbulCardTopupEntyActivity activity) {
		return activity.cardNumberInput;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Turned on here and turned off with the same helper in onDestroy.
		ScreenSecurityHelper.Guard.write(this, true);
	}

	@Override
	public final void applySavedData(BaseOutputBean baseOutputBean, BaseOutputBean baseParameterBean){
		super.applySavedData(baseOutputBean, baseParameterBean);
		// createContentView reads pageData.contractParts with no null check, so it depends on pageData
		// being set here. Beans of other types throw ClassCastException.
		this.pageData = (IstanbulCardTopupEntryMobileOutput)baseOutputBean;
		this.entryPageData = (IstanbulCardEntryPageData)baseParameterBean;
	}

	@Override
	public final View createContentView() {
		rootView = (ViewGroup)LayoutInflater.from(this).inflate(R.layout.activity_content_transportation_istanbul_card_entry, null);
		cardNumberInput = (QRPickerView) rootView.findViewById(R.id.cardNumberInputView);
		accountSelector = (AccountSelectorView) rootView.findViewById(R.id.paymentToolSelectorView);
		amountView = (AmountView) rootView.findViewById(R.id.topupAmountView);
		imageView = (ImageView)rootView.findViewById(R.id.imageView);
		amountContainer = (LinearLayout) rootView.findViewById(R.id.amount_container);
		istanbulCardView = (PredefinedIstanbulCardView) rootView.findViewById(R.id.istanbulCardView);
		
		reservedAmountView = (IstanbulCardReservedAmountView) rootView.findViewById(R.id.istanbul_card_reserved_amount_view);
		// Both recorded-card panels start hidden. Only the recorded-card branch
		// below shows them.
		istanbulCardView.mainLayout.setVisibility(View.GONE);
		reservedAmountView.mainLayout.setVisibility(View.GONE);

		showingEntryForm = true;
		amountFromInput = false;

		cardNumberInput.clearValidators();
		// Only the first contract part is used; it describes the card number field. An empty
		// contractParts list throws here.
		InvoiceContractPartMobileOutput card = this.pageData.contractParts.get(0);
		cardNumberInput.setLabelText(card.fieldName);
		cardNumberInput.setMaxLength(card.fieldMaxLength);

		// fieldDataType N gives a numeric keyboard. Any other value, null included, gives a text
		// keyboard.
		if("N".equalsIgnoreCase(card.fieldDataType)) {
			cardNumberInput.setInputType(InputType.TYPE_CLASS_NUMBER);
		} else {
			cardNumberInput.setInputType(InputType.TYPE_CLASS_TEXT);
		}
		LengthRangeValidator2 lengthValidator;
		// Both branches build the same min-max validator and differ only in the message. For type
		// D, min 10 and max 16 put "10-16" in the message; other types put only "16".
		if("D".equalsIgnoreCase(card.fieldFixedVarType)) {
			String errorMsg = getResources().getString(
					R.string.input_length_error_message,
					card.fieldName,
					new StringBuilder().append(String.valueOf(card.fieldMinLength)).append("-").append(String.valueOf(card.fieldMaxLength)).toString());

			lengthValidator = new LengthRangeValidator2(card.fieldMinLength, card.fieldMaxLength, errorMsg);
		} else {
			String errorMsg = getResources().getString(
					R.string.input_length_error_message,
					card.fieldName,
					String.valueOf(card.fieldMaxLength));

			lengthValidator = new LengthRangeValidator2(card.fieldMinLength, card.fieldMaxLength, errorMsg);
		}
		cardNumberInput.addValidator(new Validator(getResources().getString(R.string.please_enter)));
		cardNumberInput.addValidator(lengthValidator);

		if (Boolean.TRUE.equals(card.showAdvice)) {
			cardNumberInput.setHelpIconMessage(getResources().getString(R.string.explanation), card.adviceText);
		}

		// Any text change sends the page back to the entry form. The picker button starts the
		// camera and QR flow.
		cardNumberInput.setOnTextChangedListener(new TransportationIstanbulCardTopupEntyActivity$3(this));
		cardNumberInput.setPickerButtonClickedListener(new TransportationIstanbulCardTopupEntyActivity$2(this, card));
		TransportationCardTopupEntryPaymentInfoMobileOutput paymentInfo = this.pageData.paymentInfoMobileOutput;
		// The recorded-card path needs payment info with a card balance already in pageData. It
		// then shows the second stage at once, with no network call.
		if(this.entryPageData!=null 
		&& this.entryPageData.isCameFromRecordedCard() 
		&& this.pageData != null
		&& paymentInfo != null
		&& paymentInfo.cardBalance != null
		){
			
			//show the reserved amount only when there is a non-zero one
			if(	(paymentInfo.reservedAmount !=null &&
					  paymentInfo.reservedAmount.amount.compareTo(BigDecimal.ZERO)!= 0 &&
					  !paymentInfo.reservedAmount.currencyCode.equals("")
				)){
				reservedAmountView.mainLayout.setVisibility(View.VISIBLE);
				String reserved_amount = NumberFormatter.format(this.pageData.paymentInfoMobileOutput.reservedAmount.amount, "###,###,###,###,##0.00") + " " + this.pageData.paymentInfoMobileOutput.reservedAmount.currencyCode;
				reservedAmountView.setReserved_amount(reserved_amount);
				reservedAmountView.reservedAmount.setVisibility(View.VISIBLE);
				reservedAmountView.reservedAmountTitle.setText(R.string.transportation_card_waiting_balance);
			}else{
				// With no non-zero reserved amount, the panel still shows, but only with the
				// upload-to-waiting-balance title and no amount.
				reservedAmountView.mainLayout.setVisibility(View.VISIBLE);
				reservedAmountView.reservedAmount.setVisibility(View.GONE);
				reservedAmountView.reservedAmountTitle.setText(R.string.istanbul_card_upload_to_waiting_balance);
			}
			
			
			istanbulCardView.setRecorded_istanbul_card_name(this.entryPageData.getRecordName());
			istanbulCardView.setRecorded_istanbul_card_number(this.entryPageData.getCardNumber());
			String balance = NumberFormatter.format(paymentInfo.cardBalance.amount, "###,###,###,###,##0.00") + " " + paymentInfo.cardBalance.currencyCode;
			istanbulCardView.setAvailable_balance_amount(balance);
			istanbulCardView.setIstanbulCardImageUrl(this.entryPageData.getCardImageUrl());
			istanbulCardView.mainLayout.setVisibility(View.VISIBLE);
			// The typed card input and the header image are hidden because the card is shown in
			// the recorded-card panel instead.
			cardNumberInput.setVisibility(View.GONE);
			imageView.setVisibility(View.GONE);
			// Goes straight to the second stage: showingEntryForm becomes false and the selector
			// and amount fields are built.
			this.showPaymentInfo(paymentInfo);
		}else if(this.entryPageData != null) {
			// set the card number passed with the page data
			if(this.entryPageData.getCardId().equals("") == false) {
				// A card id passed in by the caller is filled in, and if the form validates,
				// payment info is fetched at once, as if the user had submitted.
				cardNumberInput.setText(this.entryPageData.getCardId());
				// get the payment info if in entry form
				if(validateForm() && showingEntryForm) {
					requestPaymentInfo();
				}
			}
		}
		return rootView;
	}

	@Override
	public final void onLayoutReady(Bundle savedInstanceState) {
		super.onLayoutReady(savedInstanceState);
		
		// A null or blank path hides the image. Otherwise Picasso loads it into imageView
		// asynchronously.
		String imagePath = this.pageData.entryPageImagePath;
		if(imagePath == null || imagePath.trim().equals("")) {
			imageView.setVisibility(View.GONE);
		} else if(imagePath.equals("") == false) {
			//show image
			Picasso.with(this).load(imagePath).into(imageView, null);
		}

	}
  

   @Override
	public final void onPageResume() {
		super.onPageResume();
		// The flag and values in SessionStore are set outside this class. When the flag is true,
		// the recorded-card panel is refreshed on each resume.
		Boolean b = (Boolean) SessionStore.get("CHANGE_RESERVED_AMOUNT_VIEW_UPLOADED");
		if(b!=null && b){
			
			// the balance is left as it is only when another card of the same length was topped up
			boolean other_card = false;
			String performed_input_card_numer =  (String) SessionStore.get("CHANGE_RESERVED_CARD_NUMBER_UPLOADED");
			// A blank performed number, or one whose length differs from this card's, leaves
			// other_card false. The balance is then still updated as if this card had been topped
			// up.
			if(performed_input_card_numer!=null && !performed_input_card_numer.trim().equals("") && this.entryPageData != null){
				String compared_card_id = this.entryPageData.getCardNumber();
				if(compared_card_id!=null && !compared_card_id.trim().equals("")
						&& performed_input_card_numer.length() == this.entryPageData.getCardNumber().length()
						&& !performed_input_card_numer.equals(this.entryPageData.getCardNumber()))
					other_card = true;
			}
			
			if(!other_card){
				BigDecimal cardBalance = (BigDecimal) SessionStore.get("ISTANBULCARD_CARD_BALANCE_UPDATE_PARAMETER");
				if(cardBalance != null && this.pageData != null && this.pageData.paymentInfoMobileOutput != null 
				&& this.pageData.paymentInfoMobileOutput.cardBalance != null && istanbulCardView!= null){
					TransportationCardTopupEntryPaymentInfoMobileOutput paymentInfo = this.pageData.paymentInfoMobileOutput;
					// The new balance is written into pageData as well, so later reads of
					// paymentInfo see it, not only the label.
					paymentInfo.cardBalance.amount = cardBalance;
					String balance = NumberFormatter.format(paymentInfo.cardBalance.amount, "###,###,###,###,##0.00") + " " + paymentInfo.cardBalance.currencyCode;
					istanbulCardView.setAvailable_balance_amount(balance);
				}
				// These run even when no new balance value is stored: the reserved amount is
				// hidden and the title goes back to the upload prompt.
				reservedAmountView.reservedAmount.setVisibility(View.GONE);
				reservedAmountView.reservedAmountTitle.setText(R.string.istanbul_card_upload_to_waiting_balance);
			}
		}
		
	}

	/**
	 * Needs paymentInfo to be set, because the range validator reads its thresholds;
	 * showPaymentInfo assigns it just before calling this.
	 */
	private void setupPriceView() {
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		priceView = new PredefinedPriceView(this);
		priceView.setPriceSelectListener(priceSelectListener);
		priceView.setAmountData(this.pageData.priceList);
		String currency = getString(R.string.transportation_card_topup_amount_limit);
		// Uses the same min and max thresholds as the free amount field, but no AmountView is
		// passed to it.
		priceView.addValidator(new AmountRangeValidator(this.paymentInfo.minThreshold, this.paymentInfo.maxThreshold,
				null, currency));

		amountContainer.addView(priceView, layoutParams);
	}

	@Override
	public final void onSubmit() {
		// Submit acts by stage: in the entry form it fetches payment info, and after that it
		// checks the balance and sends the confirm request.
		if(validateForm()) {
			if(showingEntryForm) {
				this.requestPaymentInfo();
			} else {
				if(this.isAmountWithinBalance() == true) {
					// confirm page entry
					TransportationCardTopupConfirmMobileInput userInput = new TransportationCardTopupConfirmMobileInput();
					
					Object selectedAccount = this.accountSelector.getDataObject();
					// A selected account fills accountItemValue and a card fills cardItemValue.
					// Any other object, or no selection, leaves both unset.
					if(selectedAccount != null) {
						if(selectedAccount instanceof TransAccountMobileOutput) {
							TransAccountMobileOutput acc = (TransAccountMobileOutput) selectedAccount;
							userInput.accountItemValue = acc.itemValue;
						} else if(selectedAccount instanceof TransCardMobileOutput) {
							TransCardMobileOutput card = (TransCardMobileOutput) selectedAccount;
							userInput.cardItemValue = card.itemValue;
						}
					}
					// selectedAmount is used for a preset price and amountView's amount for free
					// entry, the same rule as elsewhere in the class.
					userInput.topupAmount = (!amountFromInput) ? selectedAmount : amountView.getAmount();
					userInput.withNfc = NfcChecker.isNfcSupported(this);
					new AccountDetailNavigator(new WeakReference<>(this)).launch(userInput,
																						new TransportationCardTopupConfirmRequest(),
																						new TransportationIstanbulCardTopupEntyActivity$4(this),
																						null,
																						ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
				}
			}
		}
	}
	
	@Override
	public final boolean validateForm() {
		// In the entry form only the base checks run. priceView exists only after showPaymentInfo,
		// so it is checked only in the second stage.
		if(showingEntryForm) {
			return super.validateForm();
		}
		// validate() runs on its own line before the && so the price error shows even when the
		// base check fails.
		boolean fromMediaItemList = priceView.validate();
		return super.validateForm() && fromMediaItemList;
	}

	private void requestPaymentInfo() {
		// The header image is hidden as soon as the request starts, whatever its outcome.
		imageView.setVisibility(View.GONE);
		TransportationCardTopupEntryPaymentInfoMobileInput paymentTabRequestInfoInput = new TransportationCardTopupEntryPaymentInfoMobileInput();
		paymentTabRequestInfoInput.cardNumber = cardNumberInput.getValue();
		paymentTabRequestInfoInput.cityCard = this.pageData.firmData.displayValue;
		new AccountDetailNavigator(new WeakReference<>(this)).launch(paymentTabRequestInfoInput,
																			new TransportationCardTopupEntryPaymentInfoRequest(),
																			new ServiceLauncher.SuccessCallback() {
																				@Override
																				public final void onSuccess(BaseOutputBean baseOutputBean) {
																					// The cast expects the payment-info request to
																					// return this output type. showPaymentInfo then
																					// moves the page to the second stage.
																					TransportationIstanbulCardTopupEntyActivity.this.showPaymentInfo((TransportationCardTopupEntryPaymentInfoMobileOutput) baseOutputBean);
																				}
																			},
																			null,
																			ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
	}

	private void showPaymentInfo(TransportationCardTopupEntryPaymentInfoMobileOutput paymentInfoOutput) {
		// paymentInfo must be set before the selector, the amount fields and the price view read
		// it.
		this.showingEntryForm = false;
		this.paymentInfo = paymentInfoOutput;
		fillAccountSelector();
		setupAmountFields();
		// The price view is built once; later calls reuse it and only clear its error.
		if (priceView == null) {
			setupPriceView();
		}else
			priceView.hideError();
		amountContainer.setVisibility(View.VISIBLE);
	}

	private void fillAccountSelector() {
		accountSelector.setAccountCardContainer(this.paymentInfo.paymentInstruments, null);
		accountSelector.setVisibility(View.VISIBLE);
		accountSelector.setCustomNoData(noDataInfo(this.paymentInfo.paymentOnlyWithCard));
	}

	/**
	 * Called from showPaymentInfo and again when the free-amount option is picked. Zero and empty
	 * amounts are rejected, and the range uses paymentInfo's thresholds.
	 */
	private void setupAmountFields() {
		amountView.setCurrency("TL");
		amountView.setZeroEnterAllowed(false);
		amountView.setAllowEmpty(false);
		amountView.addValidator(new Validator(getResources().getString(R.string.please_enter_value)));
		String currency = getString(R.string.transportation_card_topup_amount_limit);
		amountView.addValidator(new AmountRangeValidator(paymentInfo.minThreshold, paymentInfo.maxThreshold, amountView, currency));
	}

	// tools
	private static EmptyStateModel noDataInfo(boolean paymentOnlyWithCard) {
		// When the selector has no instruments, this empty state is shown. Card-only payments
		// offer a new application and others a new account. The flag argument is false for
		// corporate users.
		EmptyStateModel noDataInformation = new EmptyStateModel(true,
				noDataMessageId(paymentOnlyWithCard),
				R.drawable.no_data_accounts, !SessionManager.getInstance().currentUserInfo.corporate);

		if(!paymentOnlyWithCard) {
			noDataInformation.buttonType = CommonNoDataInfo.NoDataButtonType.OPEN_NEW_ACCOUNT;
		} else {
			noDataInformation.buttonType = CommonNoDataInfo.NoDataButtonType.CREATE_NEW_APPLICATION;
		}
		return noDataInformation;
	}

	private static int noDataMessageId(boolean paymentOnlyWithCard) {
		// One of four messages is picked. Card-only corporate users get err_no_card_no_data_msg
		// and other card-only users the with-apply variant. Otherwise corporate users get
		// money_transfer_no_data_msg and the rest account_opening_no_data_msg.
		boolean isCorporateUser = SessionManager.getInstance().currentUserInfo.corporate;

		if(paymentOnlyWithCard) {
			return isCorporateUser ? R.string.err_no_card_no_data_msg : R.string.err_no_card_no_data_with_apply_msg;
		}
		return isCorporateUser ? R.string.money_transfer_no_data_msg : R.string.account_opening_no_data_msg;
	}

	@Override
	public final void onEvent(AccountSelectorView view, Object selectedItem, int position, Object previousItem, List<Integer> list) {
		// The balance is checked again whenever the payment selector changes, so its error shows
		// or clears at once; the returned flag is ignored here.
		if(view.getId() == R.id.paymentToolSelectorView) {
			isAmountWithinBalance();
		}
	}

	private boolean isAmountWithinBalance() {
		// Only accounts are checked against a balance. A card, no selection or a null amount
		// passes and clears the selector error.
		Object object = accountSelector.getDataObject();
		BigDecimal balance = null;
		if(object != null) {
			if(object instanceof TransAccountMobileOutput) {
				final TransAccountMobileOutput receiverAccount = (TransAccountMobileOutput) object;
				balance = receiverAccount.availableBalance;
			}
		}
		if(balance != null) {
			BigDecimal amount = (!amountFromInput) ? selectedAmount : amountView.getAmount();
			if(amount != null) {
				// compareTo returns 1 only when the amount is above the balance. For example, 50
				// against a balance of 50 passes, and 50.01 fails.
				if(amount.compareTo(balance) == 1) {
					accountSelector.showError(getResources().getString(R.string.err_invalid_balance));
					return false;
				}
			}
		}
		accountSelector.hideError();
		return true;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// -1 is Activity.RESULT_OK.
		if(-1 == resultCode) {
			// 1000: QR reader request
			if(1000 == requestCode && data != null) {
				String qrData = data.getStringExtra("QR_DATA_KEY");
				// A missing length extra defaults to 0, which turns that bound off in the check
				// below.
				int minLen = data.getIntExtra("QR_TRIMMED_MIN_LENGTH", 0);
				int maxLen = data.getIntExtra("QR_TRIMMED_MAX_LENGTH", 0);
				if(qrData == null || qrData.trim().equals("")) {
					return;
				}
				qrData = qrData.trim();
				if(qrData == null || qrData.trim().equals("")) {
					return;
				}
				if(cardNumberInput != null) {
					boolean trimFailed = false;
					// qr data
					String regex = pageData.qrRegex;
					// If pageData has a regex, only its first match is kept as the card number. No
					// match, or an invalid pattern, marks the scan as failed, but the text is
					// still filled in.
					if(regex != null && regex.trim().equals("") == false) {
						try {
							Pattern p = Pattern.compile(regex);
							Matcher m = p.matcher(qrData);
							if(m.find()) {
								qrData = m.group(0);
							} else {
								trimFailed = true;
							}
						} catch(Exception ex) {
							trimFailed = true;
						}
					}
					// For example, min 10, max 16 and a 20-character result fail, and a bound of 0
					// is skipped.
					if((minLen != 0 && minLen > qrData.length()) || (maxLen != 0 && maxLen < qrData.length())) {
						trimFailed = true;
					}

					// The text is set even when the scan failed, so the field shows what was
					// scanned next to its validation error.
					cardNumberInput.setText(qrData);
					if (trimFailed || !cardNumberInput.isValid()) {
						cardNumberInput.validate();
						GBLogger.log(getClass().getName(), new StringBuilder().append("QR Data: ").append(data.getStringExtra("QR_DATA_KEY")).toString());
						GBLogger.log(getClass().getName(), new StringBuilder().append("QR Regex: ").append(regex).toString());
						
						 // Posting shows the error dialog only after the current result callback
						 // has returned.
						 Handler mHandler = new Handler();
					     mHandler.post(new TransportationIstanbulCardTopupEntyActivity$9(this));
					}else if(this.validateForm() && this.showingEntryForm == true) {
						this.requestPaymentInfo();
					}
				}
			}
		}
	}

	@Override
	public final IntValued getHowToType() {
		// Also sent as howToType to the QR scanner page.
		return HowToType.HOW_TO_TYPE_ISTANBUL_CARD_ENTRY;
	}

	@Override
	public final void onPermissionResult(int resultCode, boolean isReseted) {
		// 101: request code registered by the picker button
		if(101 == resultCode) {
			// Clicking the picker reruns its listener, which checks camera permission again before
			// opening the scanner.
			cardNumberInput.getPickerButton().performClick();
		}
	}

	@Override
	public final SingleAccountInfo getSingleAccountInfo(){
		return null;
	}
	
	// omniture functions
	
	@Override
	public final List<TrackingPage> getTrackingPages() {

		// When no amount has been chosen yet, no tracking pages are returned.
		BigDecimal amount = (!amountFromInput) ? selectedAmount : amountView.getAmount();
		
		if(amount == null) {
			return Collections.emptyList();
		}
		
		TrackingParameter.Builder custATB = new TrackingParameter.Builder();
		custATB.key = Value.Custom.LIST_1.getName();
		// Both pages are built from this one builder, so they carry the same LIST_1 key and the
		// same amount.
		TrackingParameter.Builder custATBWithAmount = custATB.put(Value.Custom.AMOUNT.getName(), amount.toString());
	
		TrackingParameter data = new TrackingParameter(custATBWithAmount);

		
		TrackingPage pageOverview = new TrackingPage("cs//pymnt/transportationcard/istanbulcard/topup/ok");
		TrackingPage succeed =  new TrackingPage("cs//pymnt/transportationcard/istanbulcard/topup/ok2");
		
		// fullKey joins the page name and the parameter key. The second page gets a new
		// TrackingParameter so each page keeps its own fullKey.
		data.fullKey = pageOverview.pageName + data.key;
		pageOverview.parameters.add(data);
		data = new TrackingParameter(custATBWithAmount);
		data.fullKey = succeed.pageName + data.key;
		succeed.parameters.add(data);
			
		return Arrays.asList(pageOverview, succeed);
	}
	
	private final PredefinedPriceView.PriceSelectListener priceSelectListener = new PredefinedPriceView.PriceSelectListener() {

		@Override
		public void onPriceSelected(int index) {
			priceView.hideError(); 
			
			// the last option lets the user enter the amount
			if(index != 3) {
				amountFromInput = false;
				
				// The index maps straight into pageData.priceList. A preset amount replaces any
				// typed one, which is cleared below.
				selectedAmount = pageData.priceList.get(index).priceData;
				priceView.setSelectedAmount(selectedAmount);
				
				// validateForm is called only to refresh the error states; its result is ignored.
				validateForm();
				amountView.setVisibility(View.GONE);
				amountView.clearAmount();
			} else {
				// From now on, amounts are read from amountView, and the preset selection is
				// cleared.
				amountFromInput = true;
				amountView.setVisibility(View.VISIBLE);
				priceView.setSelectedAmount(null);
				setupAmountFields();
			}
		}
	};

	/**
	 * Returns true, after showing the commission dialog, when amount plus commission is over the
	 * selected account's single-transfer limit. The caller then does not open the confirm page;
	 * the dialog's OK button opens it instead. It needs an account, not a card, selected and
	 * confirmOutput set.
	 */
	boolean checkAndShowCommissionDialog() {
		BigDecimal amount;
		BigDecimal commision = confirmOutput.commissionAmount;
		amount = !amountFromInput ? selectedAmount : amountView.getAmount();
		// For example, an amount of 100 and a commission of 1.50 check 101.50 against the limit.
		amount = amount.add(commision);
		final TransAccountMobileOutput fromAcc = (TransAccountMobileOutput) accountSelector.getDataObject();
		SessionManager.getInstance();
		boolean help = BalanceLimitChecker.exceedsSingleTransferLimit(amount, fromAcc);
		if(help){
			GTDialog confimrationDialog = showCommissionDialog(TransportationIstanbulCardTopupEntyActivity.this, amount, fromAcc, commision, fromAcc.currency);
			if (confimrationDialog.getArguments() != null) {
				confimrationDialog.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
			}
			// The listener gets the dialog so it can dismiss it. Cancel also clears
			// singleAccountCreditUsed.
			confimrationDialog.buttonListener = new TransportationIstanbulCardTopupEntyActivity$10(this, confimrationDialog);
		} 
		
		return help;
	
	}


	/**
	 * The commission may be null. For example, amount 100, commission 2 and balance 101 fail and
	 * show the invalid-amount error, while a balance of 102 passes.
	 */
	boolean isAmountWithinLimit(BigDecimal commision, BigDecimal availableBalance) {
		BigDecimal amount = (!amountFromInput) ? selectedAmount : amountView.getAmount();
		if(commision != null) {
			amount = amount.add(commision);
		}
		if(amount.compareTo(availableBalance) == 1) {
			ErrorOutput errorOutput = new ErrorOutput();
			errorOutput.setExceptionInfo(getResources().getString(R.string.err_cepbank_invalid_amount));
			showErrorDialog(errorOutput, ERRORPOPUPCLOSETYPE.DISMISS, null);
			return false;
		}
		return true;
	}

	@Override
	public void onDestroy() {
		// Turned off before super.onDestroy, matching the write in onCreate.
		ScreenSecurityHelper.Guard.write(this, false);
		super.onDestroy();
	}

}
