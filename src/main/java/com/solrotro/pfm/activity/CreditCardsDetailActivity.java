/*
 * Shows the detail page for one card, picked from saved page data or, when opened from a
 * notification, loaded by a service call. applySavedData fills either the credit card fields
 * (transCardOutput, cardDetailOutput, packageOutput) or the debit and prepaid fields from a
 * comparison page output. onBundleReady and createContentView then read whichever field is set.
 * onBundleReady uses it to choose a header title, and createContentView puts the card into
 * SessionStore and attaches the matching fragment. The credit card fragment calls back through the
 * CardDetailActions methods. Most of them build a service input keyed by the card's itemValue and
 * pass it, with a route key, to an AccountDetailNavigator or ServiceLauncher to open another page.
 */
package com.solrotro.pfm.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.ClipboardManager;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solrotro.activity.accountsandproducts.igaranticards.DebitCardDetailFragment;
import com.solrotro.activity.accountsandproducts.igaranticards.PrepaidCardDetailFragment;
import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.CardDebtPaymentCustomArgForPoseidon;
import com.solrotro.android.common.pageinitializationparameters.CardDebtPaymentPageInitializationParameters;
import com.solrotro.android.common.pageinitializationparameters.CardOperationsPageInitializationParameters;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.input.accountsandproducts.debitcards.DebitCardTransactionsMobileInput;
import com.solrotro.input.accountsandproducts.prepaidcardinputs.PrepaidCardActivityListMobileInput;
import com.solrotro.android.common.pageinitializationparameters.DebitCardOperationsPageInitializationParameters;
import com.solrotro.pageinitializationparameters.DebitPrepaidComparisionPageOutput;
import com.solrotro.pageinitializationparameters.PrepaidCardOperationsPageInitializationParameters;
import com.solrotro.pfm.activity.base.BaseAppStepActivity;
import com.solrotro.pfm.fragments.CreditCardDetailFragment;
import com.solrotro.pfm.input.accountsandproducts.CardDetailMobileInput;
import com.solrotro.pfm.input.accountsandproducts.CardPackageDetailInput;
import com.solrotro.pfm.input.accountsandproducts.FirmPackageTransactionsMobileInput;
import com.solrotro.pfm.input.accountsandproducts.FirmTransactionsMobileInput;
import com.solrotro.pfm.input.accountsandproducts.VirtualCardsLimitChangeEntryMobileInput;
import com.solrotro.pfm.input.accountsandproducts.postponeinstallmentcash.PostponeInstallmentCashEntryInput;
import com.solrotro.pfm.input.moneytransfers.card.VirtualCardMoneyTransferEntryMobileInput;
import com.solrotro.pfm.input.moneytransfers.card.cashadvance.CashAdvanceInstallmentEntryMobileInput;
import com.solrotro.pfm.output.accountsandproducts.debitcards.CardListMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.CardDetailMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.CardDetailPoseidonCustomArgs;
import com.solrotro.pfm.output.accountsandproducts.CardPackageInfoWithTotalDebtMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.TransPrepaidCardMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.postponeinstallmentcash.PostponeInstallmentCashEntryInitializationContainer;
import com.solrotro.pfm.output.accountsandproducts.postponeinstallmentcash.PostponeInstallmentCashEntryMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.postponeinstallmentcash.PostponeInstallmentCashPastOperationsMobileContainerOutput;

import java.lang.ref.WeakReference;

import app.core.AccountDetailNavigator;
import core.CardDetailTask;
import core.CardPackageDetailTask;
import app.core.SessionStore;
import core.NavigationTarget;
import app.core.PostponeInstallmentExtras;
import app.core.SectionedAdapter;
import app.core.SubMenuItem;

/**
 * One activity serves three card kinds. Which one is shown depends only on which of
 * transCardOutput, atmCardOutput and prepaidCardOutput is non-null, checked in that order.
 */
public class CreditCardsDetailActivity extends BaseAppStepActivity implements CreditCardDetailFragment.CardDetailActions, SectionedAdapter.ItemEventListener {
	/**
	 * These are SessionStore keys and intent keys. They are not final, so any code can reassign
	 * them.
	 */
	public static String CREDIT_CARD_KEY      = "CREDIT_CARD";
    public static String DEBIT_CARD_KEY       = "DEBIT_CARD";
    public static String PREPAID_CARD_KEY     = "PREPAID_CARD";
    public static String TRIAL_FLAG_KEY       = "TRIAL_FLAG";
    public static String EARLY_PAYMENT_DATE_KEY = "EARLY_PAYMENT_DATE";
    public static String CURRENT_OR_FUTURE_BILLING_KEY = "CURRENT_OR_FUTURE_BILLING";
    public static String POSEIDON_CARD_KEY = "POSEIDON_CARD";
    
