/*
 * Entry page that records a card as a saved card, with two kinds chosen from a two-item radio
 * group: the first kind (radio0) takes card number, owner name, description and nickname, the
 * second (radio1) takes only card number and a record name. applySavedData must run before
 * createContentView and onLayoutReady, because both read output to decide whether a corporate user
 * starts on the second kind. The checked-change listener switches kinds; for corporate users each
 * switch first calls the entry service, and only a successful call runs showOtherBankFields or
 * showOtherGarantiFields, which set isOtherBankCard and adjust the fields. onSubmit then uses
 * isOtherBankCard to pick the input object and confirm URL, and getTrackingPages reports the
 * checked radio value for both confirm pages.
 */
package com.solrotro.pfm.activity.trans.payments.recordedothercards;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.widget.CardNumberInputView;
import com.solrotro.android.widget.DescriptionMessageInputView;
import com.solrotro.android.widget.EFTReceiverNameSurnameInputView;
import com.solrotro.android.widget.RadioButtonView;
import com.solrotro.android.widget.SimpleInputView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.payments.recordedcards.RecordedCardAddNewRecordEntryMobileInput;
import com.solrotro.pfm.input.payments.recordedcards.RecordedOtherBanksCardOperationsConfirmMobileInput;
import com.solrotro.pfm.input.payments.recordedcards.RecordedOthersGarantiCardAddConfirmMobileInput;
import com.solrotro.pfm.output.payments.recordedcards.RecordedCardAddNewRecordEntryMobileOutput;
import com.solrotro.utils.omniture.common.Value;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.core.AccountDetailNavigator;
import app.core.ActivityTracker;
import app.core.AlphanumericValidator;
import app.core.IntValued;
import app.core.RecordedCardEntryRequest;
import app.core.SessionManager;
import app.core.Validator;
import app.core.TrackingPage;
import app.core.TrackingParameter;
import java.util.List;

public class RecordedOtherBanksCardAddNewRecordEntryActivity extends BaseTransactionEntryActivity
{
	/**
	 * Compared case-insensitively in the listener with the tag of the checked view to tell which
	 * option was chosen; any other tag is ignored.
	 */
	private final static String OTHER_BANK_CARD_TAG = "radio0";
    private final static String OTHER_GARANTI_CARD_TAG = "radio1";
    /**
     * Sent as fromAddOtherBankRecord in the corporate service call: H when switching to the second
     * kind, E when switching back to the first.
     */
    private final static String OTHER_GARANTI_CARD_TO_BE_READ_LATER = "H";
    private final static String OTHER_GARANTI_CARD_TO_BE_READ_IMMEDIATELY = "E";
    
    /**
     * Set in applySavedData; a corporate user whose otherBankType is false starts on the second
     * kind.
     */
    private RecordedCardAddNewRecordEntryMobileOutput output;
    
    private LinearLayout rootLayout;
    private CardNumberInputView cardNumberInput;
    private SimpleInputView nickNameInput;
    private EFTReceiverNameSurnameInputView cardOwnerNameInput;
    private DescriptionMessageInputView descriptionInput; 
    private RadioButtonView radioButtonView;
    
