/*
 * Runs the entry screen for an OGS payment: it shows the product's account code and plate, lets
 * the user pick a source account or card and enter an amount in TL, checks the amount against that
 * source's available funds, then sends the entry to a service and opens the confirmation page with
 * its result. applySavedData stores the two service outputs that createContentView and
 * populateAccounts later read, so labels and the selector are only filled if it has run first.
 * When the user has no usable account, populateAccounts registers an "ADD" header button instead,
 * and onHeaderButtonClicked routes that button to account opening.
 */
package com.solrotro.pfm.activity.trans;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.beans.SingleAccountInfo;
import com.solrotro.android.common.pageinitializationparameters.CurrentAccountOpenPageInitializationParameters;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.AccountSelectorView;
import com.solrotro.android.widget.AmountView;
import com.solrotro.android.widget.PrefilledLabelListView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.payments.hgs.OgsPaymentEntryInput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;
import com.solrotro.pfm.output.common.SectionListItem;
import com.solrotro.pfm.output.payments.hgs.KgsogsProductListMobileOutput;
import com.solrotro.pfm.output.payments.hgs.OgsPaymentConfirmOutput;
import com.solrotro.pfm.output.payments.hgs.OgsPaymentEntryMobileOutput;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;

import app.core.EmptyStateModel;
import app.core.ActivityHelper;
import app.core.AccountDetailNavigator;
import app.core.IntValued;
import core.NavigationTarget;
import app.core.OgsPaymentConfirmBinding;
import app.core.RowTypeConstants;
import app.core.SessionManager;

public class OgsPaymentActivity extends BaseTransactionEntryActivity{ 

    
    
    private AccountSelectorView accountSelector;
    private AmountView amountView;
    private PrefilledLabelListView labelListView; 
    private LayoutInflater inflater;
    private ViewGroup rootView;
    private boolean initialFlag = true;
    //services
    private OgsPaymentEntryMobileOutput entryOutput;
    /**
     * Starts as an empty instance so createContentView can read its fields even before
     * applySavedData replaces it; a null second result passed to applySavedData would still
     * overwrite it with null.
     */
    KgsogsProductListMobileOutput productListOutput = new KgsogsProductListMobileOutput();
 
	@Override
	public IntValued getHowToType() {
		return HowToType.HowToTypeOGS;
	}

	@Override
	public void applySavedData(BaseOutputBean result1, BaseOutputBean result2) {
        // Both casts throw ClassCastException if the results arrive in the opposite order or are
        // of other types.
        this.entryOutput = (OgsPaymentEntryMobileOutput) result1;
        this.productListOutput = (KgsogsProductListMobileOutput) result2;
   
    }
 
	@Override
	public View createContentView() {
        inflater = (LayoutInflater)getSystemService( Context.LAYOUT_INFLATER_SERVICE);

        LayoutInflater viewInflator = LayoutInflater.from(this);
        ViewGroup layoutView = (ViewGroup) viewInflator.inflate(R.layout.activity_content_hgs_payment,null);
        labelListView=(PrefilledLabelListView) layoutView.findViewById(R.id.prefilledLabelListView);
        ArrayList<ComboItem> items = new ArrayList<ComboItem>();
		String ogsAccountCode=getResources().getString(R.string.ogsAccountCode); 
		String ogsPlateCode=getResources().getString(R.string.ogsPlateCode); 
		 
		items.add(new ComboItem(ogsAccountCode, productListOutput.technical_prdct_id) );
		// The plate text goes through ActivityHelper.separateLettersAndDigits before it is shown
		// as the second label.
		items.add(new ComboItem(ogsPlateCode, ActivityHelper.separateLettersAndDigits(productListOutput.plate_text)));
	  	// Turned off so long codes or plates can wrap over several lines.
	  	labelListView.setSingleLine(false);
	  	labelListView.addItems(items); 
		
		accountSelector = (AccountSelectorView) layoutView.findViewById(R.id.withdrawAccountSelector);
		amountView = (AmountView) layoutView.findViewById(R.id.transactionAmountView);
		
		amountView.setCurrency("TL"); 
		amountView.setCheckOnFocusChanged(false);
 
		this.rootView = layoutView;
        
        // Runs after accountSelector is found, since populateAccounts hands the account container
        // to it.
        populateAccounts();

        return rootView;
    }
      
    

    @Override
	protected void onBundleReady(Bundle bundle) {
        super.needChangeKey = true;
        
    }
	