    /**
     * Root view inflated in createContentView and returned as the page content; fragment
     * transactions target R.id.fragment_container.
     */
    private ViewGroup layoutContainer;
    /**
     * Set only when applySavedData gets a null first bean. It carries the trial flag and either a
     * prepaid card or an ATM card.
     */
    private DebitPrepaidComparisionPageOutput comparisonOutput;
    /**
     * Set only when the second saved bean is a CardDetailPoseidonCustomArgs, and otherwise null.
     * It is still written to SessionStore under "PACKAGE_ITEM" either way.
     */
    CardDetailPoseidonCustomArgs packageOutput;
    /**
     * The credit card's detail output. onDebtPaymentClicked reads its isEasyCard and
     * earlyPaymentDate, and it is null on the comparison page path.
     */
    CardDetailMobileOutput cardDetailOutput;
    private boolean isTrial = false;
	/**
	 * The credit card shown. Every credit action handler dereferences it, so those handlers need
	 * this path to have filled it.
	 */
	TransCardMobileOutput transCardOutput = null;
	private CardListMobileOutput atmCardOutput = null;
	private TransPrepaidCardMobileOutput prepaidCardOutput = null;
    /**
     * Empty until onBundleReady, or the notification callback in createContentView, picks a string
     * resource.
     */
    String title = "";
    
    /**
     * All three fragments are created up front, but createContentView attaches at most one of them
     * to the container.
     */
    CreditCardDetailFragment creditCardFragment = new CreditCardDetailFragment();
    private DebitCardDetailFragment debitCardFragment = new DebitCardDetailFragment();
    private PrepaidCardDetailFragment prepaidCardFragment = new PrepaidCardDetailFragment();
    
    /**
     * A non-null first bean means the credit card path, and the second bean then decides where the
     * card comes from. A TransCardMobileOutput is used directly. A CardDetailPoseidonCustomArgs is
     * kept and its card field used. Anything else falls back to the detail output's selectedCard.
     */
    @Override
	public final void applySavedData(BaseOutputBean firstBaseOutputBean,
			BaseOutputBean secondBaseOutputBean) {
		if(firstBaseOutputBean != null){
			cardDetailOutput = (CardDetailMobileOutput) firstBaseOutputBean;
		    if (secondBaseOutputBean instanceof TransCardMobileOutput) {
	            transCardOutput = (TransCardMobileOutput) secondBaseOutputBean;
	        }else if (secondBaseOutputBean instanceof CardDetailPoseidonCustomArgs) {
	        	packageOutput = (CardDetailPoseidonCustomArgs) secondBaseOutputBean;
	        	transCardOutput = packageOutput.card;
	        }else{
	            transCardOutput = cardDetailOutput.selectedCard;
	        }
	    } else {
	    	// With a null first bean, the second must be a DebitPrepaidComparisionPageOutput;
	    	// another type throws ClassCastException, and null throws NullPointerException on the
	    	// next line.
	    	comparisonOutput = (DebitPrepaidComparisionPageOutput) secondBaseOutputBean;
            isTrial = comparisonOutput.isTrial;
            // Only one of the prepaid and ATM fields is filled, and the one left null steers the
            // fragment choice in createContentView.
            if (comparisonOutput.isPrepaidCard) {
            	prepaidCardOutput = comparisonOutput.prepaidCardParam;
            }else {
            	atmCardOutput = comparisonOutput.atmCardParam;
            }
	    }
	}

