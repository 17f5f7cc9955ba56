/*
 * Drives the third step of a card transaction dispute. applySavedData turns the service's
 * dispute-type code into a DisputeType. onLayoutReady then looks up every view, shows only the
 * ones that type needs and configures them, and onSubmit packs the matching values into a confirm
 * request. Phone entry is shared by all types: a radio chooses between a recorded phone picked
 * from a list and a manually typed number, and CardDisputeRadioListener switches between the two.
 * Attachments are uploaded as soon as they are attached and keep their server-side names, while
 * removal calls a delete service before the view drops the entry. After a successful confirm call
 * the screen navigates to one of two confirm pages, chosen by whether the initialization
 * parameters mark the flow as started from contact us.
 */
package com.solrotro.pfm.activity.cardtransactiondispute;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.CardTransactionsDisputeStep3InitializationParameters;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.materialdatetimepicker.date.DatePickerDialog;
import com.solrotro.android.materialdatetimepicker.date.DayPickerView;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.utils.GBLogger;
import com.solrotro.android.widget.AmountView;
import com.solrotro.android.widget.CheckBoxErrorView;
import com.solrotro.android.widget.DatePickerView;
import com.solrotro.android.widget.DescriptionMessageInputView;
import com.solrotro.android.widget.FileAttachView;
import com.solrotro.android.widget.PhoneNumberInputWithHelpView;
import com.solrotro.android.widget.PrefilledSimpleView;
import com.solrotro.android.widget.RadioButtonView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.accountsandproducts.cardtransactiondispute.CardDisputeConfirmInput;
import com.solrotro.pfm.input.accountsandproducts.cardtransactiondispute.CardDisputeStepFileInput;
import com.solrotro.pfm.input.common.PhoneNumInput;
import com.solrotro.pfm.output.accountsandproducts.cardtransactiondispute.CardDisputeConfirmOutput;
import com.solrotro.pfm.output.accountsandproducts.cardtransactiondispute.CardDisputeStep3Output;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.utils.carddispute.CardDisputeUtil.CardDisputeRadioType;
import com.solrotro.pfm.utils.carddispute.CardDisputeUtil.DisputeType;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import app.core.AccountDetailNavigator;
import app.core.AlphanumericValidator;
import app.core.AnalyticsTracker;
import app.core.AttachedFile;
import app.core.CardDisputeConfirmService;
import app.core.CardDisputeDeleteFileService;
import app.core.ComboPickerDialog;
import app.core.IntValued;
import app.core.PhoneNumberValidator;
import app.core.PreferenceStore2;
import app.core.SessionManager;
import app.core.TaskExecutors;
import app.core.Validator;
import common.FileUploadHelper;
import core.NavigationTarget;

public class CardTransactionDisputeStep3Activity extends BaseTransactionEntryActivity implements FileAttachView.FileAttachListener {
	
	/** The stepOutput that will come from the service **/
	private CardDisputeStep3Output	stepOutput;
	
	/**
	 * This date field is shared by several types; setDateLabel sets its label and picker, and on
	 * submit its formatted value fills lostStolenDate, productPromisedDate or cancelDate.
	 */
	private DatePickerView			dateView;
	
	private DescriptionMessageInputView	productDetailView;
	
	/**
	 * Package-private so CardDisputeRadioListener can hide, show and clear it; its text is sent
	 * only when the second merchant radio option is selected.
	 */
	DescriptionMessageInputView	merchantResponseView;
	
	private DescriptionMessageInputView	explanationView;
	
	private AmountView					amountView;
	
	private CheckBoxErrorView			agreementCheckBox;
	
	/**
	 * Package-private, like phoneSelectorView and merchantRadio, because CardDisputeRadioListener
	 * toggles these views directly.
	 */
	PhoneNumberInputWithHelpView	phoneInputView;
	
	private RadioButtonView	phoneRadio;
	
	RadioButtonView	merchantRadio;
	
