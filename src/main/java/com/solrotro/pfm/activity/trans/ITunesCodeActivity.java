/*
 * Runs the entry form for buying a code, either for the user ("self") or as a gift, paid from an
 * account or a card at a listed price or a manually typed amount. applySavedData stores the
 * server's entry data in entryOutput, which createContentView then uses to fill the selectors and
 * wire the validators and listeners. The listeners keep two shared flags, giftSelected and
 * manualEntered, which decide which fields are shown, how checkAccountBalance prices the purchase
 * and what onSubmit sends. onSubmit packs the form into an ITunesCodeMobileInput and launches the
 * confirm service; on success it opens the second entry page with the contract texts. Retype
 * fields for the gift phone and email are shown and hidden by updateGiftPhoneVisibility and
 * updateGiftEmailVisibility, driven by focus changes, keyboard actions and activity results.
 */
package com.solrotro.pfm.activity.trans;

import app.core.ComboPickerDialog;
import app.core.IntValued;
import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.common.pageinitializationparameters.ITunesCodeMobilePageOutput;
import com.solrotro.android.common.pageinitializationparameters.MailEntryPageInitializationParameters;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.widget.AccountSelectorView;
import com.solrotro.android.widget.AmountView;
import com.solrotro.android.widget.ContactPickerView;
import com.solrotro.android.widget.PrefilledSimpleView;
import com.solrotro.android.widget.RadioButtonView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.android.widget.SimpleInputView;
import com.solrotro.android.widget.ViewWithErrorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.constants.HGSConstants;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.payments.itunes.ITunesCodeMobileInput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.payments.itunes.ITunesCodeConfirmMobileOutput;
import com.solrotro.pfm.output.payments.itunes.ITunesCodeEntryMobileOutput;
import com.solrotro.pfm.output.payments.itunes.ITunesCodePriceMobileOutput;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import app.core.AccountDetailNavigator;
import app.core.AccountInfoProvider;
import app.core.EmptyStateModel;
import app.core.AlphanumericValidator;
import app.core.NumberFormatter;
import app.core.DifferentFieldValidator;
import app.core.EmailValidator;
import core.NavigationTarget;
import app.core.ITunesCodeConfirmBinding;
import app.core.RowTypeConstants;
import app.core.SessionManager;
import app.core.Validator;
import app.core.ValueRangeValidator;

/**
 * Implements AccountInfoProvider so that account selector events reach onEvent, which rechecks the
 * balance for each new selection.
 */
public class ITunesCodeActivity extends BaseTransactionEntryActivity implements AccountInfoProvider{
	
	/**
	 * Kind of the object held by accountSelector, as worked out by getAccountType; onSubmit uses
	 * it to choose between filling input.account and input.card, and None leaves both unset.
	 */
	private enum AccountTypeEnum {
		Account, Card, None
	}
	
	private RadioButtonView processTypeSelector;
	RadioButtonView priceSelector;	
	AmountView amountView;
	AccountSelectorView accountSelector;
	

	/**
	 * Shows a fixed info text that differs between self and gift mode; updatePrefilledText
	 * switches it and always makes it visible.
	 */
	private PrefilledSimpleView prefilledPhoneView;
	
	SelectorView phoneSelector;	
	SelectorView emailSelector;	
	SimpleInputView giftNameInput;	
	ContactPickerView giftPhonePicker;
	ContactPickerView giftPhoneRetypePicker;	
	SimpleInputView giftEmailInput;	
	SimpleInputView giftEmailRetypeInput;	
	SimpleInputView giftMessageInput;
	
	
	LinearLayout rootLayout;
	
	/**
	 * Built by setupPhoneSelector only when the phone list is non-empty, and the click listener
	 * that shows it is installed only in that case too.
	 */
	private ComboPickerDialog phonePopup;
	
	/**
	 * The checked radio button's tag is compared with "radio" plus these indices. buildComboItems
	 * marks item 0 as selected, so the form starts in self mode, which matches giftSelected
	 * starting false.
	 */
	static int selfRadioIndex = 0;
	static int giftRadioIndex = 1;
	
	/**
	 * True while the selected price row has manualEntryOpener set; checkAccountBalance and
	 * onSubmit then take the amount from amountView instead of the row's loadPrice or itemValue.
	 */
	boolean manualEntered = false;
	/**
	 * Changes only on a real switch between self and gift, so re-checking the same radio button
	 * does not clear or reset the fields again.
	 */
	boolean giftSelected = false;
	
	/**
	 * Server data for the form. getContentConfig, createContentView and the selector setups read
	 * it without null checks, so it must be set before they run.
	 */
	ITunesCodeEntryMobileOutput entryOutput;
	
	// ---------------- Activity lifecycle events ----------------

	@Override
	public final void applySavedData(BaseOutputBean savedData, BaseOutputBean localClientState) {
		// The cast throws ClassCastException if the saved bean is of any other type.
		this.entryOutput = (ITunesCodeEntryMobileOutput) savedData;
	}
	
	// init
	@Override
	public final IntValued getHowToType() {
		return HowToType.HowToTypeITunesCode;
	}
	