	/**
	 * The title checks follow the same order as createContentView: credit, then ATM, then prepaid.
	 * A virtual credit card gets its own title.
	 */
	@Override
	public final void onBundleReady(Bundle savedInstanceState) {
		// On the notification path no card is loaded yet, so the title stays empty here and is set
		// in the service callback instead.
		if (!fromNotification) {
            if (transCardOutput != null) {
                if (!transCardOutput.cardVirtualOrNot) {
                    title = getResources().getString(R.string.creditcards_activity_title);
                }else {
                    title = getResources().getString(R.string.virtual_creditcard_title);
                }
            }else if (atmCardOutput != null) {
                title = getResources().getString(R.string.title_ATMDetailPage);
            }else if (prepaidCardOutput != null) {
                title = getResources().getString(R.string.title_cep_kart_detail);
            }
        }
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		// The added item uses the view's own id as its item id.
		menu.add(0, v.getId(), 0, getResources().getString(R.string.copyIban));
		
		// The view's text is copied to the clipboard while the menu is being built, not when the
		// item is chosen. The view must therefore be a TextView, or the cast throws.
		TextView textView = (TextView) v;
		ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
		clipboard.setText(textView.getText());
	}

    /**
     * The card's itemValue goes in the service input, and the whole card object travels as the
     * next page's initialization parameters.
     */
    @Override
    public final void onMoneyTransferClicked() {
        VirtualCardMoneyTransferEntryMobileInput input = new VirtualCardMoneyTransferEntryMobileInput();
        input.card = transCardOutput.itemValue;
       
		AccountDetailNavigator accountDetailNavigator = new AccountDetailNavigator(
				new WeakReference<>(this));

        CardOperationsPageInitializationParameters cardOperationsPageInitializationParameters = new CardOperationsPageInitializationParameters(transCardOutput);
        accountDetailNavigator.launchServiceAndFinish("cs//crds/vcmt/entry", (BaseInputBean) input, (BaseOutputBean) cardOperationsPageInitializationParameters);
    }
    
	@Override
    public final void onChangeLimitClicked() {
		VirtualCardsLimitChangeEntryMobileInput input = new VirtualCardsLimitChangeEntryMobileInput();
		input.card = transCardOutput.itemValue;
       
		AccountDetailNavigator accountDetailNavigator = new AccountDetailNavigator(
				new WeakReference<>(this));

        CardOperationsPageInitializationParameters cardOperationsPageInitializationParameters = new CardOperationsPageInitializationParameters(transCardOutput);
        accountDetailNavigator.launchServiceAndFinish("cs//crds/limitexchange/entry", (BaseInputBean) input, (BaseOutputBean) cardOperationsPageInitializationParameters);
	}

    @Override
    public final void onCashAdvanceClicked() {
        CashAdvanceInstallmentEntryMobileInput cashAdvanceInstallmentEntryMobileInput = new CashAdvanceInstallmentEntryMobileInput();
        // Marks this as the first request of the cash advance installment entry flow.
        cashAdvanceInstallmentEntryMobileInput.firstRequest = true;
        cashAdvanceInstallmentEntryMobileInput.card = transCardOutput.itemValue;
        
        AccountDetailNavigator activityNavigator = new AccountDetailNavigator(
				new WeakReference<>(this));

        activityNavigator.launchServiceAndFinish("cs//crds/cashadvanceinst/entry", cashAdvanceInstallmentEntryMobileInput, transCardOutput);
    }

	/**
	 * On the notification path the empty container is returned at once, and the fragment is added
	 * later in the service callback. commitAllowingStateLoss is used so a commit after the
	 * activity state is saved does not throw IllegalStateException.
	 */
	@Override
	public final View createContentView() {
        layoutContainer = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.common_layout_for_one_pane_android_handset, null);
        