	SelectorView	phoneSelectorView;
	
	/**
	 * Sent as the phone type of every manually entered number.
	 */
	private final String	phoneTypeAll	= "All";
	
	/**
	 * Set only in applySavedData; onLayoutReady, configureByDisputeType and onSubmit all branch on
	 * it, so applySavedData must run before them.
	 */
	private DisputeType	disputeType;
	
	private FileAttachView			fileAttachView;
	
	private PrefilledSimpleView		labelTextView;
	
	/**
	 * Stays null unless applySavedData receives parameters; onSubmit treats null as not coming
	 * from contact us.
	 */
	private CardTransactionsDisputeStep3InitializationParameters	initParams;
	
	/** Gives the radio listener access to the private phone radio. **/
	static RadioButtonView getPhoneRadio(CardTransactionDisputeStep3Activity activity) {
		return activity.phoneRadio;
	}
	
	@Override
	public final void applySavedData(BaseOutputBean output, BaseOutputBean initParams) {
		this.stepOutput = (CardDisputeStep3Output) output;
		// Codes 01 to 09 map to a dispute type and anything else becomes NONE. For example "02"
		// gives NOT_BY_ME, which, like NONE, has no branch later on, so no type-specific view is
		// made visible and submit sends only the explanation and phone values.
		switch (this.stepOutput.disputeType) {
			case "01": {
				this.disputeType = DisputeType.CARD_LOST_OR_STOLEN;
				break;
			}
			case "02": {
				this.disputeType = DisputeType.NOT_BY_ME;
				break;
			}
			case "03": {
				this.disputeType = DisputeType.ATM_INVALID_OR_MISSING_AMOUNT;
				break;
			}
			case "04": {
				this.disputeType = DisputeType.AMOUNT_PROCESSED_MULTIPLE_TIMES;
				break;
			}
			case "05": {
				this.disputeType = DisputeType.MERTCHANT_SERVICE_PROBLEM;
				break;
			}
			case "06": {
				this.disputeType = DisputeType.PAYMENT_DONE_BY_OTHER_METHODS;
				break;
			}
			case "07": {
				this.disputeType = DisputeType.AGREEMENT_OR_RESERVATION_CANCELLED;
				break;
			}
			case "08": {
				this.disputeType = DisputeType.WRONG_AMOUNT;
				break;
			}
			case "09": {
				this.disputeType = DisputeType.PAYMENT_CANCELLED_BY_MERCHANT;
				break;
			}
			default: {
				this.disputeType = DisputeType.NONE;
				break;
			}
		}
		
		// A null argument leaves any earlier initParams in place.
		if (null != initParams) {
			this.initParams = (CardTransactionsDisputeStep3InitializationParameters)initParams;
		}
	}
	