    @Override
    protected void onPagePause() {
        // Applies only on phones: the window resizes for the keyboard and the keyboard starts
        // hidden when the page pauses.
        if (!GBApplication.isTablet()){
            getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
    }   
     
    @Override
    protected void onSubmit() {
        super.onSubmit();
         
  
        // Stays false unless the selection is an account or card, an amount is present, and the
        // funds cover that amount; any other case submits nothing.
        boolean checkResult = false;
        
       
        Object account =accountSelector.getDataObject(); 
        if((account instanceof TransAccountMobileOutput) || (account instanceof TransCardMobileOutput)){ 
			// The null checks repeat the ones below, so amount is non-null whenever this branch is
			// entered.
			if (this.accountSelector.getDataObject() != null && (this.amountView != null ? this.amountView.getAmount() : null) != null) {
				BigDecimal amount;
				if (this.amountView == null) {
					amount = null;
				}
				else {
					amount = this.amountView.getAmount();
				}
				if (amount != null) {
					BigDecimal subtract;
					// Accounts are checked against availableBalance and cards against
					// cardAvailableLimit. For example, a balance of 500 with an amount of 120
					// leaves 380 and passes, while an amount of 600 leaves -100, shows the balance
					// error and blocks the submit.
					if(account instanceof TransAccountMobileOutput){
						subtract = ((TransAccountMobileOutput) account).availableBalance.subtract(amount);
					}else{
						subtract = ((TransCardMobileOutput) account).cardAvailableLimit.subtract(amount);
					}
					
					// A remainder of exactly zero counts as enough funds, so paying the whole
					// balance is allowed.
					if (subtract.compareTo(BigDecimal.ZERO) < 0) {
						this.accountSelector.showError(this.getResources().getString(R.string.errorAccountAvailableBalance));
					}
					else {
						this.accountSelector.hideError();
					}
					checkResult = (subtract.compareTo(BigDecimal.ZERO) >= 0);
				}
			}
        }else{
        	checkResult = false;
        }
        
          
		if (checkResult) { 
 
        	OgsPaymentEntryInput ogsPaymentEntryInput = new OgsPaymentEntryInput();
        	// The amount is read again from the view, so it is the same value that passed the
        	// check above.
        	ogsPaymentEntryInput.textfieldamountOdemeTutari = amountView.getAmount();
        	
          
            // Only one of card or account is set on the input, which tells the service which kind
            // of source to debit.
            if (accountSelector.getDataObject() instanceof TransCardMobileOutput) {
            	ogsPaymentEntryInput.card = ((TransCardMobileOutput) accountSelector.getDataObject()).itemValue;
                
            } else {
                ogsPaymentEntryInput.account = ((TransAccountMobileOutput) accountSelector.getDataObject()).itemValue;  
            } 
 
	        AccountDetailNavigator accountDetailNavigator = new AccountDetailNavigator(new WeakReference<>(this));
	        OgsPaymentConfirmBinding entryOutputBinding = new OgsPaymentConfirmBinding();
	         
	        // On success the output is cast to OgsPaymentConfirmOutput and shown on the
	        // transaction confirm page under the paymentOgs row type; failures are left to the
	        // transaction-confirm error handling behaviour.
	        accountDetailNavigator.launch(ogsPaymentEntryInput, entryOutputBinding, new ServiceLauncher.SuccessCallback() {
                
                @Override
                public void onSuccess(BaseOutputBean baseOutputBean) {

                	OgsPaymentConfirmOutput confirmOutput = (OgsPaymentConfirmOutput) baseOutputBean;
                    // A fresh navigator is built on a weak reference to this activity inside the
                    // callback, rather than reusing the outer one.
                    AccountDetailNavigator accountDetailNavigator = new AccountDetailNavigator(new WeakReference<>(OgsPaymentActivity.this));
                    accountDetailNavigator.openTransactionConfirm(RowTypeConstants.paymentOgs, confirmOutput);
                 }
            }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
		}
	}
	
	@Override
    public SingleAccountInfo getSingleAccountInfo() {
        // Only a bank account produces account info, carrying the current amount; when a card or
        // nothing is selected this returns null.
        if (accountSelector.getDataObject() instanceof TransAccountMobileOutput) {
            SingleAccountInfo singleAccountInfo = new SingleAccountInfo((TransAccountMobileOutput) accountSelector.getDataObject(), amountView.getAmount(), null, false, null, false);
            return singleAccountInfo;
        } else {
            return null;
        }
    }
	

    @Override
    public EmptyStateModel getContentConfig() {
        // Corporate users get the hgsOdeme title with no add-account option, while other users get
        // hgsOdemeNav and showAddAccount set; both use hasNoAvailableAccount from entryOutput, so
        // entryOutput must already be set.
        if (SessionManager.getInstance().currentUserInfo.corporate) {
            return new EmptyStateModel(entryOutput.hasNoAvailableAccount, R.string.hgsOdeme, R.drawable.icon_actionbar_header_odeme, true);
        } else {
            EmptyStateModel config = new EmptyStateModel(entryOutput.hasNoAvailableAccount, R.string.hgsOdemeNav, R.drawable.icon_actionbar_header_odeme, true);
            config.showAddAccount = true;
            return config;
        }
    }
  
    
    /**
     * Turns the raw account and card lists from entryOutput into titled section items for the
     * selector, or sets up the add button when the user has none. It returns without doing
     * anything if entryOutput was never set.
     */
    private void populateAccounts() {
        if (entryOutput == null) {
            return;
        }

        // check if user has no account
        if (entryOutput.hasNoAvailableAccount) {
            if (!SessionManager.getInstance().currentUserInfo.corporate) {                           // corporate users get no add button

                // The toolbar menu is cleared before the single "ADD" button is put into
                // headerButtons, so that button is all it offers.
                clearToolbarMenu();
                BaseActivity.HeaderButton headerButton = new BaseActivity.HeaderButton();
                headerButton.tag = "ADD";
                headerButton.iconResId = R.drawable.icon_actionbar_add;
                // The "ADD" tag here must match the tag tested in onHeaderButtonClicked.
                headerButtons.put("ADD", headerButton);
            }
        }

        // if user has at least one account
        else {
            // parse account part
            if (entryOutput.accountsAndCardsContainer != null && entryOutput.accountsAndCardsContainer.accountContainer != null) {           // If user has account parse account part of the input and assign it to sectionTransAccount
                // The section list is created anew on each call, so running this again replaces
                // the items rather than appending duplicates.
                entryOutput.accountsAndCardsContainer.accountContainer.sectionTransAccount = new ArrayList<SectionListItem>();
                entryOutput.accountsAndCardsContainer.accountContainer.sectionTitle = getResources().getString(R.string.hesaplarim);
                
                // When accountContainer is present, transAccounts must be non-null, since its size
                // is read with no check.
                for (int i = 0; i < entryOutput.accountsAndCardsContainer.accountContainer.transAccounts.size(); i++) {
                    TransAccountMobileOutput itemInput = entryOutput.accountsAndCardsContainer.accountContainer.transAccounts.get(i);
                    // Each item keeps its section title and a type string, which set it apart from
                    // the card items built below.
                    SectionListItem sectionItem = new SectionListItem(itemInput, entryOutput.accountsAndCardsContainer.accountContainer.sectionTitle, "TRANS_ACCOUNT_MOBILE_OUTPUT_TYPE");
                    entryOutput.accountsAndCardsContainer.accountContainer.sectionTransAccount.add(sectionItem);
                }
            }

            // parse card part
            if (entryOutput.accountsAndCardsContainer != null && entryOutput.accountsAndCardsContainer.cardContainer != null) {               // if user has at least one credit card parse card part of the input and assign it to sectionTransCards
                entryOutput.accountsAndCardsContainer.cardContainer.sectionTransCards = new ArrayList<SectionListItem>();
                entryOutput.accountsAndCardsContainer.cardContainer.sectionTitle = getResources().getString(R.string.kredikartlarim);
                // Like the account loop, this requires transCards to be non-null whenever
                // cardContainer is present.
                for (int i = 0; i < entryOutput.accountsAndCardsContainer.cardContainer.transCards.size(); i++) {
                    TransCardMobileOutput itemInput = entryOutput.accountsAndCardsContainer.cardContainer.transCards.get(i);
                    SectionListItem sectionItem = new SectionListItem(itemInput, entryOutput.accountsAndCardsContainer.cardContainer.sectionTitle, "TRANS_CARD_MOBILE_OUTPUT_TYPE");
                    entryOutput.accountsAndCardsContainer.cardContainer.sectionTransCards.add(sectionItem);
                }
            }

            // assign account and card lists to account selector and show it
            accountSelector.setAccountCardContainer(entryOutput.accountsAndCardsContainer, RowTypeConstants.paymentOgs);
        }
    }
    
    @Override
    protected void onHeaderButtonClicked(String tag) {
        super.onHeaderButtonClicked(tag);

        // "ADD" opens the current-account opening page, flagged as coming from an inquiry with
        // origin "FROM_PAYMENTS". The request code is looked up with the same path string, so both
        // must stay identical.
        if ("ADD".equals(tag)) {
           
        		CurrentAccountOpenPageInitializationParameters params = new CurrentAccountOpenPageInitializationParameters();
        		params.isFromInQuiry = true; 
        		params.whereFrom = "FROM_PAYMENTS";
             
    			new AccountDetailNavigator(new WeakReference<>(this)).navigateToPage(  
                		"cs//appl/currentAccountopen/entryfromheader",  
                		null,
                		params,
                		NavigationTarget.findRequestCode("cs//appl/currentAccountopen/entryfromheader"));
            
        } 
    }
  
}