		if (fromNotification) {
			final CardDetailMobileInput input = new CardDetailMobileInput();
			// The notification instance id lets the CardDetailTask service find the card behind
			// the notification, since no saved card data exists on this path.
			input.setFromNtfctn(true);
			input.setNtfInstanceId(notificationInstanceId);

			AccountDetailNavigator accountDetailNavigator = new AccountDetailNavigator(
					new WeakReference<>(this));

			accountDetailNavigator.launch(
					input, new CardDetailTask(),
					new ServiceLauncher.SuccessCallback() {
						@Override
						public void onSuccess(BaseOutputBean result) {
					        if (fromNotification) {
					        	// The service result is taken as the card itself. The header title
					        	// is set here because onBundleReady skipped it on this path.
					        	transCardOutput = (TransCardMobileOutput)result;
					            if (transCardOutput != null) {
					                if (!transCardOutput.cardVirtualOrNot) {
					                    title = getResources().getString(R.string.creditcards_activity_title);
					                }else {
					                    title = getResources().getString(R.string.virtual_creditcard_title);
					                }
					                setHeaderTitle(title);
					            }
					        }
					        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
					        // The SessionStore entries are written before the fragment transaction
					        // runs, so the fragment can read them when it attaches. In this path
					        // cardDetailOutput and packageOutput hold whatever applySavedData left
					        // in them, and may be null.
					        SessionStore.put("CARD_DETAIL_OUTPUT", cardDetailOutput);
					        SessionStore.put("CARD_ITEM", transCardOutput);
					        SessionStore.put("PACKAGE_ITEM", packageOutput);
					        fragmentTransaction.replace(R.id.fragment_container, creditCardFragment).commitAllowingStateLoss();
						}
					}, null,
					ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
		} else {
				// If none of the three card fields is set, no fragment is committed and the
				// container stays empty.
				FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
	            if (transCardOutput != null) {
	                SessionStore.put("CARD_DETAIL_OUTPUT", cardDetailOutput);
	                SessionStore.put("CARD_ITEM", transCardOutput);
	                SessionStore.put("PACKAGE_ITEM", packageOutput);
	                fragmentTransaction.replace(R.id.fragment_container, creditCardFragment).commitAllowingStateLoss();
	            }else if (atmCardOutput != null) {
	                // Debit and prepaid cards use the class key constants, while the credit card
	                // path uses literal keys. The attached fragment must read the matching key.
	                SessionStore.put(DEBIT_CARD_KEY, atmCardOutput);
	                fragmentTransaction.replace(R.id.fragment_container, debitCardFragment).commitAllowingStateLoss();
	            }else if (prepaidCardOutput != null){
	                // The trial flag is stored next to the prepaid card so the prepaid fragment
	                // can read both.
	                SessionStore.put(TRIAL_FLAG_KEY, isTrial);
	                SessionStore.put(PREPAID_CARD_KEY, prepaidCardOutput);
	                fragmentTransaction.replace(R.id.fragment_container, prepaidCardFragment).commitAllowingStateLoss();
	            }
		}
        
        return layoutContainer;
	}
	
    /**
     * A card whose isPoseidonCard is true needs an extra service call for its package detail
     * before the debt payment entry opens. Other cards open it at once.
     */
    @Override
    // click logic of debt payment action item
    public final void onDebtPaymentClicked() {
    	if (transCardOutput.isPoseidonCard) {
			// you need to find card package detail info for poseidon type cards
			CardPackageDetailInput cardPackageDetailInput = new CardPackageDetailInput();
			cardPackageDetailInput.card = transCardOutput.itemValue;
			final AccountDetailNavigator accountDetailNavigator = new AccountDetailNavigator(
					new WeakReference<>(this));
			ServiceLauncher serviceLauncher = new ServiceLauncher(
					new WeakReference<>(this));

			serviceLauncher.launch(cardPackageDetailInput,
					new CardPackageDetailTask(), new ServiceLauncher.SuccessCallback() {
						@Override
						public void onSuccess(BaseOutputBean result) {
							CardPackageInfoWithTotalDebtMobileOutput cardPackageInfoWithTotalDebtMobileOutput = (CardPackageInfoWithTotalDebtMobileOutput) result;
							// currentOrFutureBilling stays "" unless the card detail marks an easy
							// card; then it takes earlyPaymentDate. If isEasyCard is false, "" is
							// passed on.
							String currentOrFutureBilling = "";
							if (cardDetailOutput.isEasyCard) {
								currentOrFutureBilling = cardDetailOutput.earlyPaymentDate;
							}

							// Package info with total debt, the card and the billing string are
							// bundled so the debt entry page gets all three at once.
							CardDebtPaymentCustomArgForPoseidon cardDebtPaymentCustomArgForPoseidon = new CardDebtPaymentCustomArgForPoseidon(cardPackageInfoWithTotalDebtMobileOutput, transCardOutput, currentOrFutureBilling);
							accountDetailNavigator.launchTransactionEntry("cs//pymnt/cards/debt/entry", cardDebtPaymentCustomArgForPoseidon);
						}
					}, null,
					ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    	}// end if
    	else {
    		// Same billing choice as the other branch, but only the card and billing string are
    		// passed because no package data is fetched.
    		String currentOrFutureBilling = "";
			if (cardDetailOutput.isEasyCard) {
				currentOrFutureBilling = cardDetailOutput.earlyPaymentDate;
			}
			CardDebtPaymentPageInitializationParameters cardDebtPaymentPageInitializationParameters = new CardDebtPaymentPageInitializationParameters(transCardOutput, currentOrFutureBilling);
			final AccountDetailNavigator accountDetailNavigator = new AccountDetailNavigator(
					new WeakReference<>(this));
			accountDetailNavigator.launchTransactionEntry("cs//pymnt/cards/debt/entry", cardDebtPaymentPageInitializationParameters);
    	}// end else
	}

	@Override
	public final void onCardOperationsClicked(CardDetailMobileOutput output) {
		// Opens the card operations sub-hub. It passes both the card field and the detail output
		// handed in by the caller, not the cardDetailOutput field.
		TransactionHubViewInitializationParameters hubViewInitializationParameters = new  TransactionHubViewInitializationParameters();
		hubViewInitializationParameters.hubType = TransactionsHubActivity.HubType.TransactionHubTypeCardOperations;
		hubViewInitializationParameters.parentHubItemKey = 53;
		hubViewInitializationParameters.fromCards = true;
		hubViewInitializationParameters.transCardOutput = transCardOutput;
		hubViewInitializationParameters.cardDetailOutput = output;
		hubViewInitializationParameters.customPageTitle = getResources().getString(R.string.hubMainMenuCreditCards);

		AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference<>(this));
		// The request code is looked up from the same route key that is navigated to, so results
		// come back keyed to that page.
		navigator.navigateToPage("cs//transactionsubhubview", hubViewInitializationParameters, null, NavigationTarget.findRequestCode("cs//transactionsubhubview"));
	}