	@Override
	public final void onLayoutReady(final Bundle savedInstanceState) {
		super.onLayoutReady(savedInstanceState);
		
		this.explanationView = (DescriptionMessageInputView)this.findViewById(R.id.explanation);
		// The explanation is capped at 200 characters and checked by AlphanumericValidator, but
		// unlike other inputs here it gets no required-value Validator.
		this.explanationView.setMaxLength(200);
		this.explanationView.addValidator(new AlphanumericValidator(this.getResources().getString(R.string.money_transfer_text_error)));
		this.phoneRadio = (RadioButtonView)this.findViewById(R.id.phoneRadio);
		this.phoneInputView = (PhoneNumberInputWithHelpView)this.findViewById(R.id.phoneInputView);
		this.phoneSelectorView = (SelectorView)this.findViewById(R.id.phoneSelectorView);
		this.agreementCheckBox = (CheckBoxErrorView) this.findViewById(R.id.agreementCheckBox);
		
		this.amountView = (AmountView)this.findViewById(R.id.missing_amount);
		this.amountView.hideInformation();
		
		this.productDetailView = (DescriptionMessageInputView)this.findViewById(R.id.urunHizmetDetayText);
		this.dateView = (DatePickerView)this.findViewById(R.id.urunHizmetDetayTarih);
		this.merchantRadio = (RadioButtonView)this.findViewById(R.id.isyeriGorusmeBilgisiRadio);
		this.merchantResponseView = (DescriptionMessageInputView)this.findViewById(R.id.isyeriYanit);
		this.fileAttachView = (FileAttachView)this.findViewById(R.id.fileAttach);
		this.labelTextView = (PrefilledSimpleView)this.findViewById(R.id.labelTextView);
		
		// Views are only switched to visible here, never hidden, so a view not listed for the type
		// keeps the visibility it already has; for example WRONG_AMOUNT shows just the amount and
		// file attachment views.
		List<View> viewsToShow = new ArrayList<>();
		if (this.disputeType == DisputeType.CARD_LOST_OR_STOLEN){
			viewsToShow.add(dateView);
			viewsToShow.add(fileAttachView);
		} else if (this.disputeType == DisputeType.ATM_INVALID_OR_MISSING_AMOUNT) {
			viewsToShow.add(amountView);
		} else if (this.disputeType == DisputeType.MERTCHANT_SERVICE_PROBLEM) {
			viewsToShow.add(productDetailView);
			viewsToShow.add(dateView);
			viewsToShow.add(merchantRadio);
			viewsToShow.add(fileAttachView);
		} else if (this.disputeType == DisputeType.PAYMENT_DONE_BY_OTHER_METHODS) {
			viewsToShow.add(fileAttachView);
		} else if (this.disputeType == DisputeType.AGREEMENT_OR_RESERVATION_CANCELLED) {
			viewsToShow.add(dateView);
			viewsToShow.add(fileAttachView);
		} else if (this.disputeType == DisputeType.WRONG_AMOUNT) {
			viewsToShow.add(amountView);
			viewsToShow.add(fileAttachView);
		} else if (this.disputeType == DisputeType.PAYMENT_CANCELLED_BY_MERCHANT) {
			viewsToShow.add(fileAttachView);
		}
		
		showViews(viewsToShow);
		
		// Both calls read stepOutput, and configureByDisputeType works on the views found above.
		this.setupPhoneFields();
		this.configureByDisputeType();
	}
	
	/**
	 * Applies per-type labels, validators, limits and file-attachment setup to the views made
	 * visible in onLayoutReady; types without a branch get no extra setup.
	 */
	private void configureByDisputeType(){
		if (this.disputeType == DisputeType.CARD_LOST_OR_STOLEN){
			this.setupFileAttach();
			this.setDateLabel(R.string.card_dispute_lost_stolen_date);
		} else if (this.disputeType == DisputeType.MERTCHANT_SERVICE_PROBLEM){
			String title = this.getResources().getString(R.string.information_text);
			String message = this.getResources().getString(R.string.card_dispute_product_service_help_info_text);
			this.productDetailView.setHelpIconMessage(title, message);
			// Product detail and merchant response both get a required-value Validator as well as
			// the 200-character limit.
			this.productDetailView.addValidator(new Validator(this.getResources().getString(R.string.please_enter)));
			this.productDetailView.setMaxLength(200);
			
			this.setDateLabel(R.string.card_dispute_product_service_date_label);
			
			// Merchant options come from merchantContactInfoList, with the MERCHANT listener
			// attached before the first option is selected.
			this.merchantRadio.setDataObject(toComboItems(this.stepOutput.merchantContactInfoList));
			this.merchantRadio.setOnCheckChangedListener(new CardDisputeRadioListener(this, CardDisputeRadioType.MERCHANT));
			this.merchantRadio.selectIndex(0);
			
			this.merchantResponseView.setMaxLength(200);
			this.merchantResponseView.addValidator(new Validator(this.getResources().getString(R.string.please_enter)));
			
			this.setupFileAttach();
		} else if (this.disputeType == DisputeType.PAYMENT_DONE_BY_OTHER_METHODS){
			this.setupFileAttach();
		} else if (this.disputeType == DisputeType.AGREEMENT_OR_RESERVATION_CANCELLED){
			this.setupFileAttach();
			this.setDateLabel(R.string.card_dispute_cancel_date_label);
		} else if (this.disputeType == DisputeType.WRONG_AMOUNT){
			this.amountView.setLabelText(this.getResources().getString(R.string.card_dispute_correct_amount));
			this.setupFileAttach();
		} else if (this.disputeType == DisputeType.PAYMENT_CANCELLED_BY_MERCHANT){
			this.setupFileAttach();
		}
	}
	