    /**
     * Read only by onSubmit to choose the input and URL. It is changed only by showOtherBankFields
     * and showOtherGarantiFields, so for corporate users it changes only after the service call
     * succeeds.
     */
    private boolean isOtherBankCard = true;
    
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        ActivityTracker.INSTANCE.setActive(this, true);
    }

    @Override
    public final void applySavedData(final BaseOutputBean result, final BaseOutputBean otherResult)
    {
        // The saved result must be a RecordedCardAddNewRecordEntryMobileOutput or this cast
        // throws; it is stored here because createContentView and onLayoutReady dereference it.
        this.output = (RecordedCardAddNewRecordEntryMobileOutput) result;    	
    }

    @Override
    public final void onLayoutReady(Bundle savedInstanceState)
    {
        super.onLayoutReady(savedInstanceState);        
        // createContentView has already pre-selected the second item under this same condition,
        // but without firing the listener. This call sets isOtherBankCard and the field layout to
        // match, and because the condition implies a corporate user, it always goes through the
        // service call.
        if (SessionManager.getInstance().currentUserInfo.corporate && !output.otherBankType) 
        {
            onGarantiCardSelected();
        }
    }
    
    @Override
    public final View createContentView()
    {
        this.rootLayout = new LinearLayout(this);
        View.inflate(this, R.layout.transaction_other_banks_card_add_new_record, this.rootLayout);
        // Reset to the first kind on every rebuild so the flag matches the first item's default
        // selection.
        isOtherBankCard = true;
        this.radioButtonView = (RadioButtonView) this.rootLayout.findViewById(R.id.radioButtonView);
        
        ArrayList<ComboItem> radioButtonItems = new ArrayList<ComboItem>();
        
        ComboItem otherBankCardItem = new ComboItem();
        otherBankCardItem.setDisplayName(getResources().getString(R.string.other_bank_card));
        otherBankCardItem.setDisplayValue("0");
        otherBankCardItem.setSelectedItem(true);
        
        ComboItem otherGarantiCardItem = new ComboItem();
        otherGarantiCardItem.setDisplayName(getResources().getString(R.string.other_garanti_card));
        otherGarantiCardItem.setDisplayValue("1");
        
        // Example: a corporate user with otherBankType false gets the second item checked;
        // non-corporate users, or otherBankType true, keep the first item checked.
        if (SessionManager.getInstance().currentUserInfo.corporate && !output.otherBankType) {
        	otherBankCardItem.setSelectedItem(false);
        	otherGarantiCardItem.setSelectedItem(true);
        }

        radioButtonItems.add(otherBankCardItem);
        radioButtonItems.add(otherGarantiCardItem);
        
        this.radioButtonView.setDataObject(radioButtonItems);
        // The listener is attached only after setDataObject, so the initial selection does not
        // trigger a service call or field change.
        this.radioButtonView.setOnCheckChangedListener(this.checkedChangeListener);
        
        this.cardNumberInput = (CardNumberInputView) this.rootLayout.findViewById(R.id.cardNumberInputView);
        
        this.cardOwnerNameInput = (EFTReceiverNameSurnameInputView) this.rootLayout.findViewById(R.id.creditCardOwnerInputView);
        this.cardOwnerNameInput.addValidator(new Validator(getResources().getString(R.string.please_enter)));
        this.cardOwnerNameInput.setMaxLength(35);
        
        this.descriptionInput = (DescriptionMessageInputView) this.rootLayout.findViewById(R.id.descriptionInputView);
        this.descriptionInput.setMaxLength(43);
        
        // Nickname starts with a required check and an alphanumeric check. Both show-fields
        // methods clear and re-add these validators, keeping the required check and changing only
        // the alphanumeric error message.
        this.nickNameInput = (SimpleInputView) this.rootLayout.findViewById(R.id.recordNameInputView);
        this.nickNameInput.addValidator(new Validator(getResources().getString(R.string.please_enter)));
        this.nickNameInput.addValidator(new AlphanumericValidator(getResources().getString(R.string.money_transfer_text_error)));
        this.nickNameInput.setMaxLength(20);
        
        return this.rootLayout;
    }

    @Override
    public final void onSubmit()
    {
        // super.onSubmit runs before any input is built.
        super.onSubmit();
        
        // First kind: all four fields go to the recordedotherscardadd confirm URL. Second kind:
        // only the card number and the nickname (as recordName) go to the recordedgaranticardadd
        // confirm URL.
        if (isOtherBankCard)
        {
            RecordedOtherBanksCardOperationsConfirmMobileInput input = new RecordedOtherBanksCardOperationsConfirmMobileInput();
            input.cardNumber = this.cardNumberInput.getValue();
            input.cardOwnerName = this.cardOwnerNameInput.getValue();
            input.textfieldAciklama = this.descriptionInput.getValue();
            input.nickName = this.nickNameInput.getValue();
            new AccountDetailNavigator(new WeakReference<>(this)).launchConfirmPage("cs//pymnt/recordedotherscardadd/confirm", null, input, null, null, null, true);
            // Stops the method here so the second-kind input is not also built and launched.
            return;
        }
        RecordedOthersGarantiCardAddConfirmMobileInput input = new RecordedOthersGarantiCardAddConfirmMobileInput();
        input.cardNumber = this.cardNumberInput.getValue();
        input.recordName = this.nickNameInput.getValue();
        new AccountDetailNavigator(new WeakReference<>(this)).launchConfirmPage("cs//pymnt/recordedgaranticardadd/confirm", null, input, null, null, null, true);
    }

    @Override
    public final IntValued getHowToType() 
    {
        return HowToType.HOW_TO_TYPE_RECORDED_CARD_ADD;
    }

	@Override
	public final List<TrackingPage> getTrackingPages() 
	{
		// Builds two tracking pages, one per confirm ok URL. Each carries the checked radio value
		// under the typology eVar key.
		List<TrackingPage> pages = new ArrayList<TrackingPage>();
        
        TrackingParameter.Builder builder = new TrackingParameter.Builder();
        builder.key = Value.Evar.TYPOLOGY.getName();
        // Read when this method is called, so the value reflects whichever option is checked at
        // that moment.
        builder.value = this.radioButtonView.getValue();
        TrackingParameter rule = new TrackingParameter(builder);
        
        TrackingPage cardConfirmPage = new TrackingPage("cs//pymnt/recordedotherscardadd/ok");
        // fullKey is the page name followed by the key, for example
        // "cs//pymnt/recordedotherscardadd/ok" plus the typology key.
        rule.fullKey = cardConfirmPage.pageName + rule.key;
        cardConfirmPage.parameters.add(rule);
        pages.add(cardConfirmPage);
        
        TrackingPage accountConfirmPage = new TrackingPage("cs//pymnt/recordedgaranticardadd/ok");
        // A second TrackingParameter is built from the same builder, so each page gets its own
        // object and fullKey. Without it, the second page would overwrite the first page's
        // fullKey.
        TrackingParameter accountRule = new TrackingParameter(builder);
        accountRule.fullKey = accountConfirmPage.pageName + accountRule.key;
        accountConfirmPage.parameters.add(accountRule);
        pages.add(accountConfirmPage);
        
        return pages;
	}
    
	@Override
    public void onDestroy() 
    {
        super.onDestroy();
        ActivityTracker.INSTANCE.setActive(this, false);
    }
	
    RadioGroup.OnCheckedChangeListener checkedChangeListener = new RadioGroup.OnCheckedChangeListener()
    {
        @Override
        public final void onCheckedChanged(final RadioGroup radioGroup, final int itemId)
        {
            // The event is passed to AppConnectInternal first. The checked view's tag is then cast
            // to String, so each radio child is expected to carry a String tag.
            AppConnectInternal.collectOnCheckedChangeEvents(radioGroup, itemId);
            View view = radioGroup.findViewById(itemId);
            if (((String) AppConnectInternal.getTag(view)).equalsIgnoreCase(OTHER_BANK_CARD_TAG))
            {
            	// Corporate users switch to the first kind only after the entry service succeeds;
            	// other users switch immediately without a call.
            	if (SessionManager.getInstance().currentUserInfo.corporate) 
            	{
            		RecordedCardAddNewRecordEntryMobileInput input = new RecordedCardAddNewRecordEntryMobileInput();
            		// Same request shape as onGarantiCardSelected, differing only in the E flag
            		// value.
            		input.recordTypeRequest = false;
            		input.fromAddOtherBankRecord = OTHER_GARANTI_CARD_TO_BE_READ_IMMEDIATELY;
            		new ServiceLauncher(new WeakReference<>(RecordedOtherBanksCardAddNewRecordEntryActivity.this)).launch(input, 
            				new RecordedCardEntryRequest(),
            				new ServiceLauncher.SuccessCallback() 
            				{
								@Override
								public void onSuccess(BaseOutputBean result) {
									showOtherBankFields();
								}
            				},
            				new ServiceLauncher.ErrorCallback() 
            				{
								// On failure the fields and isOtherBankCard stay as they were. The
								// listener is detached while the selection is reverted so the
								// revert does not start another service call, then it is
								// reattached.
								@Override
								public void onError(ErrorOutput errorOutput) {
									// Switch the selection back without triggering this listener again
            	            		RecordedOtherBanksCardAddNewRecordEntryActivity.this.radioButtonView.setOnCheckChangedListener(null);
		            				RadioButtonView radioButtonView = RecordedOtherBanksCardAddNewRecordEntryActivity.this.radioButtonView;
		    	    				// The child at index 2 is checked only when the group has more
		    	    				// than two children; otherwise the selection is left
		    	    				// unchanged.
		    	    				if (radioButtonView.radioGroup.getChildCount() > 2)
		    	    				{
		    	    					RadioGroup radioGroup = radioButtonView.radioGroup;
		    	    					radioGroup.check(radioGroup.getChildAt(2).getId());
		    	    				}
            	            		RecordedOtherBanksCardAddNewRecordEntryActivity.this.radioButtonView.setOnCheckChangedListener(RecordedOtherBanksCardAddNewRecordEntryActivity.this.checkedChangeListener);
								}
            				},
            				ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
					} 
            	else 
            	{
            		showOtherBankFields();
            	}
            }
            else if (((String) AppConnectInternal.getTag(view)).equalsIgnoreCase(OTHER_GARANTI_CARD_TAG))
            {
            	onGarantiCardSelected();
            }
        }
    };
    
    /**
     * Package-private so the listener's success callback can call it. It shows the owner and
     * description fields again, but their earlier text stays cleared. The nickname validators are
     * cleared before being re-added, so repeated switches do not stack them.
     */
    final void showOtherBankFields() 
    {
    	isOtherBankCard = true;
        this.cardOwnerNameInput.setVisibility(View.VISIBLE);
        this.descriptionInput.setVisibility(View.VISIBLE);
        this.nickNameInput.clearValidators();
        this.nickNameInput.addValidator(new Validator(getResources().getString(R.string.please_enter)));
        this.nickNameInput.addValidator(new AlphanumericValidator(getResources().getString(R.string.money_transfer_text_error)));
    }
    
    /**
     * Runs on a second-kind check and from onLayoutReady. For corporate users it calls the entry
     * service with the H flag and shows the second-kind fields only on success.
     */
    private void onGarantiCardSelected()
    {
    	if (SessionManager.getInstance().currentUserInfo.corporate) 
    	{
            RecordedCardAddNewRecordEntryMobileInput input = new RecordedCardAddNewRecordEntryMobileInput();
    		input.recordTypeRequest = false;
    		input.fromAddOtherBankRecord = OTHER_GARANTI_CARD_TO_BE_READ_LATER;
    		new ServiceLauncher(new WeakReference<>(RecordedOtherBanksCardAddNewRecordEntryActivity.this)).launch(input, 
            new RecordedCardEntryRequest(), 
            new ServiceLauncher.SuccessCallback() {
            	@Override
            	public void onSuccess(BaseOutputBean result) {
            		 showOtherGarantiFields();
            	}
            }, 
            new ServiceLauncher.ErrorCallback() {

				@Override
				public void onError(ErrorOutput errorOutput) {
					// Switch the selection back without triggering the listener again
            		RecordedOtherBanksCardAddNewRecordEntryActivity.this.radioButtonView.setOnCheckChangedListener(null);
    				RadioButtonView radioButtonView = RecordedOtherBanksCardAddNewRecordEntryActivity.this.radioButtonView;
    				// On error it returns to the first child whenever the group has any children,
    				// with the listener detached so the revert does not loop back into a service
    				// call.
    				if (radioButtonView.radioGroup.getChildCount() > 0)
    				{
    					RadioGroup radioGroup = radioButtonView.radioGroup;
    					radioGroup.check(radioGroup.getChildAt(0).getId());
    				}
            		RecordedOtherBanksCardAddNewRecordEntryActivity.this.radioButtonView.setOnCheckChangedListener(RecordedOtherBanksCardAddNewRecordEntryActivity.this.checkedChangeListener);
				}
            }, 
            ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
		} 
    	else 
    	{
    		showOtherGarantiFields();
    	}
    }
    
    /**
     * The owner and description texts are cleared before the fields are hidden, so switching back
     * shows them empty. The nickname keeps its required check, but its alphanumeric check uses a
     * different error message.
     */
    private void showOtherGarantiFields() 
    {
    	isOtherBankCard = false;
        this.cardOwnerNameInput.clearText();
        this.descriptionInput.clearText();
        this.cardOwnerNameInput.setVisibility(View.GONE);
        this.descriptionInput.setVisibility(View.GONE);
        this.nickNameInput.clearValidators();
        this.nickNameInput.addValidator(new Validator(getResources().getString(R.string.please_enter)));
        this.nickNameInput.addValidator(new AlphanumericValidator(getResources().getString(R.string.err_msg_only_numeric_and_alfanumeric_input_allowed)));
    }
}