	/**
	 * Each branch reads a different card field. The credit branch passes transCardOutput itself as
	 * page data. The ATM and prepaid branches build service inputs from atmCardOutput or
	 * prepaidCardOutput plus operations page parameters, so the branch taken needs its field
	 * non-null.
	 */
	@Override
	public final void onCreditCardActivitiesClicked() {
		if (0 == CardType.TRANSCARDTYPE.getValue()) {
			 TransCardMobileOutput transCardOutput = this.transCardOutput;
			 AccountDetailNavigator accountDetailNavigator = new AccountDetailNavigator(
						new WeakReference<>(this));
			 accountDetailNavigator.navigateToPage("cs//crds/crdactivies", transCardOutput, null, NavigationTarget.findRequestCode("cs//crds/crdactivies"));
	        }else if (0 == CardType.ATMCARDTYPE.getValue()) {
	            DebitCardTransactionsMobileInput debitCardTransactionsMobileInput = new DebitCardTransactionsMobileInput();
	            debitCardTransactionsMobileInput.card = atmCardOutput.itemValue;
	            
	            DebitCardOperationsPageInitializationParameters debitCardOperationsPageInitializationParameters = new DebitCardOperationsPageInitializationParameters(atmCardOutput);
	            AccountDetailNavigator accountDetailNavigator = new AccountDetailNavigator(
						new WeakReference<>(this));
	            accountDetailNavigator.launchServiceAndFinish("cs//prdcts/igcrds/igcrdact", (BaseInputBean) debitCardTransactionsMobileInput, (BaseOutputBean) debitCardOperationsPageInitializationParameters);
	        }else if (0 == CardType.PREPAIDCARDTYPE.getValue()) {
                PrepaidCardActivityListMobileInput prepaidCardActivityListMobileInput = new PrepaidCardActivityListMobileInput();
                prepaidCardActivityListMobileInput.card = prepaidCardOutput.itemValue;
                // firstRequest true with an empty currentOffset asks for the first page of prepaid
                // card activity.
                prepaidCardActivityListMobileInput.firstRequest = true;
                prepaidCardActivityListMobileInput.currentOffset = "";
                
                PrepaidCardOperationsPageInitializationParameters operationsPageInitializationParameters = new PrepaidCardOperationsPageInitializationParameters(prepaidCardOutput);
	            AccountDetailNavigator accountDetailNavigator = new AccountDetailNavigator(
						new WeakReference<>(this));
                accountDetailNavigator.launchServiceAndFinish("cs//prdcts/igcrds/prepaiddetail/inentry", (BaseInputBean) prepaidCardActivityListMobileInput, (BaseOutputBean) operationsPageInitializationParameters);
	        }
	}