	private void setupFileAttach(){
		this.fileAttachView = (FileAttachView)this.findViewById(R.id.fileAttach);
		// The label receives the service's information text only when one was sent; otherwise it
		// keeps its existing text.
		if (null != this.stepOutput.informationText){
			this.labelTextView.setValueText(this.stepOutput.informationText);
		}
		// This activity receives the attach, remove and upload-limit events through the
		// FileAttachListener methods below.
		this.fileAttachView.setFileAttachListener(this);
		this.fileAttachView.setMaxUploadCount(this.stepOutput.maxUploadFileCount);
	}
	
	/**
	 * The picker locale comes from the stored "languagePref" and falls back to "tr" when that is
	 * missing or empty. When AppPreferences.preferencesName is null, the file
	 * "com.solrotro.preferences" is read instead.
	 */
	private void setDateLabel(int resId){
		// The picker starts from the session's calendar.
		Calendar now = SessionManager.getInstance().getCalendar();
		
		String preferencesName = PreferenceStore2.customPreferenceName;
		// The preference file is PreferenceStore2.customPreferenceName when set and
		// com.solrotro.preferences otherwise, opened in either case with mode 0 (private).
		SharedPreferences preferences = preferencesName == null ? this.getSharedPreferences("com.solrotro.preferences", 0) : this.getSharedPreferences(preferencesName, 0);
		String savedLanguage = preferences.getString("languagePref", null);
		String languageCode = TextUtils.isEmpty(savedLanguage) ? "tr" : savedLanguage;
		Locale fLocale = new Locale(languageCode);
		this.dateView.initDialog(this, now, fLocale);
		DatePickerDialog datePickerDialog = this.dateView.dialog;
		if (datePickerDialog != null) {
			// Clearing minDate after initDialog drops any lower date bound, and the day list is
			// refreshed so the change shows; if no dialog was created, only the label is set.
			datePickerDialog.minDate = null;
			DayPickerView dayPickerView = datePickerDialog.dayPickerView;
			if (dayPickerView != null) {
				dayPickerView.refresh();
			}
		}
		this.dateView.setLabelText(this.getResources().getString(resId));
	}
	