	/**
	 * Supplies the empty-state settings. They are driven by hasNoAvailablePaymentDevice and allow
	 * an add-account action, so a user with no usable account or card sees that state rather than
	 * a form that cannot be submitted.
	 */
	@Override
	public final EmptyStateModel getContentConfig() {
		EmptyStateModel config = new EmptyStateModel(entryOutput.hasNoAvailablePaymentDevice, 2131099838, R.drawable.i_pod, true);
		config.showAddAccount = true;
		return config;
	}
	
	/**
	 * Inflates the form into a new LinearLayout and looks up every field. It then fills the
	 * process type and price selectors, attaches validators and listeners, sets up the self-mode
	 * selectors and finally restores any phone and email already flagged as selected. entryOutput
	 * must already be set.
	 */
	@Override
	public final View createContentView() {
		rootLayout = new LinearLayout(this);
		View.inflate(this, R.layout.activity_content_itunes_code, rootLayout);
		
		// /////////////////form view lookup//////////////////////////

		this.processTypeSelector = (RadioButtonView) rootLayout.findViewById(R.id.itunes_code_process_type_selector);
		this.priceSelector = (RadioButtonView) rootLayout.findViewById(R.id.itunes_code_code_price_selector);
		this.amountView = (AmountView) rootLayout.findViewById(R.id.itunes_code_amountview);
		this.accountSelector = (AccountSelectorView) rootLayout.findViewById(R.id.itunes_code_accountselector);


		this.prefilledPhoneView = (PrefilledSimpleView) rootLayout.findViewById(R.id.itunes_code_phone_prefilled_simple_control);

		this.phoneSelector = (SelectorView) rootLayout.findViewById(R.id.itunes_code_phone_list_selector);
		this.emailSelector = (SelectorView) rootLayout.findViewById(R.id.itunes_code_email_picker_control);
		this.giftNameInput = (SimpleInputView) rootLayout.findViewById(R.id.itunes_code_gift_name_surname_inputview);
		this.giftPhonePicker = (ContactPickerView) rootLayout.findViewById(R.id.itunes_code_gift_contact_picker_view);
		this.giftPhoneRetypePicker = (ContactPickerView) rootLayout.findViewById(R.id.itunes_code_gift_contact_retype_picker_view);
		this.giftEmailInput = (SimpleInputView) rootLayout.findViewById(R.id.itunes_code_gift_email_inputview);
		this.giftEmailRetypeInput = (SimpleInputView) rootLayout.findViewById(R.id.itunes_code_gift_email_retype_inputview);
		this.giftMessageInput = (SimpleInputView) rootLayout.findViewById(R.id.itunes_code_gift_message_inputview);

		
		// The retype picker only confirms a number, so its contact button and icon are hidden;
		// contacts are picked through giftPhonePicker alone.
		giftPhoneRetypePicker.hideButton();

		View giftPhoneRetypeIcon = giftPhoneRetypePicker.findViewById(R.id.iconImageView);
		giftPhoneRetypeIcon.setVisibility(View.GONE);
		
		// buildComboItems throws unless at least two process types are present, and it uses only
		// the first two: index 0 is self and index 1 is gift.
		this.processTypeSelector.setDataObject(buildComboItems(entryOutput.processTypeList));
		this.processTypeSelector.setOnCheckChangedListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Works out the mode from the checked button's tag rather than from its id.
				View radioButton = group.findViewById(checkedId);
				String tag = (String) radioButton.getTag();
				if (tag.equalsIgnoreCase("radio" + selfRadioIndex)) {
					// Leaving gift mode hides the four gift fields and clears their text, so a
					// later switch back starts blank. It then rebuilds the self selectors;
					// setupEmailSelector clears the email selector as part of that.
					if(giftSelected)
					{
						giftSelected = false;
						giftNameInput.setVisibility(View.GONE);
						giftPhonePicker.setVisibility(View.GONE);
						giftEmailInput.setVisibility(View.GONE);
						giftMessageInput.setVisibility(View.GONE);
						
						giftNameInput.clearText();
						giftPhonePicker.clearText();
						giftEmailInput.clearText();
						giftMessageInput.clearText();
						
						phoneSelector.setVisibility(View.VISIBLE);
						emailSelector.setVisibility(View.VISIBLE);
						setupPhoneSelector();
						setupEmailSelector();
						updatePrefilledText();
					}
				}
				else if (tag.equalsIgnoreCase("radio" + giftRadioIndex)) {
					// Entering gift mode resets both self selectors and clears every selectedItem
					// flag in the phone and mail lists. This stops the email popup's preselection,
					// and any later rebuild, from carrying over the self choice.
					if(!giftSelected)
					{
						giftSelected = true;
						phoneSelector.setVisibility(View.GONE);
						emailSelector.setVisibility(View.GONE);
						phoneSelector.reset();
						emailSelector.reset();
						for(int i=0;i<entryOutput.phoneList.size();i++)
						{
							entryOutput.phoneList.get(i).selectedItem = false;
						}
						for(int i=0;i<entryOutput.mailList.size();i++)
						{
							entryOutput.mailList.get(i).selectedItem = false;
						}
						giftNameInput.setVisibility(View.VISIBLE);
						giftPhonePicker.setVisibility(View.VISIBLE);
						giftEmailInput.setVisibility(View.VISIBLE);
						giftMessageInput.setVisibility(View.VISIBLE);
						
						updatePrefilledText();
						
					}
				}
			}
			
		});
		
		// Runs on every price change. A row with manualEntryOpener shows amountView and hides any
		// balance error raised for the previous fixed price. Any other row hides and clears
		// amountView, then rechecks the balance against the new fixed price if an account or card
		// is already chosen.
		RadioGroup.OnCheckedChangeListener l= new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId){
				// Validating straight away lets a required-field error from an earlier submit
				// clear as soon as a price is picked.
				priceSelector.validate();
				if(getSelectedPriceOutput().manualEntryOpener){
					manualEntered = true;
					amountView.setVisibility(View.VISIBLE);
					accountSelector.hideError();
				}
				else{
					manualEntered = false;
					amountView.setVisibility(View.GONE);
					amountView.clearAmount();
					if(accountSelector.getDataObject() != null)
						checkAccountBalance(accountSelector.getDataObject());
				}
			}
		};
		// Every price row becomes a radio item, so the size check in buildPriceItems fails only
		// when the list is null; radio index i maps back to priceList.get(i) in
		// getSelectedPriceOutput.
		priceSelector.required = true;
		priceSelector.setDataObject(buildPriceItems(entryOutput.itunesCodeContainer.priceList, entryOutput.itunesCodeContainer.priceList.size()));
		this.priceSelector.setOnCheckChangedListener(l);

		
		BigDecimal minAmount = entryOutput.itunesCodeContainer.loadPriceMin;
		BigDecimal maxAmount = entryOutput.itunesCodeContainer.loadPriceMax;
		// Both bounds are formatted with the same two-decimal grouping pattern and put into one
		// message, which ValueRangeValidator uses for amounts both below and above the range.
		String minMaxAmountErrorMessage = String.format(getResources()
				.getString(R.string.itunescode_manuelAmount_error_message), 
				NumberFormatter.format(minAmount, "###,###,###,###,##0.00"), 
				NumberFormatter.format(maxAmount, "###,###,###,###,##0.00"));

		{
			// Each block like this creates the validators list the first time it is needed and
			// then appends one check to it; amountView gets a mandatory check followed by the
			// range check.
			ViewWithErrorView viewWithError = amountView;
			Validator condition = new Validator(getResources().getString(R.string.validation_msg_text_mandatory));
			if(viewWithError.validators == null){
				viewWithError.validators = new ArrayList<>();
			} 
			viewWithError.validators.add(condition);
		}
		
		{
			ViewWithErrorView viewWithError = amountView;
			ValueRangeValidator condition = new ValueRangeValidator(minAmount, maxAmount,
					minMaxAmountErrorMessage, minMaxAmountErrorMessage);
			if(viewWithError.validators == null){
				viewWithError.validators = new ArrayList<>();
			} 
			viewWithError.validators.add(condition);
		}

		amountView.setCurrency("TL");
		
		
		// Gives the selector the server's accounts and cards, together with this transaction's row
		// type.
		this.accountSelector.setAccountCardContainer(entryOutput.accountCardContainer, RowTypeConstants.itunesCode);
		
		
		// Starts in self mode: sets the self info text and fills the phone and email selectors.
		updatePrefilledText();
		setupPhoneSelector();
		setupEmailSelector();
		
		this.giftNameInput.setLabelText(getResources().getString(R.string.itunescode_gift_name));
		// Limits for the gift fields are 30 characters for the name, 50 for each email field and
		// 120 for the message; clipboard use is turned off on all of them.
		this.giftNameInput.setMaxLength(30);
		this.giftNameInput.setClipboardDisabled(true);
		{
			// The gift name is both mandatory and alphanumeric, while the message further down has
			// only the alphanumeric check, so it may be left empty.
			ViewWithErrorView viewWithError = giftNameInput;
			Validator condition = new Validator(getResources().getString(R.string.itunescode_name_error_message));
			if(viewWithError.validators == null){
				viewWithError.validators = new ArrayList<>();
			} 
			viewWithError.validators.add(condition);
		}
		{
			ViewWithErrorView viewWithError = giftNameInput;
			AlphanumericValidator condition = new AlphanumericValidator(getResources().getString(R.string.common_validation_alphanumeric_msg));
			if(viewWithError.validators == null){
				viewWithError.validators = new ArrayList<>();
			} 
			viewWithError.validators.add(condition);
		}
		
		this.giftPhonePicker.setClipboardDisabled(true);
		
		// When the main phone field loses focus it is validated. The retype field is updated only
		// if focus did not move into that field, because while the retype field has focus
		// updateGiftPhoneVisibility would treat the pair as already being confirmed.
		giftPhonePicker.getEditText().setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(!hasFocus)
				{
					giftPhonePicker.validate();
					if(!giftPhoneRetypePicker.hasFocus())
					{
						updateGiftPhoneVisibility(false);
						
					}
					
				}
				
			}
		});
		
		giftPhonePicker.getEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
					// Done or Next while the retype field is hidden reveals it and moves focus
					// into it if the number is valid. Returning the validation result consumes the
					// keyboard action only in that case; otherwise the default action runs.
					if ((actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT) && giftPhoneRetypePicker.getVisibility() == View.GONE) {
						updateGiftPhoneVisibility(true);
						return giftPhonePicker.validate();
					} else
						return false;
			}
		});

		
		
		this.giftPhoneRetypePicker.setClipboardDisabled(true);
		
		{
			// Compares the two phone pickers through weak references, so this validator, stored on
			// one view, does not hold strong references to the views.
			ViewWithErrorView viewWithError = giftPhoneRetypePicker;
			DifferentFieldValidator condition = new DifferentFieldValidator(getResources().getString(R.string.itunes_retype_phone_error),
					new WeakReference<>(giftPhonePicker), 
					new WeakReference<>(giftPhoneRetypePicker));
			
			if(viewWithError.validators == null){
				viewWithError.validators = new ArrayList<>();
			} 
			viewWithError.validators.add(condition);
		}
		
		// By the time this runs the retype field has lost focus, so updateGiftPhoneVisibility
		// takes its non-focused branch: a filled retype value that passes validation is hidden and
		// cleared.
		giftPhoneRetypePicker.getEditText().setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(!hasFocus)
				{
					giftPhoneRetypePicker.validate();
					updateGiftPhoneVisibility(false);
				}
				
			}
		});
		

		
		this.giftEmailInput.setLabelText(getResources().getString(R.string.itunescode_gift_email));
		this.giftEmailInput.setMaxLength(50);
		this.giftEmailInput.setClipboardDisabled(true);
		{
			ViewWithErrorView viewWithError = giftEmailInput;
			EmailValidator condition = new EmailValidator(getResources().getString(R.string.common_validation_email));
			if(viewWithError.validators == null){
				viewWithError.validators = new ArrayList<>();
			} 
			viewWithError.validators.add(condition);
		}
		// Same focus handling as the phone field, but for the gift email and its retype field.
		giftEmailInput.getTextField().setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(!hasFocus)
				{
					giftEmailInput.validate();
					if(!(giftEmailRetypeInput.hasFocus()))
					{
						updateGiftEmailVisibility(false);
					}
				}
				
			}
		});
		
		giftEmailInput.getTextField().setOnEditorActionListener(new TextView.OnEditorActionListener() {  
	        @Override  
	        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {  
	            // Same as the phone Done/Next handling: it reveals and focuses the email retype
	            // field, then consumes the action only when the email is valid.
	            if ((actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT) && giftEmailRetypeInput.getVisibility() == View.GONE) {
	            	updateGiftEmailVisibility(true);
	            	return giftEmailInput.validate();
	            } else {  
	                return false;  
	            }  
	        }  
	    });  

		this.giftEmailRetypeInput.setLabelText(getResources().getString(R.string.itunescode_gift_email_retype));
		this.giftEmailRetypeInput.setMaxLength(50);
		this.giftEmailRetypeInput.setClipboardDisabled(true);
		{
			// The email retype field is mandatory, must be a well-formed address and carries a
			// DifferentFieldValidator that pairs it with the first email field under the
			// mail-match error message.
			ViewWithErrorView viewWithError = giftEmailRetypeInput;
			Validator condition = new Validator(getResources().getString(R.string.common_validation_email_retype));
			if(viewWithError.validators == null){
				viewWithError.validators = new ArrayList<>();
			} 
			viewWithError.validators.add(condition);
		}
		{
			ViewWithErrorView viewWithError = giftEmailRetypeInput;
			EmailValidator condition = new EmailValidator(getResources().getString(R.string.common_validation_email));
			if(viewWithError.validators == null){
				viewWithError.validators = new ArrayList<>();
			} 
			viewWithError.validators.add(condition);
		}
		{
			ViewWithErrorView viewWithError = giftEmailRetypeInput;
			DifferentFieldValidator condition = new DifferentFieldValidator(getResources().getString(R.string.common_mail_match_error),
					new WeakReference<>(giftEmailInput), 
					new WeakReference<>(giftEmailRetypeInput));
			
			if(viewWithError.validators == null){
				viewWithError.validators = new ArrayList<>();
			} 
			viewWithError.validators.add(condition);
		}
		
		giftEmailRetypeInput.getTextField().setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(!hasFocus)
				{
					giftEmailRetypeInput.validate();
					updateGiftEmailVisibility(false);
				}
				
			}
		});
		
		this.giftMessageInput.setLabelText(getResources().getString(R.string.itunescode_gift_message));
		this.giftMessageInput.setMaxLength(120);
		this.giftMessageInput.setClipboardDisabled(true);
		{
			ViewWithErrorView viewWithError = giftMessageInput;
			AlphanumericValidator condition = new AlphanumericValidator(getResources().getString(R.string.common_validation_alphanumeric_msg)); 
			if(viewWithError.validators == null){
				viewWithError.validators = new ArrayList<>();
			} 
			viewWithError.validators.add(condition);
		}
		
		
		// Restores the first phone flagged selectedItem as the selector's value and data object;
		// with no flagged row the selector stays empty.
		for(int i=0;i<entryOutput.phoneList.size();i++)
		{
			if(entryOutput.phoneList.get(i).selectedItem)
			{
				ComboOutputData phoneData = entryOutput.phoneList.get(i);
				phoneSelector.setDataObject(phoneData);
				phoneSelector.setValueText(phoneData.displayName);
				break;
			}
		}
		
		// Same restore for the email list, using the first flagged row.
		for(int i=0;i<entryOutput.mailList.size();i++)
		{
			if(entryOutput.mailList.get(i).selectedItem)
			{
				ComboOutputData mailData = entryOutput.mailList.get(i);
				emailSelector.setDataObject(mailData);
				emailSelector.setValueText(mailData.displayName);
				break;
			}
		}
		
		return rootLayout;
	}
	
	// ---------------- User actions ----------------

	@Override
	protected final void onSubmit() {
	
		// The base submit runs first. After it, nothing is sent unless checkAccountBalance passes,
		// which requires an account or card, a price and enough funds.
		super.onSubmit();
		

		if(checkAccountBalance(accountSelector.getDataObject())){
			ITunesCodeMobileInput input = new ITunesCodeMobileInput();
			int processTypeIndex = processTypeSelector.getSelectedIndex();
			// Sends the checked process type's displayValue, or an empty string when no button is
			// checked.
			input.processType = processTypeIndex >= 0 ? processTypeSelector.items.get(processTypeIndex).displayValue : "";
			
			input.manuallyEntered = manualEntered;
			// With a manual amount the typed value goes in paymentAmount; otherwise the selected
			// row's itemValue goes in codePrice and paymentAmount stays unset.
			if(manualEntered){
				BigDecimal amount =  null;
				if(!manualEntered){
					ITunesCodePriceMobileOutput price = getSelectedPriceOutput();
					amount = price == null ? null : price.loadPrice;
				}
				else{
					amount = amountView.getAmount();
				}
				input.paymentAmount = amount;
			}
			else {
				input.codePrice = getSelectedPriceOutput().itemValue;
			}
			
			// At most one of account and card is filled, based on the runtime type of the
			// selector's object.
			if(getAccountType() == AccountTypeEnum.Account) {
				input.account = ((TransAccountMobileOutput) accountSelector.getDataObject()).itemValue;
			}
			else if(getAccountType() == AccountTypeEnum.Card) {
				input.card = ((TransCardMobileOutput) accountSelector.getDataObject() ).itemValue;
			}

			// Self mode sends the chosen phone and, only when non-empty, the chosen email. Gift
			// mode sends the four gift fields instead, and the self selectors are ignored.
			if(!giftSelected)
			{
				input.selfPhoneValue = ((ComboOutputData) phoneSelector.getDataObject()).displayValue;
				if(emailSelector.getDataObject() != null && ((ComboOutputData) emailSelector.getDataObject()).displayValue!=null && !((ComboOutputData) emailSelector.getDataObject()).displayValue.isEmpty())
				{
					input.selfEmailValue = ((ComboOutputData) emailSelector.getDataObject()).displayValue;
				}
			}
			else
			{
				input.giftPhoneNumber = giftPhonePicker.getValue();
				input.giftNameSurname = giftNameInput.getValue();
				input.giftEmailText = giftEmailInput.getValue();
				input.giftMessage = giftMessageInput.getTextValue();
			}
			
			
			
			
			// Calls the confirm service. On success the confirm output is combined with the
			// contract text and checkbox label from the entry data and handed to the second entry
			// page; the request code is looked up by that page's own path.
			new AccountDetailNavigator(new WeakReference<>(ITunesCodeActivity.this)).launch(input, 
					new ITunesCodeConfirmBinding(), 
					new ServiceLauncher.SuccessCallback() {
						
						@Override
						public void onSuccess(BaseOutputBean outputBean) {
							ITunesCodeConfirmMobileOutput mobilePageOutput = (ITunesCodeConfirmMobileOutput) outputBean;
							
							ITunesCodeMobilePageOutput pageOutput = new ITunesCodeMobilePageOutput();
							pageOutput.contract = entryOutput.contract;
							pageOutput.contractCheckBoxText = entryOutput.contractCheckBoxText;
							pageOutput.confirmOutput = mobilePageOutput;
							
							new AccountDetailNavigator(new WeakReference<>(ITunesCodeActivity.this)).navigateToPage(
									"cs//pymnt/itunescode/entry2", pageOutput, null, NavigationTarget.findRequestCode("cs//pymnt/itunescode/entry2"));
							
						}
					}, 
					null, 
					ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
		}
	}
	
	/**
	 * Makes the phone selector visible. Only when the list has entries does it bind the list,
	 * build the popup and install the click listener that opens it; with a null or empty list
	 * nothing is attached here.
	 */
	final void setupPhoneSelector() {
		final List<ComboOutputData> phoneList = entryOutput.phoneList;
		phoneSelector.setVisibility(View.VISIBLE);
       
        if (phoneList != null && phoneList.size() > 0) {
        	phoneSelector.setDataSource(phoneList);
        	phonePopup = new ComboPickerDialog(ITunesCodeActivity.this, phoneList);
        	phonePopup.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
        		
                        @Override
                        public void onItemSelected(int index, Object selectedObject) {
                                // Choosing a phone clears focus from the form's focus-only
                                // components and then shows the chosen number. Unlike the email
                                // picker, it does not change any selectedItem flags.
                                BaseTransactionActivity.clearFocusOnlyComponents(findViewById(R.id.contentLayout));
                                
                                final ComboOutputData phoneData = (ComboOutputData) selectedObject;
                                phoneSelector.setValueText(phoneData.displayName);
                                phoneSelector.setDataObject(phoneData);

                        }
                });
            	                                                	
        	phoneSelector.setOnClickListener(new View.OnClickListener() {
        		@Override
        		public void onClick(View view) {
        			// The popup is not shown once the activity is stopped.
        			if (activityStatus != ActivityStatus.STOPPED) {
        				rootLayout.clearFocus();
        				phonePopup.show();
        			}
        		}
        	});
        }
	}
	
	
	/**
	 * Clears the email selector, binds the mail list (which may be null) and installs a click
	 * listener. The listener checks whether the captured list is empty each time it is clicked,
	 * not just once at setup.
	 */
	final void setupEmailSelector() {
		final List<ComboOutputData> mailList = entryOutput.mailList;

       
        emailSelector.setVisibility(View.VISIBLE);
        emailSelector.clear();
        emailSelector.setDataSource(mailList);
        emailSelector.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                    BaseTransactionActivity.clearFocusOnlyComponents(findViewById(R.id.contentLayout));
                    if(mailList == null || mailList.size() == 0){
                    	
                    	// With no email on record, a non-corporate user is offered a yes/no dialog
                    	// that leads to the email entry page; a corporate user gets an error popup
                    	// instead.
                    	if(!SessionManager.getInstance().currentUserInfo.corporate){
                    		
                    		// ask whether to go to the e-mail entry page
                            final GTDialog confirmDialog = GTDialog.newInstanceWithButtons(getResources().getString(R.string.common_go_to_mail_entry_page),
                            		 getResources().getString(R.string.common_ok_small),
                                     GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL,
                                     GTDialog.GTDialogType.DEFAULT, 
                                     getResources().getString(R.string.common_yes),
                                     getResources().getString(R.string.common_no));
                                                   
                            confirmDialog.buttonListener = new GTDialog.ButtonListener() {

                                    @Override
                                    public void onButtonClick(int buttonId) {
                                               
                                            // Button id -1 takes the navigating branch, opening
                                            // the new-email page with the transaction hub as the
                                            // return page; any other id just dismisses the dialog.
                                            if (buttonId == -1) {
                                               	MailEntryPageInitializationParameters mailEntryPageInitializationParameters = new MailEntryPageInitializationParameters();
												mailEntryPageInitializationParameters.activityNavigationUrltoReturn = "cs//transactionhubview";
												
												new AccountDetailNavigator(new WeakReference<>(ITunesCodeActivity.this)).launchServiceOrNavigate(
														"cs//appl/emailAddress/new/entry", mailEntryPageInitializationParameters, false);
												
                                        } else {
                                        	
                                        	// Cancel
                                        	
                                        	confirmDialog.dismiss();
                                        }
                                    }
                            };
                           
                            // The dialog is shown only while the activity is not stopped, and any
                            // Throwable raised while showing it is ignored.
                            if (activityStatus != ActivityStatus.STOPPED) {
                                    String dialogTag = HGSConstants.DIALOG_TAG;
                                    try {
                                            confirmDialog.show(getSupportFragmentManager(), dialogTag);                                     
                                    } catch (Throwable e) {                              	
                                    }
                            }
                    	}else{
                    		String errorMsg = getResources().getString(R.string.common_account_mailaddress_empty);
                            ErrorOutput errorOutput = new ErrorOutput();
                            errorOutput.setExceptionInfo(errorMsg);
                            showErrorDialog(errorOutput, BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS, null);
                    	}
                    }
                    else{
                            
                            // A new picker is built on each click from the selector's current data
                            // source, so the choices always match the latest binding.
                            List<ComboOutputData> selectMailList = (List<ComboOutputData>) emailSelector.getDataSource();
                            ComboPickerDialog emailAdapter = new ComboPickerDialog(ITunesCodeActivity.this, selectMailList);
                                                            
                            // Preselects the first flagged row in the popup. With no flagged row,
                            // selectedIndex keeps the adapter's own value.
                            for (int i = 0; i < selectMailList.size(); i++) {
                                    Object object = selectMailList.get(i);
                                    if (object instanceof ComboOutputData && ((ComboOutputData)object).selectedItem) {
                                    	emailAdapter.selectedIndex = i;
                                            break;
                                    }
                            }
                            
                            emailAdapter.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {

                                    @Override
                                    public void onItemSelected(int index, Object newSelectedOutputData) {
                                    	
                                            // Moves the selectedItem flag to the chosen address
                                            // and shows it. If the current address, once trimmed,
                                            // equals the chosen one, nothing changes. For example,
                                            // with a@x selected, picking b@x clears a@x's flag and
                                            // sets b@x's, so the next popup opens on b@x.
                                            if(newSelectedOutputData instanceof ComboOutputData)
                                            {
                                                    ComboOutputData selectedMailAddressOutputData = ((ComboOutputData)newSelectedOutputData);
                                                                                                   
                                                    ComboOutputData currentMailAddressOutputData = null;
                                                    Object object = emailSelector.getDataObject();
                                                    if(object != null && object instanceof ComboOutputData)
                                                    {
                                                            currentMailAddressOutputData = (ComboOutputData)object;
                                                                                                                   
                                                    }
                                                    if (currentMailAddressOutputData != null) {
                                                    	
                                                    	if (!currentMailAddressOutputData.displayValue.trim().equals(selectedMailAddressOutputData.displayValue)) {
                                                                    currentMailAddressOutputData.selectedItem = false;
                                                                    selectedMailAddressOutputData.selectedItem = true;
                                                                    
                                                                    emailSelector.setValueText(selectedMailAddressOutputData.displayName);
                                                                    emailSelector.setDataObject(selectedMailAddressOutputData);
                                                            }
                                                    } else {
                                                            selectedMailAddressOutputData.selectedItem = true;
                                                            emailSelector.setValueText(selectedMailAddressOutputData.displayName);
                                                            emailSelector.setDataObject(selectedMailAddressOutputData);
                                                    }
                                            }
                                    }
                            });
                           
                            if (activityStatus != ActivityStatus.STOPPED) {                                  
                                emailAdapter.show();                                     
                            }                        
                    }
            }
	});
	}
	
	
	
    /**
     * Called at start-up and on each mode switch so that the info text always matches
     * giftSelected.
     */
    final void updatePrefilledText () {
    	this.prefilledPhoneView.setVisibility(View.VISIBLE);
    	if(giftSelected)
    	{
    		prefilledPhoneView.setValueText(getResources().getString(R.string.itunescode_prefilled_gift_phone));
    	}
    	else {
    		prefilledPhoneView.setValueText(getResources().getString(R.string.itunescode_prefilled_self_phone));
		}
    }
    
    /**
     * Shows the retype picker while a new gift number still needs confirming and hides it once
     * confirmed. If the retype field has focus, both fields valid means hide and clear it.
     * Otherwise a valid number shows a hidden retype field (focusing it when asked), or hides a
     * filled retype field whose value validates. An invalid number hides and clears the retype
     * field. Example: type a number and press Next, and the retype field opens with focus; type it
     * again and leave, and it closes.
     */
    private void updateGiftPhoneVisibility(boolean openIfRetypeShouldBeVisible)
    {
    	if(giftPhoneRetypePicker.hasFocus())
    	{
    		if (giftPhonePicker.validate()  && giftPhoneRetypePicker.validate()) {
    			giftPhoneRetypePicker.setVisibility(View.GONE);
    			giftPhoneRetypePicker.clearText();
    			
    		}
    	}
    	else
    	{
    		if(giftPhonePicker.validate())
    		{
    			if (giftPhoneRetypePicker.getVisibility() == View.GONE) {
    				giftPhoneRetypePicker.setVisibility(View.VISIBLE);
    				if(openIfRetypeShouldBeVisible)
    				{
    					giftPhoneRetypePicker.requestFocus();
    				}
    			} else  {
    				if(!giftPhoneRetypePicker.getValue().equals(""))
    				{
    					boolean validationResult = giftPhoneRetypePicker.validate();
    					if (validationResult) {
    						giftPhoneRetypePicker.setVisibility(View.GONE);
    						giftPhoneRetypePicker.clearText();
    					}
    				}
    			}
    		}else
    		{
    			if(giftPhoneRetypePicker.getVisibility() != View.GONE)
        		{
    				giftPhoneRetypePicker.setVisibility(View.GONE);
        			giftPhoneRetypePicker.clearText();
        		}
    		}
    	}
    }
    
    /**
     * Email version of updateGiftPhoneVisibility, with one difference: the retype field appears
     * only for a non-empty, valid address.
     */
    private void updateGiftEmailVisibility(boolean openIfRetypeShouldBeVisible)
    {
    	if(giftEmailRetypeInput.hasFocus())
    	{
    		if (giftEmailInput.validate() &&  giftEmailRetypeInput.validate()) {
    			giftEmailRetypeInput.setVisibility(View.GONE);
    			giftEmailRetypeInput.clearText();
    			
    		}
    	}
    	else
    	{
    		// The empty check matters because the email field has no mandatory validator, so an
    		// empty value may validate; without the check an empty address would still open the
    		// retype field.
    		if(giftEmailInput.validate() && !(giftEmailInput.getValue().equals("")))
    		{
    			if (giftEmailRetypeInput.getVisibility() == View.GONE) {
    				giftEmailRetypeInput.setVisibility(View.VISIBLE);
    				if(openIfRetypeShouldBeVisible)
    				{
    					giftEmailRetypeInput.requestFocus();
    				}
    			} else  {
    				if(!giftEmailRetypeInput.getValue().equals(""))
    				{
    					boolean validationResult = giftEmailRetypeInput.validate();
    					if (validationResult) {
    						giftEmailRetypeInput.setVisibility(View.GONE);
    						giftEmailRetypeInput.clearText();
    					}
    				}
    			}
    		}else
    		{
    			if(giftEmailRetypeInput.getVisibility() != View.GONE)
        		{
    				giftEmailRetypeInput.setVisibility(View.GONE);
    				giftEmailRetypeInput.clearText();
        		}
    		}
    	}
    }
    
    
    /**
     * Throws a RuntimeException when fewer than two entries are given. It converts only the first
     * two, as self and gift, and marks the first one as selected.
     */
    private static ArrayList<ComboItem> buildComboItems(List<ComboOutputData> comboOutputDataDataList) {
		if (comboOutputDataDataList == null || comboOutputDataDataList.size() < 2) {
			throw new RuntimeException("length for comboOutputDataDataList is not valid!");
		}
		ArrayList<ComboItem> comboItems = new ArrayList<ComboItem>();
		for (int i = 0; i < 2; i++) {
			ComboItem comboItem = new ComboItem();
			comboItem.setDisplayName(comboOutputDataDataList.get(i).displayName);
			comboItem.setDisplayValue(comboOutputDataDataList.get(i).displayValue);
			comboItems.add(comboItem);
		}
		comboItems.get(0).setSelectedItem(true);
		return comboItems;
	}
    
    /**
     * Throws when the list is null or shorter than size. It uses packetExplanation as both display
     * name and value, so a selection is tied to its row only by index.
     */
    private static ArrayList<ComboItem> buildPriceItems(List<ITunesCodePriceMobileOutput> priceList, int size) {
		if (priceList == null || priceList.size() < size) {
			throw new RuntimeException("length for comboOutputDataDataList is not valid!");
		}
		ArrayList<ComboItem> comboItems = new ArrayList<ComboItem>();
		for (int i = 0; i < size; i++) {
			ComboItem comboItem = new ComboItem();
			comboItem.setDisplayName(priceList.get(i).packetExplanation);
			comboItem.setDisplayValue(priceList.get(i).packetExplanation);
			comboItems.add(comboItem);
		}
		return comboItems;
	}
    
    /**
     * Returns null when no price is checked (index below zero); otherwise the row at the same
     * index in priceList.
     */
    final ITunesCodePriceMobileOutput getSelectedPriceOutput() {
    	int selectedIndex = priceSelector.getSelectedIndex();
    	   		
		if(selectedIndex >= 0)
			return entryOutput.itunesCodeContainer.priceList.get(priceSelector.getSelectedIndex());
	
		return null;
	}
    
    /**
     * Returns true only for an account or card with enough funds. Any other object, including
     * null, returns false without touching the error. The price is the manual amount or the row's
     * loadPrice, and a missing price also returns false. For example, a balance of 100.00 against
     * a price of 150.00 leaves -50.00, which shows the insufficient-balance error and returns
     * false; a price of 100.00 leaves 0 and passes.
     */
    private boolean checkAccountBalance(Object selectedAccountCard){
		if(!(selectedAccountCard instanceof TransAccountMobileOutput) && !(selectedAccountCard instanceof TransCardMobileOutput)){
			return false;
		}
		
		// Returns false when the selector holds nothing and no price row is checked.
		if(accountSelector.getDataObject() == null && getSelectedPriceOutput() == null) {
			return false;
		}
		
		BigDecimal remaining = null;
		BigDecimal price = null;
		if(!manualEntered)
		{
			ITunesCodePriceMobileOutput priceOutput = getSelectedPriceOutput();
			price = priceOutput == null ? null : priceOutput.loadPrice;
		}
		else
		{
			price = amountView.getAmount();
		}
		
		if(price == null)
			return false;
		
		if(selectedAccountCard instanceof TransAccountMobileOutput){
			remaining = ((TransAccountMobileOutput) selectedAccountCard).balance.subtract(price);
		}else{
			// Cards are checked against cardAvailableLimit instead of balance.
			remaining = ((TransCardMobileOutput) selectedAccountCard).cardAvailableLimit.subtract(price);
		}
		
		if(remaining.compareTo(BigDecimal.ZERO) < 0){
			accountSelector.showError(getResources().getString(R.string.common_insufficient_balance));
		}else{
			accountSelector.hideError();
		}
		return (remaining.compareTo(BigDecimal.ZERO) >= 0);
	}
    
    /**
     * Returns None both when nothing is selected and when the selected object is neither an
     * account nor a card.
     */
    private AccountTypeEnum getAccountType(){
		Object obj = accountSelector.getDataObject();
		if(obj != null){
			if(obj instanceof TransAccountMobileOutput){
				return AccountTypeEnum.Account;
			}
			if(obj instanceof TransCardMobileOutput){
				return AccountTypeEnum.Card;
			}
		}
		return AccountTypeEnum.None;
	}

	/**
	 * Applies the segment index and the new data source from the selector event, then rechecks the
	 * balance for the new selection so that the error shown matches it.
	 */
	@Override
	public final void onEvent(AccountSelectorView accountSelectorView,
			Object selectedAccountCard, int selectedSegmentIndex,
			Object selectableAccountsCards, List<Integer> nonSelectableRowIndexes) {

		accountSelectorView.setSelectedIndex(selectedSegmentIndex);
		if(selectableAccountsCards != null){
			accountSelectorView.setDataSource(selectableAccountsCards);
		}
		if (selectedAccountCard != null) {
			checkAccountBalance(selectedAccountCard);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The gift fields' retype visibility is refreshed for whichever gift field holds focus,
		// before the result is handled.
		if(giftPhonePicker.hasFocus() || giftPhoneRetypePicker.hasFocus())
		{
			updateGiftPhoneVisibility(false);
		}
		if(giftEmailInput.hasFocus() || giftEmailRetypeInput.hasFocus())
		{
			updateGiftEmailVisibility(false);
		}
		// 200: contact picker request
		if ((resultCode == Activity.RESULT_OK)&& 200 == requestCode) {
			// A contact picked for the main phone field hides and clears any open retype entry,
			// because that entry was made for the previous number.
			giftPhonePicker.setPickedContact(this, data);
			if(giftPhoneRetypePicker.getVisibility() == View.VISIBLE)
			{
				giftPhoneRetypePicker.setVisibility(View.GONE);
				giftPhoneRetypePicker.clearText();
			}
		}
	}
	
}