	/**
	 * A service call runs first, and its result decides the destination. If past operations exist,
	 * the past operations page opens with the card attached. Otherwise the entry page opens with a
	 * container holding the card and the entry output.
	 */
	@Override
	public final void onPostponeInstallmentClicked() {
		PostponeInstallmentCashEntryInput input = new PostponeInstallmentCashEntryInput();
		// The input field here is selectedKCard rather than card, unlike the other handlers.
		input.selectedKCard = transCardOutput.itemValue;
		input.onlyEntry = false;

		final AccountDetailNavigator accountDetailNavigator = new AccountDetailNavigator(
				new WeakReference<>(this));

		ServiceLauncher launcher = new ServiceLauncher(new WeakReference<>(this));
		launcher.launch(input, new PostponeInstallmentExtras( ), new ServiceLauncher.SuccessCallback() {
			@Override
			public void onSuccess(BaseOutputBean result) {
				PostponeInstallmentCashEntryMobileOutput mobileOutput = (PostponeInstallmentCashEntryMobileOutput) result;
				if (mobileOutput.hasAnyPastOperation) {
					mobileOutput.postponeInstallmentCashPastOperations.cardOutput = transCardOutput;
					PostponeInstallmentCashPastOperationsMobileContainerOutput pastOperations = mobileOutput.postponeInstallmentCashPastOperations;
					pastOperations.cardOutput = transCardOutput;
					// launchServiceOrNavigate gets false as its third argument on both branches.
					accountDetailNavigator.launchServiceOrNavigate("cs//crds/postponeInstallmentCash/pastoperations", pastOperations, false);
				} else {
					PostponeInstallmentCashEntryInitializationContainer initContainer = new PostponeInstallmentCashEntryInitializationContainer(transCardOutput);
					initContainer.entryOutput = mobileOutput;
					accountDetailNavigator.launchServiceOrNavigate("cs//crds/postponeInstallmentCash/entry", initContainer, false);
				}
			}
		}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
	}

	/**
	 * Builds a firm package transactions input from the card's itemValue and launches it with the
	 * card as the output bean.
	 */
	@Override
	public final void onAdditionalInfoClicked() {
		FirmPackageTransactionsMobileInput firmPackageInput = new FirmPackageTransactionsMobileInput();
		firmPackageInput.card = transCardOutput.itemValue;
		final AccountDetailNavigator accountDetailNavigator = new AccountDetailNavigator(
				new WeakReference<>(this));
		accountDetailNavigator.launchServiceAndFinish("cs//crds/poseidonfirm/packagetrans", firmPackageInput, transCardOutput);
	}

	/**
	 * Follows the same shape as onAdditionalInfoClicked, with a firm transactions input and route
	 * key.
	 */
	@Override
	public final void onFirmActivitiesClicked() {
		FirmTransactionsMobileInput firmTransactionsMobileInput = new FirmTransactionsMobileInput();
		firmTransactionsMobileInput.card = transCardOutput.itemValue;
       
		final AccountDetailNavigator accountDetailNavigator = new AccountDetailNavigator(
				new WeakReference<>(this));
		accountDetailNavigator.launchServiceAndFinish("cs//crds/poseidonfirm/entry", firmTransactionsMobileInput, transCardOutput);
	}

	/**
	 * The adapter event is forwarded to the credit card fragment instance held by this activity.
	 */
	@Override
	public final void onSectionExpandedChanged(View view, int sectionIndex, int itemLevel,
			int subitemPositionInSection, boolean isExpanded) {
		creditCardFragment.onSectionExpandedChanged(view, sectionIndex, itemLevel, subitemPositionInSection, isExpanded);
	}

	/**
	 * Outside the notification path, each resume writes the card operations sub-menu item and its
	 * title into SessionStore for other screens to read.
	 */
	@Override
	public final void onPageResume() {
        if (!fromNotification) {
            SessionStore.put("SUB_MENU_ITEM", new SubMenuItem("cs//crds"));
            SessionStore.put("SUB_MENU_TITLE", getResources().getString(R.string.btn_card_operations));
        }
	}
	
	/**
	 * Card kinds with fixed integer values. getValue returns the constructor argument, so
	 * ATMCARDTYPE.getValue() gives 1 and PREPAIDCARDTYPE.getValue() gives 2.
	 */
	public enum CardType {
    	TRANSCARDTYPE(0), ATMCARDTYPE(1), PREPAIDCARDTYPE(2);
    	int value;
    	
    	private CardType(int value) {
    		this.value = value;
    	}

		public final int getValue() {
			return value;
		}
    }
}