	/**
	 * Copies each entry's displayName and displayValue into a ComboItem, keeping order; an empty
	 * list gives an empty list.
	 */
	private static List<ComboItem> toComboItems(List<ComboOutputData> comboList){
		List<ComboItem> items = new ArrayList<>();
		for (ComboOutputData combo : comboList) {
			items.add(new ComboItem(combo.displayName, combo.displayValue));
		}
		return items;
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 0 with RESULT_OK is handled; any exception, including one from a null
		// data intent, is logged and the result is dropped.
		if (resultCode == RESULT_OK && requestCode == 0) {
			try {
				this.fileAttachView.loadFile(data.getData());
				// The progress dialog appears 300 ms later; the upload callbacks in onFileAttached
				// dismiss a progress dialog after their own 300 ms delay.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						CardTransactionDisputeStep3Activity.this.showProgressDialog();
					}
				}, 300);
			} catch (Throwable th) {
				GBLogger.error(CardTransactionDisputeStep3Activity.class.getSimpleName(), "Exception: " + th);
			}
		}
	}
	
	private static void showViews(List<View> viewList){
		for (View view : viewList) {
			view.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	public final void onSubmit() {
		super.onSubmit();
		CardDisputeConfirmInput cardDisputeConfirmInput = new CardDisputeConfirmInput();
		
		// The explanation is left unset when the view returns null.
		if (this.explanationView.getValue() != null) {
			cardDisputeConfirmInput.explanationText = this.explanationView.getValue();
		}
		cardDisputeConfirmInput.phoneTypeSelection = this.phoneRadio.getValue();
		// Index 0 means a recorded phone, whose value comes from the selector's data object, set
		// either by the single-entry preselect in setupPhoneFields or by a picker choice.
		if (this.phoneRadio.getSelectedIndex() == 0) {
			cardDisputeConfirmInput.recordedPhoneItemValue = ((ComboOutputData) this.phoneSelectorView.getDataObject()).displayValue;
		} else {
			PhoneNumInput phoneNumInput = new PhoneNumInput();
			
			String str = this.phoneInputView.countryCodeEditText.getText().toString();
			// A blank or whitespace-only country code is replaced by "90": for example "  " gives
			// "90", while "44" is sent as typed.
			phoneNumInput.countryCode = ((str == null || str.trim().equals("")) ? 1 : 0) == 0 ? str : "90";
			phoneNumInput.phoneNum = this.phoneInputView.phoneNumberEditText.getText().toString();
			phoneNumInput.phoneType = this.phoneTypeAll;
			cardDisputeConfirmInput.phoneNumber = phoneNumInput;
		}
		
		// Each type fills only the fields of the views that onLayoutReady made visible for it;
		// NONE and NOT_BY_ME add nothing here.
		if (this.disputeType.equals(DisputeType.CARD_LOST_OR_STOLEN)) {
			cardDisputeConfirmInput.lostStolenDate = this.dateView.getFormattedDate();
			cardDisputeConfirmInput.fileNames = this.collectFileNames();
		} else if (this.disputeType.equals(DisputeType.ATM_INVALID_OR_MISSING_AMOUNT)) {
			cardDisputeConfirmInput.atmMissingAmount = this.amountView.getAmount();
		} else if (this.disputeType.equals(DisputeType.MERTCHANT_SERVICE_PROBLEM)) {
			cardDisputeConfirmInput.productDetailText = this.productDetailView.getValue();
			cardDisputeConfirmInput.productPromisedDate = this.dateView.getFormattedDate();
			cardDisputeConfirmInput.merchantContactInfo = this.merchantRadio.getValue();
			// The merchant response is sent only when the second option (index 1) is selected.
			if (this.merchantRadio.getSelectedIndex() == 1) {
				cardDisputeConfirmInput.merchantResponse = this.merchantResponseView.getValue();
			}
			cardDisputeConfirmInput.fileNames = this.collectFileNames();
		} else if (this.disputeType.equals(DisputeType.PAYMENT_DONE_BY_OTHER_METHODS)) {
			cardDisputeConfirmInput.fileNames = this.collectFileNames();
		} else if (this.disputeType.equals(DisputeType.AGREEMENT_OR_RESERVATION_CANCELLED)) {
			cardDisputeConfirmInput.cancelDate = this.dateView.getFormattedDate();
			cardDisputeConfirmInput.fileNames = this.collectFileNames();
		} else if (this.disputeType.equals(DisputeType.WRONG_AMOUNT)) {
			cardDisputeConfirmInput.correctAmount = this.amountView.getAmount();
			cardDisputeConfirmInput.fileNames = this.collectFileNames();
		} else if (this.disputeType.equals(DisputeType.PAYMENT_CANCELLED_BY_MERCHANT)) {
			cardDisputeConfirmInput.fileNames = this.collectFileNames();
		}
		
		// Recorded before the confirm service is launched.
		AnalyticsTracker.lastTrackedScreen = this.getResources().getString(R.string.page_name_card_dispute_entry);
		
		final CardTransactionDisputeStep3Activity activity = this;
		AccountDetailNavigator serviceLauncher = new AccountDetailNavigator(new WeakReference<>(this));
		serviceLauncher.launch(cardDisputeConfirmInput, new CardDisputeConfirmService(),
				new ServiceLauncher.SuccessCallback() {
					public final void onSuccess(final BaseOutputBean output) {
						// A null output is ignored. Otherwise isFromContactUs picks the contact-us
						// confirm route, or else the standard confirm route is used, and each
						// takes its request code from the same route string.
						if (null!=output) {
							final CardDisputeConfirmOutput cardDisputeConfirmOutput = (CardDisputeConfirmOutput) output;
							if (activity.initParams != null && activity.initParams.isFromContactUs) {
								final AccountDetailNavigator serviceLauncher = new AccountDetailNavigator(new WeakReference<>(activity));
								serviceLauncher.navigateToPage("cs//crds/dispute/contactusconfirm", cardDisputeConfirmOutput, null, NavigationTarget.findRequestCode("cs//crds/dispute/contactusconfirm"));
								return;
							}
							final AccountDetailNavigator serviceLauncher2 = new AccountDetailNavigator(new WeakReference<>(activity));
							serviceLauncher2.navigateToPage("cs//crds/dispute/confirm", cardDisputeConfirmOutput, null, NavigationTarget.findRequestCode("cs//crds/dispute/confirm"));
						}
					}
				}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
	}
	
	/**
	 * Returns the names stored on the attachments in attachment order; after a successful upload
	 * each name is the one the upload returned, and with no attachments the list is empty.
	 */
	private List<String> collectFileNames() {
		List<String> fileNames = new ArrayList<>();
		for (AttachedFile attachment : this.fileAttachView.attachments) {
			fileNames.add(attachment.fileName);
		}
		return fileNames;
	}
	
	@Override
	public final View createContentView() {
		return this.getLayoutInflater().inflate(R.layout.activity_card_operation_dispute_step_3, null);
	}
	
	@Override
	public IntValued getHowToType() {
		return HowToType.HOW_TO_TYPE_CARD_DISPUTE_ENTRY;
	}
	
	@Override
	public void onFileAttached(final AttachedFile attachedFile) {
		// A null attachment is ignored and starts no upload.
		if (null != attachedFile) {
			final FileUploadHelper.Listener fileUploadRequestThreadListener = new FileUploadHelper.Listener() {
				@Override
				public void onUploadSuccess(final String fileName) {
					// The returned name replaces the local one before the attachment is added, so
					// collectFileNames sends the uploaded name.
					attachedFile.fileName = fileName;
					CardTransactionDisputeStep3Activity.this.fileAttachView.addAttachment(attachedFile);
					final Handler handler = new Handler();
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							CardTransactionDisputeStep3Activity.this.dismissProgressDialog();
						}
					}, 300L);
				}
				
				@Override
				public void onUploadError(final ErrorOutput errorOutput) {
					final Handler handler = new Handler();
					// On error the progress dialog also closes after 300 ms, followed by the error
					// dialog with the DISMISS close type; the attachment is never added.
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							CardTransactionDisputeStep3Activity.this.dismissProgressDialog();
							CardTransactionDisputeStep3Activity.this.showErrorDialog(errorOutput, ERRORPOPUPCLOSETYPE.DISMISS, null);
						}
					}, 300L);
				}
			};
			
			final FileUploadHelper.UploadTask fileUploadRequestThread = new FileUploadHelper.UploadTask(fileUploadRequestThreadListener, attachedFile.fileName);
			// Uploads the attachment's bitmap on TaskExecutors.executor under its current file
			// name.
			fileUploadRequestThread.executeOnExecutor(TaskExecutors.executor, new Bitmap[] { attachedFile.bitmap });
		}
		
	}
	
	@Override
	public void onRemoveRequested(final String fileName) {
		
		final CardDisputeStepFileInput data = new CardDisputeStepFileInput();
		data.fileName = fileName;
		final ServiceLauncher serviceLauncher = new ServiceLauncher(new WeakReference<>(this));
		// The view drops its selected entry, not one looked up by fileName, and only after the
		// delete service succeeds; on failure the default error handling runs and the attachment
		// stays.
		serviceLauncher.launch(data, new CardDisputeDeleteFileService(), new ServiceLauncher.SuccessCallback() {
			public final void onSuccess(final BaseOutputBean baseOutputBean) {
				CardTransactionDisputeStep3Activity.this.fileAttachView.removeSelected();
			}
		}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
	}
	
	@Override
	public void onMaxUploadReached(final int maxCount) {
		// The limit is passed as text into the card_dispute_upload_max_message format.
		final String string = String.format(this.getResources().getString(R.string.card_dispute_upload_max_message), String.valueOf(maxCount));
		final String string2 = this.getResources().getString(R.string.error_popup_title);
		this.getApplicationContext();
		this.showErrorInfoDialog(string2, string);
	}
	
	private void setupPhoneFields() {
		// Phone options come from phoneTypeSelectionList, and index 0 is selected after the
		// DEFAULT listener is attached; onSubmit treats index 0 as a recorded phone and any other
		// index as manual entry.
		this.phoneRadio.setDataObject(toComboItems(this.stepOutput.phoneTypeSelectionList));
		this.phoneRadio.setOnCheckChangedListener(new CardDisputeRadioListener(this, CardDisputeRadioType.DEFAULT));
		this.phoneRadio.selectIndex(0);
		final String string = this.getResources().getString(R.string.information_text);
		final String string2 = this.getResources().getString(R.string.card_dispute_phone_input_help_message);
		// Manual numbers need a value and must pass PhoneNumberValidator, which carries separate
		// messages for the leading-zero and length checks.
		this.phoneInputView.addValidator(new Validator(this.getResources().getString(R.string.please_enter)));
		this.phoneInputView.addValidator(new PhoneNumberValidator(this.getResources().getString(R.string.err_phone_num_start_zero_message), this.getResources().getString(R.string.err_phone_num_length_message)));
		this.phoneInputView.setEnabledCountryCode(true);
		this.phoneInputView.setHelpMessageAttrs(string, string2);
		this.phoneSelectorView.setDataSource(this.stepOutput.recordedPhoneList);
		// With exactly one recorded phone it is preselected and shown; with none or several, the
		// selector stays empty until a picker choice is made.
		if (this.stepOutput.recordedPhoneList.size() == 1) {
			this.phoneSelectorView.setDataObject(this.stepOutput.recordedPhoneList.get(0));
			this.phoneSelectorView.setValueText(this.stepOutput.recordedPhoneList.get(0).displayName);
		}
		this.phoneSelectorView.setOnClickListener(new View.OnClickListener() {
			public final void onClick(final View clickedView) {
				AppConnectInternal.collectButtonClickEvent(clickedView);
				CardTransactionDisputeStep3Activity.this.hideKeyboard();
				final SelectorView selector = phoneSelectorView;
				final ComboPickerDialog selectionDialog = new ComboPickerDialog(CardTransactionDisputeStep3Activity.this, (List) selector.getDataSource());
				selectionDialog.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
					@Override
					public final void onItemSelected(final int index, final Object tag) {
						// The chosen entry is flagged selectedItem and stored as the selector's
						// data object, which onSubmit reads as the recorded phone.
						final ComboOutputData selectedComboOutputData = (ComboOutputData) tag;
						selectedComboOutputData.selectedItem = Boolean.TRUE;
						selector.setValueText(selectedComboOutputData.displayName);
						selector.setDataObject(selectedComboOutputData);
					}
				});
				selectionDialog.show();
			}
		});
	}
	
}
