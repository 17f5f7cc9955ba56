/*
 * Builds a menu screen of banking operations and sends each tapped row to a page or service. Page
 * parameters arrive through applySavedData, either on first launch or replayed from the
 * saved-state bundle. createContentView turns the chosen HubType, the session flags and any card
 * data into HubItem rows, and HubItemAdapter draws each row and attaches its tap handler. A tap
 * first calls storeSubMenuItem to refresh the sub-menu route and title in SessionStore, then
 * dispatches on hubType and the row's title resource id. The result is either an entry page or
 * service launched through AccountDetailNavigator and ServiceLauncher, or a sub hub opened through
 * the route cs//transactionsubhubview with fresh TransactionHubViewInitializationParameters.
 * applySavedData must run before the list is built or a title is requested, because both read
 * hubType and initialParameters.
 */
package com.solrotro.pfm.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.CardDebtPaymentPageInitializationParameters;
import com.solrotro.android.common.pageinitializationparameters.CardExtreUpdatePageInitializationParameters;
import com.solrotro.android.common.pageinitializationparameters.CardOperationsPageInitializationParameters;
import com.solrotro.android.common.pageinitializationparameters.CepsifrematikRedirectDownloadParameters;
import com.solrotro.android.common.pageinitializationparameters.CorporateCashManagementPageInput;
import com.solrotro.android.common.pageinitializationparameters.CorporateRecordsMobileCommonOutput;
import com.solrotro.android.common.pageinitializationparameters.DTSMonitoringMobilePageOutput;
import com.solrotro.android.common.pageinitializationparameters.MyChecksEnrtyPageOutput;
import com.solrotro.android.common.pageinitializationparameters.ParamatikQRScannerPageInitializationParameters;
import com.solrotro.android.common.pageinitializationparameters.QuickMoneyTransferPageInitializationParameters;
import com.solrotro.android.common.pageinitializationparameters.SelfNotePaymentPageOutput;
import com.solrotro.android.common.pageinitializationparameters.TaxPaymentEntryPageInitializationParameters;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.cepsifrematik.utils.CepSifrematikManager;
import com.solrotro.cepsifrematik.utils.CepsubeContentProviderClient;
import com.solrotro.cepsubesi.R;
import com.solrotro.input.accountsandproducts.debitcardinputs.DebitCardCancelConfirmMobileInput;
import com.solrotro.input.accountsandproducts.debitcardinputs.DebitCardCancelEntryMobileInput;
import com.solrotro.input.accountsandproducts.debitcardinputs.DebitCardMainAccountTransactionMobileInput;
import com.solrotro.output.accountsandproducts.debitcardoutputs.DebitCardCancelConfirmMobileOutput;
import com.solrotro.output.accountsandproducts.debitcardoutputs.DebitCardCancelEntryMobileOutput;
import com.solrotro.pageinitializationparameters.CardApplicationPageInitilializationParameters;
import com.solrotro.android.common.pageinitializationparameters.DebitCardOperationsPageInitializationParameters;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.base.BaseAppStepActivity;
import com.solrotro.pfm.activity.corporate.sfs.SFSRecordMonitoringEntryActivity;
import com.solrotro.pfm.activity.corporate.tfs.TFSRecordMonitoringEntryActivity;
import com.solrotro.pfm.activity.trans.TransactionCompleteActivity;
import com.solrotro.pfm.input.TokenApplicationAvailableInput;
import com.solrotro.pfm.input.accountsandproducts.CardDetailMobileInput;
import com.solrotro.pfm.input.accountsandproducts.RewardTransferEntryMobileInput;
import com.solrotro.pfm.input.accountsandproducts.mycards.changepin.CardChangePasswordMobileInput;
import com.solrotro.pfm.input.accountsandproducts.mychecksandnotes.ChecksEntryMobileInput;
import com.solrotro.pfm.input.accountsandproducts.mychecksandnotes.SelfNotePaymentListMobileInput;
import com.solrotro.pfm.input.accountsandproducts.postponestatement.PostponeStatementEntryInput;
import com.solrotro.pfm.input.accountsandproducts.postponetransaction.PostponeTransactionEntryInput;
import com.solrotro.pfm.input.application.PublicBaseMobileInput;
import com.solrotro.pfm.input.corporate.cashmanagement.tfs.GarantiDiscountSupplierMonitoringEntryMobileInput;
import com.solrotro.pfm.input.currencyconvertor.CurrencyConverterMobileInput;
import com.solrotro.pfm.input.corporate.cashmanagement.approvals.CorporateRecordsFilterMobileInput;
import com.solrotro.pfm.input.moneytransfers.quickmoneytransfer.QuickMoneyTransferEntryMobileInput;
import com.solrotro.pfm.input.moneytransfers.swift.SwiftRequestEntryMobileInput;
import com.solrotro.pfm.input.mycards.DebitCardAddRemoveAccountEntryMobileInput;
import com.solrotro.pfm.output.TokenApplicationAvailableOutput;
import com.solrotro.pfm.output.accountsandproducts.CardDetailMobileOutput;
import com.solrotro.pfm.output.corporate.cashmanagement.CashManagementHubMobileItem;
import com.solrotro.pfm.output.login.cclogin.menu.CCLoginMenuAuthorizationHubMenuItem;
import com.solrotro.pfm.output.sendinvitation.PublicTokenExistanceCheckOutput;
import com.solrotro.pfm.utils.VersionCapabilitiesUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.core.AccountDetailNavigator;
import app.core.BankAppInfo;
import app.core.AppUtils;
import app.core.CCLoginMenuHelper;
import app.core.CalculatorMapping;
import app.core.ConformityTestLauncher;
import app.core.CreditCardDetailExtras;
import app.core.DebitCardCancelConfirmService;
import app.core.DebitCardCancelEntryService;
import app.core.EmbeddedTokenFacade;
import app.core.SessionStore;
import app.core.FundBuySellDocumentsControlMapping;
import app.core.HubMenuAuthorization;
import app.core.SavingInsuranceEntryMapping;
import app.core.InstallmentCardChecks;
import app.core.KmhCreditFlow;
import core.NavigationTarget;
import app.core.PostponeStatementEntryMapping;
import app.core.PublicCalculatorMapping;
import app.core.RowTypeConstants;
import app.core.SessionManager;
import app.core.StandbyCreditApplyCallback;
import app.core.StandbyCreditApply1Mapping6;
import app.core.SubMenuItem;
import app.core.SwitchHelper;
import app.core.TokenApplicationAvailableRoute;

/**
 * Hub screen that lists one menu of operations, chosen by hubType, and routes a tapped row to the
 * matching page or service. The item list, click routing, title (getCustomTitle) and sub-menu
 * bookkeeping (storeSubMenuItem) are separate switches or if-chains over the same HubType, so
 * adding a hub type means touching all four.
 */
public class TransactionsHubActivity extends BaseAppStepActivity {

	/**
	 * Passed to CardApplicationPageInitilializationParameters when the card-applications row
	 * titled 2131102481 is tapped, so the page behind cs//apps/bonusmain receives this exact
	 * string as its card kind.
	 */
	public final String debitCardType = "DebitCard";
	/**
	 * Counterpart of otherCardsType: the row titled 2131102482 passes this string to the same
	 * parameter type and opens cs//apps/debitmain.
	 */
	public final String otherCardsType = "OtherCards";
	/**
	 * Assigned on every createContentView call. The same instance is returned from that method and
	 * receives a new HubItemAdapter, so it always reflects the latest build of the list.
	 */
	private RecyclerView recyclerView;
	/**
	 * Each value selects an item list in createContentView, a branch in the click switch, a title
	 * in getCustomTitle and, for some, a sub-menu route in storeSubMenuItem. Prepaid-card,
	 * quick-transfer and the record-status types build no rows.
	 */
	public enum HubType {
		TransactionsHubTypeMoneyTransfers,
		TransactionsHubTypePayments,
		TransactionsHubTypeInvestments,
		TransactionHubTypeBillPayment,
		TransactionHubTypeStockTransactions,
		TransactionHubTypeApplications,
		TransactionHubViewPrepaidCardMoneyTransferTrial,
		TransactionHubViewPrepaidCardMoneyTransferFull,
		TransactionHubViewExchangeArbitrage,
		TransactionHubTypeTaxTransactions,
		TransactionHubTypeRecordedBillPayment,
		TransactionsHubTypeCorparateMoneyTransfers,
		TransactionHubTypeCorporateMoneyTransfersEntry,
		TransactionHubTypeCorporateMoneyTransfersRecordStatus,
		TransactionHubTypeCorporateMoneyTransfersApprovalCancel,
		TransactionHubTypeCorporateMoneyTransfersRecordTrackingCancel,
		TransactionHubTypeSgkPayment,
		TransactionHubTypeMyChecksNotes,
		TransactionHubTypeCorporateCashManagement,
		TransactionHubTypeCorporatePayRoll,
		TransactionHubTypeCorporateStockFinance,
		TransactionHubTypeCorporateGarantiDiscount,
		TransactionHubTypeCorporateDTS,
		TransactionHubTypeCorporateGarantiFastPayment,
		TransactionHubTypeCorporateGarantiFastPaymentMoneyTransfersEFT,
		TransactionHubTypeCorporateGarantiFastPaymentSwift,
		TransactionHubTypeCepBank,
		TransactionHubTypeQuickMoneyTransfer,
		TransactionHubTypeCardOperations,
		TransactionHubTypeOGSHGSApplicationOperations,
		TransactionHubTypeCreditApplications,
		TransactionHubTypeCreditApplicationsNw,
		TransactionHubTypeKmhApplication,
		TransactionHubTypeCalculatorOperations,
		TransactionHubTypeDebitCardOperations,
		TransactionHubTypeCardApplications,
		TransactionHubTypeCoorporateSwiftMoneyTransfers,
		TransactionHubTypeInsuranceApplications,
		/** The pension contract's operations and the pension applications (the pension pages'
		 * sub hubs); this hub lists no items for them. */
		TRANSACTION_HUB_TYPE_PENSION_INFO,
		TRANSACTION_HUB_TYPE_PENSION_APPLICATIONS,
		/** The products hub that the consent page returns to after another bank is added. */
		TRANSACTION_HUB_TYPE_PRODUCT,
		/** The fund operations sub hub that the fund transactions web page returns to; this hub
		 * lists no items for it. */
		TRANSACTION_HUB_VIEW_FUND_OPERATIONS
	}

	/**
	 * Keys that addSfsMenuItems, addTfsMenuItems and addDtsMenuItems compare with each server
	 * item's hubMenuItemKey. A server item with key 1 maps to the first title of that hub and key
	 * 2 to the second. Any other key adds no row, so changing these values changes which server
	 * entries become visible.
	 */
	private static int firstHubMenuKey = 1;
	private static int secondHubMenuKey = 2;

	/**
	 * Copied from the parameters in applySavedData. While showSideMenuIcon is still false,
	 * onLayoutReady may overwrite it from the SHOW_SIDE_MENU_ICON intent extra, so its final value
	 * depends on both sources.
	 */
	public Boolean fromSideMenu = false;
	/**
	 * Mirrors fromSideMenu as applySavedData leaves it. onLayoutReady reads the intent extra only
	 * while this is false, so parameters that asked for the icon take precedence over the extra.
	 */
	public Boolean showSideMenuIcon =  false;
	/**
	 * Drives the item list, the click branch, the title and the sub-menu route. It stays null
	 * until applySavedData runs, and a Java switch on a null enum throws NullPointerException, so
	 * createContentView must not run before that.
	 */
	private HubType hubType;
	/**
	 * Key of the row in the parent hub that opened this one. bindRow passes it together with each
	 * row's itemKey to CCLoginMenuHelper.findHubMenuItem to find that row's authorization entry,
	 * so a wrong parent key disables or enables the wrong rows.
	 */
	int parentHubItemKey;
	/**
	 * The whole parameter object. onSaveInstanceState writes it back, and rows read the card data
	 * in it (transCardOutput, atmCardOutput, cardDetailOutput) and flags such as fromAccountPage
	 * and customPageTitle both when rows are built and when they are tapped.
	 */
	TransactionHubViewInitializationParameters initialParameters;

	/**
	 * Set only when applySavedData receives a PublicTokenExistanceCheckOutput. initFromBundle
	 * replays the parameters with a null output, so this value is not restored after recreation,
	 * and the calculator hub's first row then depends on a logged-in user alone.
	 */
	private PublicTokenExistanceCheckOutput publicTokenCheckOutput=null;

	/**
	 * Restores the parameters written by onSaveInstanceState under the same key and replays them
	 * through applySavedData. With no bundle, or no saved entry in it, nothing is applied here.
	 */
	@Override
	public void initFromBundle(final Bundle bundle) {

		// In the individual app flavour the header back button is disabled. The flag is assigned
		// before super.initFromBundle runs, so the value is already in place during the base
		// initialisation.
		if(GBApplication.isIndividualApp())
			headerBackButtonEnabled = false;

		super.initFromBundle(bundle);
		// These two flags are set after the super call, so they replace whatever the base
		// initialisation left in them.
		needChangeKey=true;
		addCloseButton = true;

		if (bundle != null) {
			// The key string must match the one used in onSaveInstanceState. Changing only one of
			// them means restored screens come back without hubType and fail when the list is
			// built.
			final TransactionHubViewInitializationParameters initialParameters = (TransactionHubViewInitializationParameters) bundle.getParcelable("SAVED_INITIAL_DATA_KEY");
			if (initialParameters != null) {

				// Replaying through applySavedData sets hubType, parentHubItemKey and both
				// side-menu flags exactly as on first launch. It passes no service output, so no
				// token check result comes back.
				applySavedData(initialParameters,null);
			}
		}
	}

	/**
	 * Saves the initial incoming parameters.
	 */
	@Override
	protected void onSaveInstanceState(final Bundle outState) {
		super.onSaveInstanceState(outState);
		if (outState != null) {
			// If the activity is saved before applySavedData ever ran, initialParameters is null
			// and a null parcelable is stored. initFromBundle's null check then skips the replay
			// on restore.
			outState.putParcelable("SAVED_INITIAL_DATA_KEY", initialParameters);
		}
	}

	/**
	 * Every hub type gets the back style for the toolbar home button. The method is final, so sub
	 * hubs opened from here behave the same way.
	 */
	@Override
	protected final ToolbarHomeMenuStyle getHomeMenuStyle() {
		return ToolbarHomeMenuStyle.BACK;
	}

	/**
	 * Casts input to TransactionHubViewInitializationParameters, so callers must pass that type. A
	 * different bean throws ClassCastException, and a null input throws as soon as hubType is
	 * read. output is optional and is only kept when it is a public token check result.
	 */
	@Override
	public final void applySavedData(final BaseOutputBean input, final BaseOutputBean output) {

		initialParameters = (TransactionHubViewInitializationParameters) input;

		hubType = initialParameters.hubType;
		parentHubItemKey = initialParameters.parentHubItemKey;
		fromSideMenu = initialParameters.fromSideMenu;
		// showSideMenuIcon copies fromSideMenu here. The two are separate because onLayoutReady
		// may later change fromSideMenu from the intent, while showSideMenuIcon keeps the value
		// the parameters gave.
		if(fromSideMenu){
			showSideMenuIcon = true;
		}else{
			showSideMenuIcon = false;
		}

		// A null output or any other bean type fails the instanceof test and leaves
		// publicTokenCheckOutput with its previous value.
		if(output != null && output instanceof PublicTokenExistanceCheckOutput)
			publicTokenCheckOutput = (PublicTokenExistanceCheckOutput) output;
	}

	/**
	 * Inflates the list, fills a new item list for hubType and hands it to a new HubItemAdapter.
	 * Each HubItem resolves its title and icon from resources as it is constructed, so the list is
	 * complete before binding starts. Items built with two arguments carry itemKey 0, and the
	 * others carry the key bindRow uses for authorization lookups. Types without a case here, or
	 * with an empty case, produce an empty list and an empty screen.
	 */
	@Override
	public View createContentView() {
		// Inflated without a parent, so the layout params of the XML root are not applied. The
		// view is returned from this method as the page content.
		recyclerView = (RecyclerView) LayoutInflater.from(this).inflate(R.layout.recyclerview_list,
				null);

		// LinearLayoutManager defaults to vertical, so rows appear top to bottom in the order they
		// are added below.
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		final ArrayList<HubItem> items = new ArrayList<>();
		switch (hubType) {

			case TransactionHubTypeCalculatorOperations:

				// && binds tighter than ||, so the first row appears when a valid public token
				// check was passed in or when currentUserInfo exists. Example: no session and
				// publicTokenCheckOutput null leave only the rows keyed 101 and 102. The tap
				// handler repeats the same two checks before opening a route.
				if( publicTokenCheckOutput!= null &&publicTokenCheckOutput.hasValid
				|| ( SessionManager.getInstance().currentUserInfo == null ? false : true )){
					items.add(new TransactionsHubActivity.HubItem(2131102517, 2130837894, 100));
				}
				items.add(new HubItem(2131101239, 2130837893,101));
				items.add(new HubItem(2131102697, 2130837895,102));

				break;

		case TransactionsHubTypeMoneyTransfers:
			// Seven rows for most users. Outside the individual app flavour a row keyed 122 is
			// inserted after the fourth, so the keys run 2, 3, 4, 5, then 122 when present, then
			// 6, 7, 8.
			items.add(new HubItem(2131102429, 2130838445,2));
			items.add(new HubItem(2131102433, 2130838414,3));
			items.add(new HubItem(2131100106, 2130838446,4));
			items.add(new HubItem(2131102419, 2130838437,5));
			if (!GBApplication.isIndividualApp())
				items.add(new HubItem(2131102453, 2130838430,122));

			items.add(new HubItem(2131102441, 2130838450,6));

			items.add(new HubItem(2131102445, 2130838436,7));
			items.add(new HubItem(2131102432, 2130838448,8));
			break;
		case TransactionsHubTypePayments:
			// This case reads currentUserInfo directly, so it needs a logged-in session, which the
			// activity declares through requiresSession. Corporate users lose the rows keyed 14,
			// 15, 20 and 76, and row 76 also needs its own visibility flag. Example: a
			// non-corporate user with that flag gets 9 rows (12 to 18, 20, 76), and a corporate
			// user gets 5 rows (12, 13, 16, 17, 18).
			items.add(new HubItem(2131102362, 2130838433,12));
			items.add(new HubItem(2131102438, 2130838435,13));
            if (!SessionManager.getInstance().currentUserInfo.corporate){
			    items.add(new HubItem(2131102423, 2130838441,14));
                items.add(new HubItem(2131102422, 2130838440,15));
            }
			items.add(new HubItem(2131102454, 2130838452,16));
			items.add(new HubItem(2131102448, 2130838451,17));
			items.add(new HubItem(2131102407, 2130838429,18));

            if (!SessionManager.getInstance().currentUserInfo.corporate) {
                items.add(new HubItem(2131102425, 2130838443,20));
                if(SessionManager.getInstance().currentUserInfo.itunesCodeVisible)
                    items.add(new HubItem(2131102428, 2130838444,76));
            }
			break;
		case TransactionsHubTypeInvestments:
			// Three fixed rows are keyed 25 to 27. Key 28 is added for non-corporate users and key
			// 77 when conformityTestVisible is set, so the list has 3 to 5 rows.
			items.add(new HubItem(2131102421, 2130838439,25));
			items.add(new HubItem(2131102364, 2130838434,26));
			items.add(new HubItem(2131102420, 2130837773,27));
			if (!SessionManager.getInstance().currentUserInfo.corporate){
				items.add(new HubItem(2131102451, 2130838212,28));
			}
			if(SessionManager.getInstance().currentUserInfo.conformityTestVisible){
				items.add(new HubItem(2131102375, 2130837720,77));
			}

			break;
		case TransactionHubTypeBillPayment:
			// Icon id 0 makes loadResources leave the icon null. bindRow then hides the icon view,
			// and the divider of these rows starts at the left edge instead of the 65 dp inset.
			items.add(new HubItem(2131100414, 0,29));
			items.add(new HubItem(2131104729, 0,30));
			items.add(new HubItem(2131100282, 0,300));

			break;
		case TransactionHubTypeCreditApplications:
			// The row keyed 81 comes first. Key 116 needs videoCallFullSupportButtonVisible and
			// API level 15 (ICE_CREAM_SANDWICH_MR1) or higher, and HubItem gives that key a second
			// icon. Key 121 needs kmhApplVisible outside the individual app, with kmhSmeCustomer
			// choosing between two titles. The last row is keyed 113 when kmhApplVisible is set
			// and 82 otherwise.
			items.add(new HubItem(2131099964, 0, 81));

			if (SessionManager.getInstance().currentUserInfo.videoCallFullSupportButtonVisible
					&& VersionCapabilitiesUtils.Property.VIDEO_CALL_CAPABILITY.equals(VersionCapabilitiesUtils.Property.VIDEO_CALL_CAPABILITY)
					&& Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
				items.add(new HubItem(2131099967, 0, 116));
			}

			if (SessionManager.getInstance().currentUserInfo.kmhApplVisible && !GBApplication.isIndividualApp()) {
				if (SessionManager.getInstance().currentUserInfo.kmhSmeCustomer) {
					items.add(new HubItem(2131100056, 0, 121));
				}else{
					items.add(new HubItem(2131100055, 0, 121));

				}
			}
			if (SessionManager.getInstance().currentUserInfo.kmhApplVisible) {
				items.add(new HubItem(2131100225, 0, 113));
			}
			else {
				items.add(new HubItem(2131100224, 0, 82));
			}
			break;
		case TransactionHubTypeCreditApplicationsNw:
			// Unlike the previous case, the first row keyed 112 is always present here, with
			// kmhSmeCustomer picking its title, and the row keyed 113 ends the list in every case.
			// The row added under the next visibility flag outside the individual app reuses key
			// 112, so bindRow finds the same authorization entry for both. Example: non-SME, no
			// video support, both flags set outside the individual app gives keys 112, 121, 112,
			// 113.
			if (SessionManager.getInstance().currentUserInfo.kmhSmeCustomer) {
				items.add(new HubItem(2131099966, 0, 112));
			}
			else {
				items.add(new HubItem(2131099965, 0, 112));
			}

			if (SessionManager.getInstance().currentUserInfo.videoCallFullSupportButtonVisible
					&& VersionCapabilitiesUtils.Property.VIDEO_CALL_CAPABILITY.equals(VersionCapabilitiesUtils.Property.VIDEO_CALL_CAPABILITY)
					&& Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
				items.add(new HubItem(2131099967, 0, 116));
			}

			if (SessionManager.getInstance().currentUserInfo.kmhApplVisible && !GBApplication.isIndividualApp()) {
				if (SessionManager.getInstance().currentUserInfo.kmhSmeCustomer) {
					items.add(new HubItem(2131100056, 0, 121));
				}else{
					items.add(new HubItem(2131100055, 0, 121));
				}
			}
			if (SessionManager.getInstance().currentUserInfo.kredi24Visible && !GBApplication.isIndividualApp()) {
				items.add(new HubItem(2131100221, 0, 112));
			}

			items.add(new HubItem(2131100225, 0, 113));
			break;
		case TransactionHubViewExchangeArbitrage:
			// Sub hub opened from the investments row keyed 26. Its two rows route to the exchange
			// buy/sell entry and the arbitrage entry.
			items.add(new HubItem(2131102365, 0,35));
			items.add(new HubItem(2131102361, 0,36));
			break;
		case TransactionHubTypeTaxTransactions:
            // Non-corporate users get rows 2131102460, 2131102462 and 2131102458 first and
            // 2131102457 last. Corporate users get 2131102457 first and neither 2131102462 nor
            // 2131102458. Outside the individual app, three rows keyed -1 are inserted in both
            // orders. Counts: 5 or 8 rows for non-corporate users, 3 or 6 for corporate users.
            if (!SessionManager.getInstance().currentUserInfo.corporate) {
                items.add(new HubItem(2131102460, 0,22));
                items.add(new HubItem(2131102462, 0,19));
                items.add(new HubItem(2131102458, 0,309));

                if (!GBApplication.isIndividualApp()) {
                    items.add(new HubItem(2131102459, 0, -1));
                    items.add(new HubItem(2131102455, 0, -1));
                    items.add(new HubItem(2131102456, 0, -1));
                }
                items.add(new HubItem(2131102461, 0,21));
                items.add(new HubItem(2131102457, 0,23));
            }else{
                items.add(new HubItem(2131102457, 0,23));
                items.add(new HubItem(2131102460, 0,22));
                if (!GBApplication.isIndividualApp()) {
                    items.add(new HubItem(2131102459, 0, -1));
                    items.add(new HubItem(2131102455, 0, -1));
                    items.add(new HubItem(2131102456, 0, -1));
                }
                items.add(new HubItem(2131102461, 0,21));
            }

			break;
		case TransactionHubTypeCepBank:
			// Sub hub opened from the money-transfers row keyed 7, which passes parentHubItemKey
			// 7. Its rows keyed 59 to 61 are therefore looked up under parent 7 in bindRow.
			items.add(new HubItem(2131100184, 0,59));
			items.add(new HubItem(2131100174, 0,60));
			items.add(new HubItem(2131099910, 0,61));
			break;
		case TransactionHubTypeOGSHGSApplicationOperations:
			// Opened from the applications row keyed 42. These two rows have icons and are keyed
			// 62 and 63.
			items.add(new HubItem(2131100113, 2130838447,62));
			items.add(new HubItem(2131100037, 2130838442,63));
			break;
		case TransactionHubTypeInsuranceApplications:
			// Opened from the applications row keyed 118 with parentHubItemKey 118, so rows 119
			// and 120 are authorized under that parent.
			items.add(new HubItem(2131100181, 0,119));
			items.add(new HubItem(2131105469, 0,120));
			break;
		case TransactionHubTypeSgkPayment:
			// Opened from the payments row keyed 17, which passes parentHubItemKey 17.
			items.add(new HubItem(2131104994, 0,43));
			items.add(new HubItem(2131105010, 0,44));
			break;
		case TransactionHubTypeStockTransactions:
			// isStocksNsdq changes only the keys (74 and 75 versus 32 and 34), not the titles. The
			// tap handler matches titles, so both key sets open the same two routes.
			if(SessionManager.getInstance().currentUserInfo.isStocksNsdq){
				items.add(new HubItem(2131102450, 0,74));
				items.add(new HubItem(2131102452, 0,75));
			}else{
				items.add(new HubItem(2131102450, 0,32));
				items.add(new HubItem(2131102452, 0,34));
			}
			break;
		case TransactionHubTypeCorporateCashManagement:
			// All five rows use the two-argument constructor and carry itemKey 0. The tap handler
			// for the DTS, TFS and SFS rows checks HubMenuAuthorization again before opening their
			// sub hubs.
			items.add(new HubItem(2131102370, 2130838408));
			items.add(new HubItem(2131102371, 2130838409));
			items.add(new HubItem(2131102367, 2130838407));
			items.add(new HubItem(2131102369, 2130838411));
			items.add(new HubItem(2131102368, 2130838410));
			break;
		case TransactionHubTypeMyChecksNotes:
			// Corporate users get a row keyed 51 inserted between keys 48 and 49, so the list has
			// 5 or 6 rows.
			items.add(new HubItem(2131102403, 2130838406,46));
			items.add(new HubItem(2131102406, 2130838422,47));
			items.add(new HubItem(2131102402, 2130838431,48));
			if (SessionManager.getInstance().currentUserInfo.corporate){
			    items.add(new HubItem(2131102401, 2130838405,51));
            }
			items.add(new HubItem(2131102404, 2130838428,49));
			items.add(new HubItem(2131102408, 2130838404,50));
			break;
		case TransactionHubTypeCorporatePayRoll:
			// Both rows carry itemKey 0 and route to the payroll record monitor and record cancel
			// entries.
			items.add(new HubItem(2131102387, 2130838420));
			items.add(new HubItem(2131102383, 2130838421));
			break;
		case TransactionHubTypeCorporateDTS:
			// The DTS, TFS and SFS lists come from the server-provided hub menu lists in
			// currentUserInfo, not from fixed rows. The helper methods below map each server key
			// to a title.
			addDtsMenuItems(items);
			break;
		case TransactionHubTypeCorporateGarantiDiscount:
			addTfsMenuItems(items);
			break;
		case TransactionHubTypeCorporateStockFinance:
			addSfsMenuItems(items);
			break;
		case TransactionHubTypeCorporateGarantiFastPayment:
			// Opened from the cash-management row titled 2131102370. Its two rows open the EFT and
			// SWIFT sub hubs one level further down.
			items.add(new HubItem(2131102373, 2130838418));
			items.add(new HubItem(2131102372, 2130838419));
			break;
		case TransactionHubTypeCorporateGarantiFastPaymentMoneyTransfersEFT:
			// The EFT and SWIFT sub hubs reuse the same two icon ids for their monitor row and
			// their cancel row.
			items.add(new HubItem(2131102380, 2130838416));
			items.add(new HubItem(2131102379, 2130838417));
			break;
		case TransactionHubTypeCorporateGarantiFastPaymentSwift:
			items.add(new HubItem(2131102382, 2130838416));
			items.add(new HubItem(2131102381, 2130838417));
			break;
		case TransactionHubTypeCoorporateSwiftMoneyTransfers:
			// Rows keyed 123 to 125. On tap each row sends the same SWIFT entry route with
			// operation type SM, CP or AG and a customer type chosen by
			// corporateCustomerTypePersonal.
			items.add(new HubItem(2131105308, 0,123));
			items.add(new HubItem(2131105306, 0,124));
			items.add(new HubItem(2131105307, 0,125));
			break;
		case TransactionsHubTypeCorparateMoneyTransfers:
			// Four rows with itemKey 0. The first opens the corporate entry sub hub, and the other
			// three open record lists through openCorporateRecords with codes CA, CT and TK, in
			// that order.
			items.add(new HubItem(2131102430, 2130838423));
			items.add(new HubItem(2131102442, 2130838427));
			items.add(new HubItem(2131102443, 2130838426));
			items.add(new HubItem(2131102444, 2130838425));
			break;
		case TransactionHubTypeCorporateMoneyTransfersEntry:
			// Parallels the money-transfers list with corporate titles. Only the row titled
			// 2131102453 carries a key (122), and it appears outside the individual app flavour.
			items.add(new HubItem(2131102410, 2130838445));
			items.add(new HubItem(2131102412, 2130838414));
			items.add(new HubItem(2131102413, 2130838446));
			items.add(new HubItem(2131102409, 2130838437));
			if (!GBApplication.isIndividualApp())
				items.add(new HubItem(2131102453, 2130838430,122));
			items.add(new HubItem(2131102416, 2130838450));
			items.add(new HubItem(2131102415, 2130838449));
			items.add(new HubItem(2131102417, 2130838424));
			break;
		case TransactionHubTypeCorporateMoneyTransfersRecordTrackingCancel:
		case TransactionHubTypeCorporateMoneyTransfersApprovalCancel:
		case TransactionHubTypeRecordedBillPayment:
			// These types list nothing, so their screens stay empty.
			break;
		case TransactionHubTypeApplications:

			// Corporate users see a single row keyed 38. Others see keys 39 and 38 and, unless the
			// hub was opened from an account page, more rows: the row keyed 111 (or, in the
			// individual app, the row keyed 113), key 42, key 41 when its visibility flag is set
			// outside the individual app, and key 118 outside the individual app.
			if (SessionManager.getInstance().currentUserInfo.corporate) {
				items.add(new HubItem(2131100028, 2130837881,38));
			}else {
				items.add(new HubItem(2131099989, 2130838462,39));
				items.add(new HubItem(2131100028, 2130837881,38));

				if (!initialParameters.fromAccountPage) {
					if (!GBApplication.isIndividualApp()) {
						// The id returned by getKmhMenuIconId is used as the title resource, and
						// the tap handler matches it by calling the same method. Both calls must
						// keep returning the same value or the row stops responding.
						int i = KmhCreditFlow.getKmhMenuIconId();
						items.add(new HubItem(i, 2130838172,111));
					} else
						items.add(new HubItem(2131100225, 2130838172,113));
					items.add(new HubItem(2131100114, 2130838443,42));
					final boolean cepsifrematikApplicationVisible = SessionManager.getInstance().currentUserInfo.cepsifrematikApplicationVisible;

					if (!GBApplication.isIndividualApp() && cepsifrematikApplicationVisible)
						items.add(new HubItem(2131099912, 2130837659,41));

					if (!GBApplication.isIndividualApp())
						items.add(new HubItem(2131100045, 2130838050,118));
				}
			}
			break;
		case TransactionHubViewPrepaidCardMoneyTransferTrial:
			break;
		case TransactionHubViewPrepaidCardMoneyTransferFull:
			break;
		case TransactionHubTypeQuickMoneyTransfer:
			break;
		case TransactionHubTypeDebitCardOperations:

			// Reads initialParameters.atmCardOutput, so this type needs debit card data in the
			// parameters. There are four fixed rows, and the renew row keyed 96 appears when
			// showRenewButton is set and the card has at least one account. Example: an accounts
			// array of length 0 leaves 4 rows, while length 2 with the button flag gives 5.
			items.add(new HubItem(2131099901, 0,97));
			items.add(new HubItem(2131099897, 0,98));
			items.add(new HubItem(2131100078, 0,90));
			items.add(new HubItem(2131100122, 0,91));
			if (initialParameters.atmCardOutput.accounts != null && initialParameters.atmCardOutput.showRenewButton
					&&   (initialParameters.atmCardOutput.accounts != null
					&& initialParameters.atmCardOutput.accounts.length != 0))
				items.add(new HubItem(2131100126,0,96));

			break;
		case TransactionHubTypeCardApplications:
			// Two rows, keyed 93 and 94, which pass otherCardsType and debitCardType respectively
			// when tapped.
			items.add(new HubItem(2131102481, 0, 93));
			items.add(new HubItem(2131102482, 0,94));
			break;
		case TransactionHubTypeCardOperations:

			// Every check in this case reads initialParameters.transCardOutput, so this type needs
			// credit card data in the parameters. The limit row keyed 117 needs all of these: a
			// non-individual app, a non-corporate user, cardVirtualOrNot false,
			// limitUpdateAllowed, a mainOrAdditionalCardFlag other than E, and isPoseidonCard
			// false.
			if (!GBApplication.isIndividualApp() && !SessionManager.getInstance().currentUserInfo.corporate && !initialParameters.transCardOutput.cardVirtualOrNot &&
					initialParameters.transCardOutput.limitUpdateAllowed && !initialParameters.transCardOutput.mainOrAdditionalCardFlag.equals("E") && !initialParameters.transCardOutput.isPoseidonCard) {
				items.add(new HubItem(2131099905, 0, 117));
			}

			// InstallmentCardChecks decides the statement-shift row keyed 115 from the same card
			// output.
			if (InstallmentCardChecks.canShiftStatement(initialParameters.transCardOutput)) {
				items.add(new HubItem(2131100494, 0, 115));
			}

			// At most one key-73 row is added. Both flags set gives 2131100143, trx-shift
			// only gives 2131100496, inst-to-inst only gives 2131099869, and neither gives no
			// row. All three titles open the same postpone-transaction list on tap.
			if (isTrxShiftAndInsAllowed()) {
				if(!isTxnInstToInstAllowed()) {
					items.add(new HubItem(2131100496, 0, 73));
				}else {
					items.add(new HubItem(2131100143, 0, 73));
				}
			}
			if(!isTrxShiftAndInsAllowed() && isTxnInstToInstAllowed()){
				items.add(new HubItem(2131099869, 0, 73));

			}
			// The reward row keyed 54 needs cardDetailOutput present with rewardTransferAllowed
			// and a card whose cardVirtualOrNot is false. The null test comes first, so a missing
			// detail output simply skips the row.
			if (null!= initialParameters.cardDetailOutput && initialParameters.cardDetailOutput.rewardTransferAllowed &&
					   !initialParameters.transCardOutput.cardVirtualOrNot)
				items.add(new HubItem(2131100641,0,54));
			// Non-corporate users get row 55. Row 56 also needs cardVirtualOrNot false and
			// isCorporateCard other than Y, and writing the test as "Y".equals accepts a null
			// isCorporateCard.
			if (!SessionManager.getInstance().currentUserInfo.corporate) {
				items.add(new HubItem(2131100637, 0,55));
				if (!initialParameters.transCardOutput.cardVirtualOrNot && !"Y".equals(initialParameters.transCardOutput.isCorporateCard))
					items.add(new HubItem(2131100636, 0,56));
			}

			// Row 57 applies the same card test as row 56 but ignores whether the user is
			// corporate.
			if (!initialParameters.transCardOutput.cardVirtualOrNot && !"Y".equals(initialParameters.transCardOutput.isCorporateCard))
				items.add(new HubItem(2131100638, 0,57));

			// Key 58 is added in both branches. The conditions repeat those of the limit row
			// without limitUpdateAllowed and select title 2131100639, otherwise 2131100640, and
			// both titles open the same payment-info route on tap.
			if (!GBApplication.isIndividualApp() && !SessionManager.getInstance().currentUserInfo.corporate &&
			    !initialParameters.transCardOutput.cardVirtualOrNot && !initialParameters.transCardOutput.mainOrAdditionalCardFlag.equals("E") && !initialParameters.transCardOutput.isPoseidonCard) {
				items.add(new HubItem(2131100639, 0,58));
			}else{
				items.add(new HubItem(2131100640,0,58));
			}

			break;
		default:
			break;
		}

		// A new adapter is built on every call, so rebuilding the content view replaces the whole
		// list instead of updating it.
		recyclerView.setAdapter(new HubItemAdapter(items));

		return recyclerView;
	}

	@Override
	public final void onPageResume() {
		// Puts back the SUB_MENU_ITEM that setSubMenuFirstItem(true) saved before the limit page
		// opened, then clears refreshable. The saved SUB_MENU_FIRST_ITEM stays in SessionStore, so
		// each later resume writes it into SUB_MENU_ITEM again.
		setSubMenuFirstItem(false);
		if (refreshable) {
			HubType type = HubType.TransactionHubTypeApplications;
			refreshable = false;

		}
	}

	@Override
	protected final void onLayoutReady(final Bundle savedInstanceState) {
		if (getIntent() != null) {
			// Runs only while the parameters did not ask for the side-menu icon.
			// Boolean.parseBoolean returns true only for "true" in any letter case and false for
			// any other text or a missing extra. showSideMenuIcon itself is not changed here.
			if(!showSideMenuIcon){
				fromSideMenu = Boolean.parseBoolean(getIntent().getExtras().getString("SHOW_SIDE_MENU_ICON"));
			}
		}
	}

	/**
	 * Returns true for every hub type.
	 */
	@Override
	public final boolean requiresSession() {
		return true;
	}

	/**
	 * One menu row. Title and icons are resolved once, in the constructor, through the activity's
	 * getResources. The tap handler compares titleResId, and bindRow uses itemKey for the
	 * authorization lookup.
	 */
	private final class HubItem {
		/**
		 * Kept next to the resolved text because every click branch compares this id rather than
		 * the title string.
		 */
		int titleResId;
		String title;
		Drawable icon;
		Drawable secondIcon;
		/**
		 * Stays 0 when the two-argument constructor is used.
		 */
		int itemKey;
		boolean hasNewBadge;

		/**
		 * Leaves itemKey at 0, so bindRow looks such rows up as key 0 under the parent key.
		 */
		public HubItem(final int titleResId, final int iconResId) {
			loadResources(titleResId, iconResId);
		}

		public HubItem(final int titleResId, final int iconResId, final int itemKey) {
			// itemKey is assigned before loadResources because loadResources reads it to decide on
			// the second icon. Reversing these two lines would drop the second icon of the row
			// keyed 116.
			this.itemKey = itemKey;
			loadResources(titleResId, iconResId);
		}

		/**
		 * A non-positive id gives a null title or icon, and bindRow then shows empty text or hides
		 * the icon view. Key 116 also gets drawable 2130838463 as secondIcon, which bindRow shows
		 * in place of the main icon.
		 */
		private void loadResources(final int titleResId, final int iconResId) {
			this.titleResId = titleResId;

			if (titleResId > 0) {
				title = getResources().getString(titleResId);
			} else {
				title = null;
			}

			if (iconResId > 0) {
				icon = getResources().getDrawable(iconResId);
			} else {
				icon = null;
			}

			if(itemKey == 116){
				secondIcon = getResources().getDrawable(2130838463);
			}
		}

	}

    private boolean isTrxShiftAndInsAllowed() {
		// True only when pcmTrxShiftAndIns is exactly "Y" and isCorporateCard is not "Y".
		// isCorporateCard is dereferenced with equals, so it has to be non-null whenever the
		// card-operations list is built.
		return initialParameters.transCardOutput.pcmTrxShiftAndIns != null && 
				"Y".equals(initialParameters.transCardOutput.pcmTrxShiftAndIns) &&
		!initialParameters.transCardOutput.isCorporateCard.equals("Y");
	}
	/**
	 * Same rule as isTrxShiftAndInsAllowed, but for pcmTxnInstToInst. Neither
	 * method reacts to a click; both are only queried while building rows.
	 */
	private boolean isTxnInstToInstAllowed() {
		return initialParameters.transCardOutput.pcmTxnInstToInst != null && "Y".equals(initialParameters.transCardOutput.pcmTxnInstToInst) &&
		!initialParameters.transCardOutput.isCorporateCard.equals("Y");
	}

	/**
	 * With set=true, the current SUB_MENU_ITEM is saved under SUB_MENU_FIRST_ITEM and replaced by
	 * the sub-hub route. With set=false, the saved item is put back if there is one. This is
	 * static and only touches SessionStore, so every instance of this screen shares the same two
	 * keys.
	 */
	private static void setSubMenuFirstItem(final boolean set){
		if(set){
			final Object prev = SessionStore.get("SUB_MENU_ITEM");
			// Writes the previous value before overwriting it, so the swap can be undone by
			// setSubMenuFirstItem(false) from onPageResume.
			SessionStore.put("SUB_MENU_FIRST_ITEM", prev);
			SessionStore.put("SUB_MENU_ITEM", new SubMenuItem("cs//transactionsubhubview"));

		}else{
			final Object prevFirstItem = SessionStore.get("SUB_MENU_FIRST_ITEM");
			if(prevFirstItem!=null){
				SessionStore.put("SUB_MENU_ITEM", prevFirstItem );
			}
		}

	}

	private void addSfsMenuItems(final ArrayList<HubItem> items) {
		// Adds nothing unless HubMenuAuthorization.hasSfsHubMenu() is true. Otherwise it walks the
		// server's SFS hubMenuList in order and adds one row for each item keyed 1 or 2, so the
		// server decides both which rows appear and their order. Example: keys [2, 1, 3] give the
		// 2131102390 row first, then 2131102389, and key 3 is dropped; a repeated key adds a
		// repeated row. Every row here carries itemKey 0.
		if(HubMenuAuthorization.hasSfsHubMenu()){
			final int size = SessionManager.getInstance().currentUserInfo
			.cashManagementMenuAuthorizationContainer.sfsHubMenuContainer.hubMenuList.size();
			for(int i=0; i< size; i++){
				final CashManagementHubMobileItem cashItem = SessionManager.getInstance().currentUserInfo
				.cashManagementMenuAuthorizationContainer.sfsHubMenuContainer.hubMenuList.get(i);

				if (cashItem.hubMenuItemKey == TransactionsHubActivity.firstHubMenuKey) {
					items.add(new HubItem(2131102389, 2130838415));
				}else if(cashItem.hubMenuItemKey == TransactionsHubActivity.secondHubMenuKey){
					items.add(new HubItem(2131102390, 2130838403));
				}
			}
		}
	}

	private void addTfsMenuItems(final ArrayList<HubItem> items) {
		// Same walk over the TFS list. Key 1 gives the row that the tap handler sends to the
		// supplier route with fromFirm true, and key 2 gives the row sent to the vendor route with
		// fromFirm false.
		if(HubMenuAuthorization.hasTfsHubMenu()){
			final int size = SessionManager.getInstance().currentUserInfo
			.cashManagementMenuAuthorizationContainer.tfsHubMenuContainer.hubMenuList.size();
			for(int i=0; i< size; i++){
				final CashManagementHubMobileItem cashItem = SessionManager.getInstance().currentUserInfo
				.cashManagementMenuAuthorizationContainer.tfsHubMenuContainer.hubMenuList.get(i);

				if (cashItem.hubMenuItemKey == TransactionsHubActivity.firstHubMenuKey) {
					items.add(new HubItem(2131102395, 2130838415));
				}else if(cashItem.hubMenuItemKey == TransactionsHubActivity.secondHubMenuKey){
					items.add(new HubItem(2131102396, 2130838403));
				}
			}
		}
	}

	private void addDtsMenuItems(final ArrayList<HubItem> items) {
		// Same walk over the DTS list, but here key 1 yields title 2131102378, which opens the
		// firm entry with isFirm true, and key 2 yields 2131102377, the vendor entry. The icon ids
		// are also swapped compared with the SFS and TFS lists.
		if(HubMenuAuthorization.hasDtsHubMenu()){
			final int size = SessionManager.getInstance().currentUserInfo
			.cashManagementMenuAuthorizationContainer.dtsHubMenuContainer.hubMenuList.size();
			for(int i=0; i< size; i++){
				final CashManagementHubMobileItem cashItem = SessionManager.getInstance().currentUserInfo
				.cashManagementMenuAuthorizationContainer.dtsHubMenuContainer.hubMenuList.get(i);

				if (cashItem.hubMenuItemKey == TransactionsHubActivity.firstHubMenuKey) {
					items.add(new HubItem(2131102378, 2130838403));
				}else if(cashItem.hubMenuItemKey == TransactionsHubActivity.secondHubMenuKey){
					items.add(new HubItem(2131102377, 2130838415));
				}
			}
		}
	}

	public static void openCepsifrematikFlow(final BaseAppStepActivity baseActivity)
	{

		// Static, so other screens can start the same flow by passing themselves. The argument is
		// cast to both Context and BaseActivity, so it must be both. The request tells
		// TokenApplicationAvailableRoute whether AppUtils found the package from BankAppInfo and
		// carries the encrypted serial from SwitchHelper. The server answer then selects one of
		// five outcomes: two download-redirect variants, the initial application page, or one of
		// two error dialogs.
		final TokenApplicationAvailableInput request = new TokenApplicationAvailableInput();
		boolean cepsifrematikInstalled = false;
		final BankAppInfo p = BankAppInfo.findByPackage(BankAppInfo.CEP_SIFREMATIK_PACKAGE);
		try
		{
			// Any exception from the package check counts as not installed, so the request is
			// still sent with false.
			cepsifrematikInstalled = AppUtils.hasSingleLauncherActivity((Context) baseActivity, p);
		}
		catch (Exception e)
		{
			cepsifrematikInstalled = false;
		}
		request.cepsifrematikInstalled = cepsifrematikInstalled;
		request.embeddedToken = SwitchHelper.getEncryptedSerial(baseActivity);

		// The activity is held through a WeakReference, so a pending call does not keep a finished
		// activity from being garbage-collected.
		new ServiceLauncher(
		new WeakReference<>(baseActivity))
		.launch(request, new TokenApplicationAvailableRoute(), new ServiceLauncher.SuccessCallback()
		{
			@Override
			public void onSuccess(final BaseOutputBean bean)
			{
				final TokenApplicationAvailableOutput tokenApplicationAvailableMobileOutput = (TokenApplicationAvailableOutput)bean;
				// If an embedded token already exists, the user goes to
				// cs//login/csmredirectdownload with the first redirect source, and the facade
				// below is not touched.
				if (tokenApplicationAvailableMobileOutput.embeddedTokenExists)
				{
					final CepsifrematikRedirectDownloadParameters request = new CepsifrematikRedirectDownloadParameters();
					request.cepsifrematikRedirectDownloadSource = CepsifrematikRedirectDownloadParameters.CepsifrematikRedirectDownloadSource.CepsifrematikRedirectDownloadSourceCepsubeToken;

					new AccountDetailNavigator(
					new WeakReference<>((BaseActivity)baseActivity))
					.navigateToPage("cs//login/csmredirectdownload",
					request, null, NavigationTarget.findRequestCode("cs//login/csmredirectdownload"));
				}
				else
				{
					// initialized and enabled are read only after initialize has run with this
					// activity, so their values reflect that call.
					EmbeddedTokenFacade.getInstance().initialize((BaseActivity)baseActivity);
					if (EmbeddedTokenFacade.getInstance().initialized)
					{
						// Initialized and enabled shows error text 2131102995. Initialized but not
						// enabled opens the download-redirect page with the OldVersion source.
						if (EmbeddedTokenFacade.getInstance().enabled)
						{
							final ErrorOutput errOutput = new ErrorOutput();

							errOutput.setErrorType(ErrorOutput.ErrorType.COMMON_ERROR);
							errOutput.setExceptionInfo(((BaseActivity)baseActivity).getResources().getString(2131102995));
							((BaseActivity)baseActivity).showErrorDialog(errOutput, BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS, null);
						}
						else
						{
							final CepsifrematikRedirectDownloadParameters request = new CepsifrematikRedirectDownloadParameters();
							request.cepsifrematikRedirectDownloadSource = CepsifrematikRedirectDownloadParameters.CepsifrematikRedirectDownloadSource.CepsifrematikRedirectDownloadSourceOldVersion;

							new AccountDetailNavigator(
							new WeakReference<>((BaseActivity)baseActivity))
							.navigateToPage("cs//login/csmredirectdownload",
							request, 	null, NavigationTarget.findRequestCode("cs//login/csmredirectdownload"));
						}
					}
					else
					{
						// When the facade did not initialize, the query status decides. A null
						// status object, a null status or Status.SIFIR opens
						// cs//login/csmapplicationinitial with no parameters, and any other status
						// shows error text 2131105482.
						final CepsubeContentProviderClient.CSQueryStatus queryStatus = EmbeddedTokenFacade.getInstance().queryStatus((BaseActivity)baseActivity);
						if ((queryStatus == null) || (queryStatus.getStatus() == null) || (queryStatus.getStatus() == CepSifrematikManager.Status.SIFIR))
						{
							new AccountDetailNavigator(
							new WeakReference<>((BaseActivity)baseActivity))
							.navigateToPage("cs//login/csmapplicationinitial", null, null, NavigationTarget.findRequestCode("cs//login/csmapplicationinitial"));
						}
						else
						{
							final ErrorOutput errOutput = new ErrorOutput();

							errOutput.setErrorType(ErrorOutput.ErrorType.COMMON_ERROR);
							errOutput.setExceptionInfo(((BaseActivity)baseActivity).getResources().getString(2131105482));
							((BaseActivity)baseActivity).showErrorDialog(errOutput, BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS, null);
						}
					}
				}
			}
		},
		null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
	}

	@Override
	public final String getDefaultTitle() {
		// Asking for the title also rewrites SUB_MENU_ITEM and SUB_MENU_TITLE in SessionStore, so
		// each call has that side effect. This method dereferences initialParameters, so it must
		// only be called after applySavedData.
		storeSubMenuItem();
		return initialParameters.customPageTitle;
	}

	// Stores the sub menu item and title that lead back to this hub
	private void storeSubMenuItem() {
		// Money transfers, corporate money transfers, cash management, payments, investments,
		// checks and notes, the fast-payment hub, and applications not opened from an account page
		// store cs//transactionhubview. The corporate entry hub, the EFT and SWIFT fast-payment
		// hubs and the corporate SWIFT hub store cs//transactionsubhubview. Each stores
		// customPageTitle as the title. Any other type leaves both keys as they were, so values
		// written by an earlier hub stay in place.
		if (hubType == HubType.TransactionsHubTypeMoneyTransfers) {
			SessionStore.put("SUB_MENU_ITEM",new SubMenuItem("cs//transactionhubview") );
			SessionStore.put("SUB_MENU_TITLE", initialParameters.customPageTitle);
		}else if (hubType == HubType.TransactionsHubTypeCorparateMoneyTransfers) {

			SessionStore.put("SUB_MENU_ITEM", new SubMenuItem("cs//transactionhubview"));
			SessionStore.put("SUB_MENU_TITLE", initialParameters.customPageTitle);
		}else if (hubType == HubType.TransactionHubTypeCorporateMoneyTransfersEntry) {

			SessionStore.put("SUB_MENU_ITEM", new SubMenuItem("cs//transactionsubhubview"));
			SessionStore.put("SUB_MENU_TITLE", initialParameters.customPageTitle);
		}else if (hubType == HubType.TransactionHubTypeCorporateCashManagement) {
			SessionStore.put("SUB_MENU_ITEM", new SubMenuItem("cs//transactionhubview"));
			SessionStore.put("SUB_MENU_TITLE", initialParameters.customPageTitle);
		}else if (hubType == HubType.TransactionsHubTypePayments) {
			SessionStore.put("SUB_MENU_ITEM", new SubMenuItem("cs//transactionhubview"));
			SessionStore.put("SUB_MENU_TITLE", initialParameters.customPageTitle);
		}else if (hubType == HubType.TransactionsHubTypeInvestments) {

			SessionStore.put("SUB_MENU_ITEM", new SubMenuItem("cs//transactionhubview"));
			SessionStore.put("SUB_MENU_TITLE", initialParameters.customPageTitle);
		}else if (hubType == HubType.TransactionHubTypeApplications) {

			// Opened from an account page, the sub menu points back at the account balances route
			// instead. In the individual app a corporate user gets the accountbalancesforcorp
			// variant, and the title becomes resource 2131099865 rather than customPageTitle.
			if (initialParameters.fromAccountPage) {

				if (GBApplication.isIndividualApp()){
					if(!SessionManager.getInstance().currentUserInfo.corporate)
						SessionStore.put("SUB_MENU_ITEM", new SubMenuItem("cs//acandpr/accountbalances"));
					else
						SessionStore.put("SUB_MENU_ITEM", new SubMenuItem("cs//acandpr/accountbalancesforcorp"));
				}else
					SessionStore.put("SUB_MENU_ITEM", new SubMenuItem("cs//acandpr/accountbalances"));

				SessionStore.put("SUB_MENU_TITLE",  getResources().getString(2131099865));
			}else{
				SessionStore.put("SUB_MENU_ITEM", new SubMenuItem("cs//transactionhubview"));
				SessionStore.put("SUB_MENU_TITLE", initialParameters.customPageTitle);
			}

		}else if(hubType == HubType.TransactionHubTypeMyChecksNotes){
			SessionStore.put("SUB_MENU_ITEM", new SubMenuItem("cs//transactionhubview"));
			SessionStore.put("SUB_MENU_TITLE", initialParameters.customPageTitle);
		}else if(hubType == HubType.TransactionHubTypeCorporateGarantiFastPayment){
			SessionStore.put("SUB_MENU_ITEM", new SubMenuItem("cs//transactionhubview"));
			SessionStore.put("SUB_MENU_TITLE", initialParameters.customPageTitle);
		}else if(hubType == HubType.TransactionHubTypeCorporateGarantiFastPaymentMoneyTransfersEFT){
			SessionStore.put("SUB_MENU_ITEM", new SubMenuItem("cs//transactionsubhubview"));
			SessionStore.put("SUB_MENU_TITLE", initialParameters.customPageTitle);
		}else if(hubType == HubType.TransactionHubTypeCorporateGarantiFastPaymentSwift){
			SessionStore.put("SUB_MENU_ITEM", new SubMenuItem("cs//transactionsubhubview"));
			SessionStore.put("SUB_MENU_TITLE", initialParameters.customPageTitle);
		}else if(hubType == HubType.TransactionHubTypeCoorporateSwiftMoneyTransfers){
			SessionStore.put("SUB_MENU_ITEM", new SubMenuItem("cs//transactionsubhubview"));
			SessionStore.put("SUB_MENU_TITLE", initialParameters.customPageTitle);
		}
	}

	@Override
	public final String getCustomTitle() {
        // Fixed title for each hub type, independent of the customPageTitle that getDefaultTitle
        // returns. Most titles come from string resources, while quick money transfer, SGK, the
        // fast-payment SWIFT hub and CepBank return literal text. Types without a branch, such as
        // card applications, corporate SWIFT, the pension, product and fund operations types,
        // return null.
        if (hubType == HubType.TransactionsHubTypeMoneyTransfers) {
            return getResources().getString(2131103834);
        } else if (hubType == HubType.TransactionHubTypeQuickMoneyTransfer) {
            return "Transfer";
        } else if (hubType == HubType.TransactionsHubTypePayments) {
            return getResources().getString(2131103897);
        } else if (hubType == HubType.TransactionHubTypeTaxTransactions) {
            return getResources().getString(2131104170);
        } else if (hubType == HubType.TransactionsHubTypeInvestments) {
            return getResources().getString(2131103730);
        }else if (hubType == HubType.TransactionHubTypeBillPayment) {
            return getResources().getString(2131102362);
        }else if (hubType == HubType.TransactionHubTypeCreditApplications) {
            return getResources().getString(2131103487);
        }else if (hubType == HubType.TransactionHubTypeStockTransactions) {
            return getResources().getString(2131104130);
        }else if (hubType == HubType.TransactionHubViewExchangeArbitrage) {
            return getResources().getString(2131103298);
        }else if (hubType == HubType.TransactionHubTypeApplications) {
            return getResources().getString(2131103264);
        }else if (hubType == HubType.TransactionsHubTypeCorparateMoneyTransfers) {
            return getResources().getString(2131103834);
        }else if (hubType == HubType.TransactionHubTypeCorporateMoneyTransfersEntry) {
            return getResources().getString(2131103835);


        }else if (hubType == HubType.TransactionHubTypeSgkPayment) {
            return "SGK";
        }else if (hubType == HubType.TransactionHubTypeMyChecksNotes) {
            return getResources().getString(2131103467);
        }else if (hubType == HubType.TransactionHubTypeCorporateCashManagement) {
            return getResources().getString(2131103354);
        }else if (hubType == HubType.TransactionHubTypeCorporatePayRoll) {
            return getResources().getString(2131103898);
        }else if (hubType == HubType.TransactionHubTypeCorporateStockFinance) {
            return getResources().getString(2131104129);
        }else if (hubType == HubType.TransactionHubTypeCorporateGarantiDiscount) {
            return getResources().getString(2131104190);
        }else if (hubType == HubType.TransactionHubTypeCorporateGarantiFastPayment) {
            return getResources().getString(2131103689);
        }
        else if (hubType == HubType.TransactionHubTypeCorporateGarantiFastPaymentMoneyTransfersEFT) {
            return getResources().getString(2131103410);
        }else if (hubType == HubType.TransactionHubTypeCorporateGarantiFastPaymentSwift) {
            return "SWIFT";
        }else if (hubType == HubType.TransactionHubTypeCorporateDTS) {
        	return getResources().getString(2131103406);
        }else if (hubType == HubType.TransactionHubTypeCardOperations) {
            // Card operations and debit card operations share title 2131103343.
            return getResources().getString(2131103343);
        }else if (hubType == HubType.TransactionHubTypeCepBank) {
            return ("CepBank");
        }else if(hubType == HubType.TransactionHubTypeOGSHGSApplicationOperations){
        	return getResources().getString(2131103706);
        }
        else if(hubType == HubType.TransactionHubTypeDebitCardOperations){
        	return getResources().getString(2131103343);
		}
        else if(hubType == HubType.TransactionHubTypeTaxTransactions){
        	return getResources().getString(2131104189);
		}else if(hubType == HubType.TransactionHubTypeCalculatorOperations){
		return getResources().getString(2131104600);
		}else if (hubType == HubType.TransactionHubTypeInsuranceApplications) {
			return getResources().getString(2131103722);
		}else if (hubType == HubType.TransactionHubTypeCreditApplicationsNw) {
			return getResources().getString(2131103765);
		} else
        	return null;
	}

	/**
	 * The refresh flag is stored before super.onBackPressed, so it is already in SessionStore when
	 * the previous screen resumes.
	 */
	@Override
	public void onBackPressed() {
		// Only the applications hub sets the refresh flag. Every other type goes straight to the
		// default back handling.
		if(hubType==HubType.TransactionHubTypeApplications){
			SessionStore.put(TransactionCompleteActivity.REFRESH_KEY,Boolean.valueOf(true));
		}
		super.onBackPressed();
	}

    /**
     * Adapter over the fixed list from createContentView. Every row uses
     * R.layout.row_type_operations whatever the view type, and all binding, including the tap
     * handler, happens in bindRow. The two RecyclerView callbacks just forward to createRowHolder
     * and bindRow.
     */
    private final class HubItemAdapter extends BaseRecyclerViewAdapter {

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindRow((BaseRecyclerViewAdapter.ViewHolder) holder, position);
        }


        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            return createRowHolder(parent, viewType);
        }

        /**
         * Stores the list reference passed to the constructor; rows are read from it both at bind
         * time and at tap time.
         */
        List<HubItem> items5;
        private int layoutResId = R.layout.row_type_operations;

        public HubItemAdapter(List<HubItem> items) {
            this.items5 = items;
        }

        @Override
        public final int getItemCount() {
            // A null list shows zero rows instead of throwing.
            if (items5 == null) {
                return 0;
            } else
                return items5.size();
        }

        @Override
        public final BaseRecyclerViewAdapter.ViewHolder createRowHolder(ViewGroup parentView, int rowTypeId) {
            // attachToRoot is false because RecyclerView attaches row views itself. Passing the
            // parent still lets the row's XML layout params take effect.
            View view = LayoutInflater.from(parentView.getContext()).inflate(layoutResId, parentView, false);

            return new BaseRecyclerViewAdapter.ViewHolder(view, null, null);
        }

        @Override
        public final void bindRow(BaseRecyclerViewAdapter.ViewHolder viewHolder, final int position) {

            // Binds one row. It applies the authorization state, fills title and icons, installs
            // the tap handler, then sets the last row's background and the divider inset.
            HubItem item = items5.get(position);
            final View view = viewHolder.itemView;
            // Looks up this row's authorization entry under the parent hub's key. When an entry is
            // found, the disabled overlay is shown for a disabled entry and hidden for an enabled
            // one. With no entry the overlay is left untouched.
            final CCLoginMenuAuthorizationHubMenuItem subMenuItem1 = CCLoginMenuHelper.findHubMenuItem(parentHubItemKey, item.itemKey);
            if (subMenuItem1 != null) {
                if (!CCLoginMenuHelper.isHubItemEnabled(subMenuItem1)) {
                    View disabledLayer = view.findViewById(R.id.disabled_layer);
                    if (disabledLayer != null) {
                        disabledLayer.setVisibility(View.VISIBLE);
                    }
                } else {
                    View disabledLayer = view.findViewById(R.id.disabled_layer);
                    if (disabledLayer != null) {
                        disabledLayer.setVisibility(View.GONE);
                    }
                }
            }
            boolean isHubMenuEnabled = true;
			HubItem rowItem = items5.get(position);
			CCLoginMenuAuthorizationHubMenuItem subMenuItem = CCLoginMenuHelper.findHubMenuItem(parentHubItemKey, rowItem.itemKey);

			// For credit-card logins a row stays enabled only if its entry exists and is active.
			// For every other login type, and when currentUserInfo is null, the row is enabled. A
			// disabled view does not call its click listener on tap, so this also blocks
			// navigation.
			if (SessionManager.getInstance().currentUserInfo != null && SessionManager.getInstance().currentUserInfo.loginTypeCreditCard){
				if (subMenuItem == null || (subMenuItem != null && !subMenuItem.active)){
					isHubMenuEnabled = false;
				}
			}
			view.setEnabled(isHubMenuEnabled);
            final GBTextView title = (GBTextView) view.findViewById(R.id.nameTextView);
            final ImageView icon = (ImageView) view.findViewById(R.id.iconImageView);
            final ImageView secondIcon = (ImageView) view.findViewById(R.id.secondIconImageView);
            // Hidden first and shown again below only for items that have a second icon, so a
            // recycled view that last showed key 116 does not keep that icon.
            secondIcon.setVisibility(View.GONE);
            final GBTextView newBadge = (GBTextView) view.findViewById(R.id.newBadgeTextView);
            if (item.hasNewBadge) {
                newBadge.setVisibility(View.VISIBLE);
            }

            if (item != null) {

                title.setText(item.title);

                // A null icon hides the icon view, which also removes the divider inset computed
                // at the end of this method.
                if (item.icon != null) {
                    icon.setVisibility(View.VISIBLE);
                    icon.setImageDrawable(item.icon);
                } else {
                    icon.setVisibility(View.GONE);
                }
            }
			// With a second icon the main icon is hidden, so this row's divider starts at the left
			// edge.
			if (item.secondIcon != null) {
				icon.setVisibility(View.GONE);
				secondIcon.setVisibility(View.VISIBLE);
				secondIcon.setImageDrawable(item.secondIcon);
			}

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Rewrite this hub's sub-menu route and title before navigating. A sub hub
                    // opened from here is the same class and writes the same SessionStore keys, so
                    // without this the values from the last sub hub shown would still be in place.
                    storeSubMenuItem();

                    // position is the value captured when the row was bound. The item is read
                    // again from items5 when the tap happens.
                    final HubItem item = items5.get(position);

                    // Dispatch has two levels: hubType picks the branch, then the row's titleResId
                    // picks the action. A title with no matching test does nothing, and so does a
                    // type whose branch is empty.
                    switch (hubType) {
                        case TransactionHubTypeCalculatorOperations:
                            // With no session, the interest-rate row opens the public route only
                            // when a valid public token check was passed in; otherwise the tap
                            // does nothing. A logged-in user gets the private interestrates route.
                            if (2131102517 == item.titleResId) {
                                if (SessionManager.getInstance().currentUserInfo == null) {
                                    if (publicTokenCheckOutput != null && publicTokenCheckOutput.hasValid) {
                                        new AccountDetailNavigator(new WeakReference<BaseActivity>(TransactionsHubActivity.this))
                                                .launchServiceAndFinish("cs//igrnt/priceandrate/interestratespublic",
                                                        (BaseInputBean) new BaseGsonInput(), (BaseOutputBean) null);
                                    }
                                } else {
                                    new AccountDetailNavigator(new WeakReference<BaseActivity>(TransactionsHubActivity.this))
                                            .launchServiceAndFinish("cs//igrnt/priceandrate/interestrates",
                                                    (BaseInputBean) new BaseGsonInput(), (BaseOutputBean) null);
                                }
                            } else if (2131101239 == item.titleResId) {
                                final CurrencyConverterMobileInput request = new CurrencyConverterMobileInput();
                                new AccountDetailNavigator(new WeakReference<BaseActivity>(TransactionsHubActivity.this))
                                        .launchServiceAndFinish("cs//dashboard/currencyconverter", (BaseInputBean) request, (BaseOutputBean) null);
                            } else if (2131102697 == item.titleResId) {
                                // The calculator row loads data first: through
                                // PublicCalculatorMapping with an empty public input when no one
                                // is logged in, or through CalculatorMapping with no input
                                // otherwise. The matching entry opens only from the success
                                // callback, with that output.
                                if (SessionManager.getInstance().currentUserInfo == null) {
                                    new AccountDetailNavigator(new WeakReference<BaseActivity>(TransactionsHubActivity.this))
                                            .launch(new PublicBaseMobileInput(), new PublicCalculatorMapping(), new ServiceLauncher.SuccessCallback() {
                                                @Override
                                                public void onSuccess(final BaseOutputBean output) {
                                                    new AccountDetailNavigator(new WeakReference<BaseActivity>(TransactionsHubActivity.this))
                                                            .launchTransactionEntry(RowTypeConstants.publicCalculatorEntry, output);
                                                }
                                            }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                                } else {
                                    new AccountDetailNavigator(new WeakReference<BaseActivity>(TransactionsHubActivity.this))
                                            .launch(null, new CalculatorMapping(), new ServiceLauncher.SuccessCallback() {
                                                @Override
                                                public void onSuccess(final BaseOutputBean output) {
                                                    new AccountDetailNavigator(new WeakReference<BaseActivity>(TransactionsHubActivity.this))
                                                            .launchTransactionEntry(RowTypeConstants.calculatorEntry, output);
                                                }
                                            }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                                }
                            }
                            break;
                        case TransactionHubViewPrepaidCardMoneyTransferTrial:
                            break;
                        case TransactionHubViewPrepaidCardMoneyTransferFull:
                            break;
                        case TransactionsHubTypeMoneyTransfers:
                            // Most rows here open an entry page by route with no page data.
                            if (2131102429 == item.titleResId) {
                                new AccountDetailNavigator(new WeakReference<BaseActivity>(TransactionsHubActivity.this))
                                        .launchTransactionEntry("cs//mntr/betweenaccounts/entry", (BaseOutputBean) null);

                            } else if (2131102433 == item.titleResId) {
                                new AccountDetailNavigator(new WeakReference<BaseActivity>(TransactionsHubActivity.this))
                                        .launchTransactionEntry("cs//mntr/havale/entry", (BaseOutputBean) null);

                            } else if (2131102419 == item.titleResId) {
                                new AccountDetailNavigator(new WeakReference<BaseActivity>(TransactionsHubActivity.this))
                                        .launchTransactionEntry("cs//mntr/eft/entry", (BaseOutputBean) null);

                            } else if (2131102453 == item.titleResId) {
                                // Matches createContentView, which does not list the row titled
                                // 2131102453 in the individual app flavour.
                                if(GBApplication.isIndividualApp()) {
                                    return;
                                }
                                // Users with corporateCustomerTypePersonal get the corporate SWIFT
                                // sub hub with its three operations. Other users go straight to
                                // the SWIFT entry with operation SM and customer type SCB.
                                if(SessionManager.getInstance().currentUserInfo.corporateCustomerTypePersonal){
                                    final TransactionHubViewInitializationParameters request = new TransactionHubViewInitializationParameters();
                                    request.hubType = HubType.TransactionHubTypeCoorporateSwiftMoneyTransfers;
                                    request.customPageTitle = getResources().getString(2131102453);
                                    new AccountDetailNavigator(
                                            new WeakReference<BaseActivity>(TransactionsHubActivity.this))
                                            .navigateToPage("cs//transactionsubhubview",
                                                    request, null, NavigationTarget.findRequestCode("cs//transactionsubhubview"));


                                }else {
                                    final SwiftRequestEntryMobileInput request = new SwiftRequestEntryMobileInput();
                                    request.swiftOperationType = "SM";
                                    request.swiftCustomerType = "SCB";
                                    new AccountDetailNavigator(
                                            new WeakReference<BaseActivity>(TransactionsHubActivity.this))
                                            .launchServiceAndFinish("cs//mntr/swift/entry1",
                                                    (BaseInputBean) request, (BaseOutputBean) null);
                                }

                            } else if (2131102441 == item.titleResId) {
                                new AccountDetailNavigator(new WeakReference<BaseActivity>(TransactionsHubActivity.this)).launchTransactionEntry("cs//mntr/qmt/recordlist", (BaseOutputBean) null);
                            } else if (2131102445 == item.titleResId) {
                                // The CepBank sub hub gets parentHubItemKey 7, the key of this
                                // row, so its rows are authorized under parent 7. Its title is the
                                // literal CepBank, the same text getCustomTitle returns for that
                                // type.
                                final TransactionHubViewInitializationParameters request = new TransactionHubViewInitializationParameters();
                                request.hubType = HubType.TransactionHubTypeCepBank;
                                request.parentHubItemKey = 7;
                                request.customPageTitle = ("CepBank");
                                new AccountDetailNavigator(
                                        new WeakReference<BaseActivity>(TransactionsHubActivity.this))
                                        .navigateToPage("cs//transactionsubhubview",
                                                request, null, NavigationTarget.findRequestCode("cs//transactionsubhubview"));

                            } else if (2131100106 == item.titleResId) {
                                new AccountDetailNavigator(new WeakReference<BaseActivity>(TransactionsHubActivity.this))
                                        .launchTransactionEntry("cs//mntr/mntrtoname/entry", (BaseOutputBean) null);

                            } else if (2131102432 == item.titleResId) {
                                new AccountDetailNavigator(new WeakReference<BaseActivity>(TransactionsHubActivity.this))
                                        .launchTransactionEntry("cs//mntr/orders/entry", (BaseOutputBean) null);

                            }
                            break;
                        case TransactionHubViewExchangeArbitrage:
                            if (2131102365 == item.titleResId) {
                                new AccountDetailNavigator(new WeakReference<BaseActivity>(TransactionsHubActivity.this))
                                        .launchTransactionEntry("cs//inv/exchangebuysell/entry", (BaseOutputBean) null);

                            } else if (2131102361 == item.titleResId) {
                                new AccountDetailNavigator(new WeakReference<BaseActivity>(TransactionsHubActivity.this))
                                        .launchTransactionEntry("cs//inv/arbitrage/entry", (BaseOutputBean) null);

                            }
                            break;
                        case TransactionsHubTypeInvestments:
                            if (2131102364 == item.titleResId) {
                                // Sub hubs opened from here pass the tapped row's key as
                                // parentHubItemKey: 26 for exchange and arbitrage, 28 for stock
                                // transactions.
                                final TransactionHubViewInitializationParameters request = new TransactionHubViewInitializationParameters();
                                request.hubType = HubType.TransactionHubViewExchangeArbitrage;
                                request.parentHubItemKey = 26;
                                request.customPageTitle = getResources().getString(2131102364);
                                new AccountDetailNavigator(
                                        new WeakReference<BaseActivity>(TransactionsHubActivity.this))
                                        .navigateToPage("cs//transactionsubhubview",
                                                request, null, NavigationTarget.findRequestCode("cs//transactionsubhubview"));
                            } else if (2131102451 == item.titleResId) {
                                final TransactionHubViewInitializationParameters request = new TransactionHubViewInitializationParameters();
                                request.hubType = HubType.TransactionHubTypeStockTransactions;
                                request.parentHubItemKey = 28;
                                request.customPageTitle = getResources().getString(2131102451);
                                new AccountDetailNavigator(
                                        new WeakReference<BaseActivity>(TransactionsHubActivity.this))
                                        .navigateToPage("cs//transactionsubhubview",
                                                request, null, NavigationTarget.findRequestCode("cs//transactionsubhubview"));

                            } else if (2131102421 == item.titleResId) {


	                        // The fund row first runs FundBuySellDocumentsControlMapping with no
	                        // input. The entry page opens only from the success callback, with
	                        // that output, and failures go to the default error handling.
	                        final ServiceLauncher serviceLauncher = new ServiceLauncher(new WeakReference<BaseActivity>(TransactionsHubActivity.this));

							serviceLauncher.launch(null, new FundBuySellDocumentsControlMapping(), new ServiceLauncher.SuccessCallback()
							{
								@Override
								public void onSuccess(final BaseOutputBean output) {
									new AccountDetailNavigator(new WeakReference<BaseActivity>(TransactionsHubActivity.this))
											.launchTransactionEntry(RowTypeConstants.fundBuySellEntry, output);
								}
							}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);

                            } else if (2131102420 == item.titleResId) {
                                new AccountDetailNavigator(new WeakReference<BaseActivity>(TransactionsHubActivity.this))
                                        .launchTransactionEntry("cs//invst/etime/entryaccountlist", (BaseOutputBean) null);
                            } else if ( 2131102375 == item.titleResId) {
                                ConformityTestLauncher.launchConformityTest(TransactionsHubActivity.this);
                            }
                            break;
                        case TransactionsHubTypePayments:

                            if (2131102362 == item.titleResId) {
                                // The bill payment, tax and SGK sub hubs receive parentHubItemKey
                                // 12, 16 and 17, the keys of the rows that open them.
                                final TransactionHubViewInitializationParameters request = new TransactionHubViewInitializationParameters();
                                request.hubType = HubType.TransactionHubTypeBillPayment;
                                request.parentHubItemKey = 12;
                                request.customPageTitle = getResources().getString(2131102362);
                                new AccountDetailNavigator(
                                        new WeakReference<BaseActivity>(TransactionsHubActivity.this))
                                        .navigateToPage("cs//transactionsubhubview",
                                                request, null, NavigationTarget.findRequestCode("cs//transactionsubhubview"));

                            } else if (2131102438 == item.titleResId) {
                                // The card-debt entry receives page parameters built from null and
                                // an empty string, not a null parameter object.
                                final CardDebtPaymentPageInitializationParameters paymentParams = new CardDebtPaymentPageInitializationParameters(null, "");
                                new AccountDetailNavigator(new WeakReference<BaseActivity>(TransactionsHubActivity.this))
                                        .launchTransactionEntry("cs//pymnt/cards/debt/entry", paymentParams);

                            } else if (2131102423 == item.titleResId) {
                                new AccountDetailNavigator(new WeakReference<BaseActivity>(TransactionsHubActivity.this))
                                        .launchTransactionEntry("cs//pymnt/topup/entry", (BaseOutputBean) null);

                            } else if (2131102422 == item.titleResId) {
                                new AccountDetailNavigator(new WeakReference<BaseActivity>(TransactionsHubActivity.this))
                                        .launchTransactionEntry("cs//pymnt/gameofchance/entry", (BaseOutputBean) null);
                            } else if (2131102454 == item.titleResId) {
                                final TransactionHubViewInitializationParameters request = new TransactionHubViewInitializationParameters();
                                request.hubType = HubType.TransactionHubTypeTaxTransactions;
                                request.parentHubItemKey = 16;
                                request.customPageTitle = getResources().getString(2131102454);
                                new AccountDetailNavigator(
                                        new WeakReference<BaseActivity>(TransactionsHubActivity.this))
                                        .navigateToPage("cs//transactionsubhubview",
                                                request, null, NavigationTarget.findRequestCode("cs//transactionsubhubview"));

                            } else if (2131102425 == item.titleResId) {
                                new AccountDetailNavigator(new WeakReference<BaseActivity>(TransactionsHubActivity.this))
                                        .launchServiceOrNavigate("cs//pymnt/hgsogs/list",null, true);

                            } else if (2131102448 == item.titleResId) {
                                final TransactionHubViewInitializationParameters request = new TransactionHubViewInitializationParameters();
                                request.hubType = HubType.TransactionHubTypeSgkPayment;
                                request.parentHubItemKey = 17;
                                // The SGK hub's title comes from resource 2131100199, not from the
                                // tapped row's own title 2131102448.
                                request.customPageTitle = getResources().getString(2131100199);
                                new AccountDetailNavigator(
                                        new WeakReference<BaseActivity>(TransactionsHubActivity.this))
                                        .navigateToPage("cs//transactionsubhubview",
                                                request, null, NavigationTarget.findRequestCode("cs//transactionsubhubview"));
                            } else if (2131102407 == item.titleResId) {
                                new AccountDetailNavigator(new WeakReference<BaseActivity>(TransactionsHubActivity.this))
                                        .launchTransactionEntry("cs//pymnt/promissorynotes/payment/entry", (BaseOutputBean) null);
                            } else if (2131102428 == item.titleResId) {
                                new AccountDetailNavigator(new WeakReference<BaseActivity>(TransactionsHubActivity.this))
                                        .launchTransactionEntry("cs//pymnt/itunescode/entry", (BaseOutputBean) null);
                            }
                            break;
                        case TransactionsHubTypeCorparateMoneyTransfers:
                            if (2131102430 == item.titleResId) {
                                // The corporate entry sub hub opens without a parentHubItemKey and
                                // with title resource 2131100335.
                                final TransactionHubViewInitializationParameters request = new TransactionHubViewInitializationParameters();
                                request.hubType = HubType.TransactionHubTypeCorporateMoneyTransfersEntry;
                                request.customPageTitle = getResources().getString(2131100335);
                                new AccountDetailNavigator(
                                        new WeakReference<BaseActivity>(TransactionsHubActivity.this))
                                        .navigateToPage("cs//transactionsubhubview",
                                                request, null, NavigationTarget.findRequestCode("cs//transactionsubhubview"));


                            }
                            else if (2131102444 == item.titleResId) {
                                // Each record row passes a two-letter code that
                                // openCorporateRecords maps to a route: TK to
                                // corporateRecordsTrack, CA to corporateRecordsApprovalCancel, CT
                                // to corporateRecordsTrackCancel.
                                openCorporateRecords("TK");

                            }
                            else if (2131102442 == item.titleResId){
                                openCorporateRecords("CA");

                            } else if (2131102443 == item.titleResId){
                                openCorporateRecords("CT");
                            }
                            break;
                        case TransactionHubTypeCorporateMoneyTransfersEntry:
                            if (2131102410 == item.titleResId) {

                                new AccountDetailNavigator(new WeakReference<BaseActivity>(TransactionsHubActivity.this))
                                        .launchTransactionEntry("cs//mntr/betweenaccounts/entry", (BaseOutputBean) null);

                            } else if (2131102412 == item.titleResId) {
                                new AccountDetailNavigator(new WeakReference<BaseActivity>(TransactionsHubActivity.this))
                                        .launchTransactionEntry("cs//mntr/havale/entry", (BaseOutputBean) null);
                            } else if (2131102413 == item.titleResId) {
                                new AccountDetailNavigator(new WeakReference<BaseActivity>(TransactionsHubActivity.this))
                                        .launchTransactionEntry("cs//mntr/mntrtoname/entry", (BaseOutputBean) null);

                            } else if (2131102409 == item.titleResId) {
                                new AccountDetailNavigator(new WeakReference<BaseActivity>(TransactionsHubActivity.this))
                                        .launchTransactionEntry("cs//mntr/eft/entry", (BaseOutputBean) null);
                            } else if (2131102453 == item.titleResId) {
                                // Same flavour guard as in the money-transfers branch. Here the
                                // SWIFT sub hub opens without the customer-type check made there.
                                if(GBApplication.isIndividualApp()) {
                                    return;
                                }
                                final TransactionHubViewInitializationParameters request = new TransactionHubViewInitializationParameters();
                                request.hubType = HubType.TransactionHubTypeCoorporateSwiftMoneyTransfers;
                                request.customPageTitle = getResources().getString(2131102453);
                                new AccountDetailNavigator(
                                        new WeakReference<BaseActivity>(TransactionsHubActivity.this))
                                        .navigateToPage("cs//transactionsubhubview",
                                                request, null, NavigationTarget.findRequestCode("cs//transactionsubhubview"));

                            } else if (2131102416 == item.titleResId) {
								// Both quick-transfer rows use the route cs//mntr/qmt/entry.
								// processType MTR or EFT is set on both the service input and the
								// page parameters, and ypAvailable is true for both.
								QuickMoneyTransferPageInitializationParameters request2 = new QuickMoneyTransferPageInitializationParameters();
								request2.processType = "MTR";
								final QuickMoneyTransferEntryMobileInput request = new QuickMoneyTransferEntryMobileInput();
								request.ypAvailable = true;
								request.processType = "MTR";
								new AccountDetailNavigator(
										new WeakReference<BaseActivity>(TransactionsHubActivity.this))
										.launchServiceAndFinish("cs//mntr/qmt/entry",
												(BaseInputBean) request, (BaseOutputBean) request2);

                            } else if (2131102415 == item.titleResId) {
								QuickMoneyTransferPageInitializationParameters request2 = new QuickMoneyTransferPageInitializationParameters();
								request2.processType = "EFT";
								final QuickMoneyTransferEntryMobileInput request = new QuickMoneyTransferEntryMobileInput();
								request.ypAvailable = true;
								request.processType = "EFT";
								new AccountDetailNavigator(
										new WeakReference<BaseActivity>(TransactionsHubActivity.this))
										.launchServiceAndFinish("cs//mntr/qmt/entry",
												(BaseInputBean) request, (BaseOutputBean) request2);

                            } else if (2131102417 == item.titleResId) {

                                new AccountDetailNavigator(new WeakReference<BaseActivity>(TransactionsHubActivity.this))
                                        .launchTransactionEntry("cs//corporate/mntr/salarypayment/entry", (BaseOutputBean) null);
                            }
                            break;
                        // None of these types builds rows in createContentView, so no tap reaches
                        // this branch.
                        case TransactionHubTypeCorporateMoneyTransfersRecordStatus:
                        case TransactionHubTypeCorporateMoneyTransfersRecordTrackingCancel:
                        case TransactionHubTypeCorporateMoneyTransfersApprovalCancel:
                        case TransactionHubTypeRecordedBillPayment:
                            break;
                        case TransactionHubTypeApplications:
                            if (2131102975 == item.titleResId) {
                                new AccountDetailNavigator(new WeakReference<BaseActivity>(TransactionsHubActivity.this))
								.launchServiceOrNavigate("cs//apptrck/summary", null, true);
                            } else if (2131099989 == item.titleResId) {
                                new AccountDetailNavigator(new WeakReference<BaseActivity>(TransactionsHubActivity.this))
                                        .launchTransactionEntry("cs//appl/currentAccountopen/entry", (BaseOutputBean) null);
                            } else if (2131100028 == item.titleResId) {
                                new AccountDetailNavigator(new WeakReference<BaseActivity>(TransactionsHubActivity.this))
                                        .launchTransactionEntry("cs//appl/etimedepositopen/entry", (BaseOutputBean) null);
                            }else if(SessionManager.getInstance().currentUserInfo.creditsNwVisible&&GBApplication.isIndividualApp()&&2131100225 == item.titleResId){
                                new AccountDetailNavigator(new WeakReference<BaseActivity>(TransactionsHubActivity.this))
                                        .launchServiceOrNavigate("cs//appl/standbycreditapplicationtrackingnw/search",null, true);
                            } else if (KmhCreditFlow.getKmhMenuTitleId() == item.titleResId) {
                                // Both credit sub hubs open through
                                // KmhCreditFlow.openTransactionSubHub. The one titled by
                                // getKmhMenuTitleId gets the credit-applications type and parent
                                // key 83, and the one titled by getKmhMenuIconId gets the Nw type
                                // and parent key 111, the key of the row createContentView adds.
                                final TransactionHubViewInitializationParameters request = new TransactionHubViewInitializationParameters();
                                request.hubType = HubType.TransactionHubTypeCreditApplications;
                                request.parentHubItemKey = 83;
                                request.customPageTitle = getResources().getString(KmhCreditFlow.getKmhMenuTitleId());
                                KmhCreditFlow.openTransactionSubHub(request,new AccountDetailNavigator(
                                        new WeakReference<BaseActivity>(TransactionsHubActivity.this)));


                            } else if (KmhCreditFlow.getKmhMenuIconId() == item.titleResId) {
                                final TransactionHubViewInitializationParameters request = new TransactionHubViewInitializationParameters();
                                request.hubType = HubType.TransactionHubTypeCreditApplicationsNw;
                                request.parentHubItemKey = 111;
                                request.customPageTitle = getResources().getString(KmhCreditFlow.getKmhMenuIconId());
                                KmhCreditFlow.openTransactionSubHub(request,new AccountDetailNavigator(
                                        new WeakReference<BaseActivity>(TransactionsHubActivity.this)));
                            } else if (2131100114 == item.titleResId) {
                                final TransactionHubViewInitializationParameters request = new TransactionHubViewInitializationParameters();
                                request.hubType = HubType.TransactionHubTypeOGSHGSApplicationOperations;
                                // Parent keys 42 and 118 match the keys of the rows that open
                                // these two sub hubs.
                                request.parentHubItemKey = 42;
                                request.customPageTitle = getResources().getString(2131100114);
                                new AccountDetailNavigator(
                                        new WeakReference<BaseActivity>(TransactionsHubActivity.this))
                                        .navigateToPage("cs//transactionsubhubview",
                                                request, null, NavigationTarget.findRequestCode("cs//transactionsubhubview"));
                            } else if (2131099912 == item.titleResId) {
                                openCepsifrematikFlow(TransactionsHubActivity.this);
                            } else if (2131100045 == item.titleResId) {
                                final TransactionHubViewInitializationParameters request = new TransactionHubViewInitializationParameters();
                                request.hubType = HubType.TransactionHubTypeInsuranceApplications;
                                request.parentHubItemKey = 118;
                                request.customPageTitle = getResources().getString(2131100045);
                                new AccountDetailNavigator(
                                        new WeakReference<BaseActivity>(TransactionsHubActivity.this))
										.navigateToPage("cs//transactionsubhubview",
                                        request, null, NavigationTarget.findRequestCode("cs//transactionsubhubview"));
                            }else if( (2131099965 == item.titleResId || 2131099966 == item.titleResId)) {
                                // StandbyCreditApply1Mapping6 runs with no input, and
                                // StandbyCreditApplyCallback, built with this activity, handles
                                // the result.
                                new AccountDetailNavigator(new WeakReference<BaseActivity>(TransactionsHubActivity.this))
                                        .launch(
                                        null, new StandbyCreditApply1Mapping6(),
                                        new StandbyCreditApplyCallback(TransactionsHubActivity.this), null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                            } else if (2131100221 == item.titleResId) {
                                final ParamatikQRScannerPageInitializationParameters request = new ParamatikQRScannerPageInitializationParameters();
                                new AccountDetailNavigator(
                                        new WeakReference<BaseActivity>(TransactionsHubActivity.this))
                                        .navigateToPage("cs//appl/standbycreditapplicationnw/qrscanner",
                                                request, null, NavigationTarget.findRequestCode("cs//appl/standbycreditapplicationnw/qrscanner"));
                            }
                            break;
                        case TransactionHubTypeCreditApplications:
                        case TransactionHubTypeCreditApplicationsNw:
                            // Shared by both credit-application hubs. The row titled 2131099967,
                            // keyed 116, opens full support through KmhCreditFlow, and the rows
                            // keyed 121 start the application check.
                            if (2131099965 == item.titleResId || 2131099966 == item.titleResId) {
                                new AccountDetailNavigator(new WeakReference<BaseActivity>(TransactionsHubActivity.this))
                                        .launch(
                                        null, new StandbyCreditApply1Mapping6(),
                                        new StandbyCreditApplyCallback(TransactionsHubActivity.this), null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                            } else if (2131100225 == item.titleResId) {
                                new AccountDetailNavigator(new WeakReference<BaseActivity>(TransactionsHubActivity.this))
                                        .launchServiceOrNavigate("cs//appl/standbycreditapplicationtrackingnw/search",null, true);
                            } else if (2131099967 == item.titleResId) {
                                KmhCreditFlow.openFullSupport(TransactionsHubActivity.this, false);
                            } else if (2131100221 == item.titleResId) {
                                final ParamatikQRScannerPageInitializationParameters request = new ParamatikQRScannerPageInitializationParameters();
                                new AccountDetailNavigator(
                                        new WeakReference<BaseActivity>(TransactionsHubActivity.this))
                                        .navigateToPage("cs//appl/standbycreditapplicationnw/qrscanner",
                                                request, null, NavigationTarget.findRequestCode("cs//appl/standbycreditapplicationnw/qrscanner"));
                            } else if (2131100055 == item.titleResId || 2131100056 == item.titleResId) {
                                KmhCreditFlow.startKmhApplicationCheck(TransactionsHubActivity.this);
                            }
                            // return ends onClick. Nothing follows the switch, so this acts the
                            // same as break.
                            return;
                        case TransactionHubTypeBillPayment:

                            // The first two rows use launchServiceOrNavigate with true as the last
                            // argument. The add-order row opens its entry page with no data.
                            if (2131100414 == item.titleResId) {
                                new AccountDetailNavigator(
                                        new WeakReference<BaseActivity>(TransactionsHubActivity.this))
                                        .launchServiceOrNavigate("cs//pymnt/billpayment/mergedentry",null,true);

                            } else if (2131104729 == item.titleResId) {
                                new AccountDetailNavigator(new WeakReference<BaseActivity>(TransactionsHubActivity.this))
                                        .launchServiceOrNavigate("cs//pymnt/recordedbilllist", null, true);
                            } else if (2131100282 == item.titleResId) {
                                new AccountDetailNavigator(new WeakReference<BaseActivity>(TransactionsHubActivity.this))
                                        .launchTransactionEntry("cs//pymnt/billpaymentaddorder/entry", (BaseOutputBean) null);
                            }

                            break;
                        case TransactionHubTypeTaxTransactions:
                            // taxParams is built on every tap in this hub. Only the rows that set
                            // taxType pass it on, and the others open their entry with no page
                            // data.
                            TaxPaymentEntryPageInitializationParameters taxParams = new TaxPaymentEntryPageInitializationParameters();
                            if (2131102460 == item.titleResId) {
                                new AccountDetailNavigator(new WeakReference<BaseActivity>(TransactionsHubActivity.this))
                                        .launchTransactionEntry(
                                                "cs//pymnt/mtv/entry", (BaseOutputBean) null);

                            } else if (2131102462 == item.titleResId) {
                                new AccountDetailNavigator(new WeakReference<BaseActivity>(TransactionsHubActivity.this))
                                        .launchTransactionEntry("cs//pymnt/tpc/entry", (BaseOutputBean) null);

                            } else if (2131102458 == item.titleResId) {
                                // The IMEI, default, income tax, credit debt and fee credit rows
                                // differ only in taxType and route. The three rows keyed -1 match
                                // the last three tests.
                                taxParams.taxType = "TAX_TYPE_IMEI";
                                new AccountDetailNavigator(new WeakReference<BaseActivity>(TransactionsHubActivity.this))
                                        .launchTransactionEntry("cs//pymnt/tax/imeientry", taxParams);

                            } else if (2131102461 == item.titleResId) {
                                taxParams.taxType = "TAX_TYPE_DEFAULT";
                                new AccountDetailNavigator(new WeakReference<BaseActivity>(TransactionsHubActivity.this))
                                        .launchTransactionEntry("cs//pymnt/tax/entry", taxParams);

                            } else if (2131102457 == item.titleResId) {
                                new AccountDetailNavigator(new WeakReference<BaseActivity>(TransactionsHubActivity.this))
                                        .launchTransactionEntry("cs//pymnt/customsTax/entry", (BaseOutputBean) null);

                            }
                            else if (2131102459 == item.titleResId) {
                                taxParams.taxType = "TAX_TYPE_INCOMETAX";
                                new AccountDetailNavigator(new WeakReference<BaseActivity>(TransactionsHubActivity.this))
                                        .launchTransactionEntry("cs//pymnt/tax/incometaxentry", taxParams);

                            }
                            else if (2131102455 == item.titleResId) {
                                taxParams.taxType = "TAX_TYPE_MSCREDITDEBT";
                                new AccountDetailNavigator(new WeakReference<BaseActivity>(TransactionsHubActivity.this))
                                        .launchTransactionEntry("cs//pymnt/tax/creditdebtentry", taxParams);

                            }
                            else if (2131102456 == item.titleResId) {
                                taxParams.taxType = "TAX_TYPE_MSFEECREDIT";
                                new AccountDetailNavigator(new WeakReference<BaseActivity>(TransactionsHubActivity.this))
                                        .launchTransactionEntry("cs//pymnt/tax/feecreditentry", taxParams);

                            }


                            break;
                        case TransactionHubTypeCepBank:
                            // Send money and request-from-phone open entry pages directly, while
                            // the operations list goes through launchServiceOrNavigate.
                            if (2131100184 == item.titleResId) {
                                new AccountDetailNavigator(new WeakReference<BaseActivity>(TransactionsHubActivity.this))
                                        .launchTransactionEntry("cs//mntr/cepbanksendmoney/entry", (BaseOutputBean) null);

                            } else if (2131100174 == item.titleResId) {
                                new AccountDetailNavigator(new WeakReference<BaseActivity>(TransactionsHubActivity.this))
                                        .launchTransactionEntry("cs//mntr/requestfromphone/entry", (BaseOutputBean) null);

                            } else if (2131099910 == item.titleResId) {
                                new AccountDetailNavigator(new WeakReference<BaseActivity>(TransactionsHubActivity.this))
                                        .launchServiceOrNavigate("cs//mntr/cepbankoperations/list",null,true);

                            }
                            break;
                        case TransactionHubTypeOGSHGSApplicationOperations:
                            if (2131100113 == item.titleResId) {
                                new AccountDetailNavigator(
                                        new WeakReference<BaseActivity>(TransactionsHubActivity.this))
                                        .launchTransactionEntry("cs//appl/ogsApply/firstEntry", (BaseOutputBean) null);

                            } else if (2131100037 == item.titleResId) {
                                new AccountDetailNavigator(
                                        new WeakReference<BaseActivity>(TransactionsHubActivity.this))
                                        .launchTransactionEntry("cs//appl/hgsApply/firstEntry", (BaseOutputBean) null);
                            }
                            break;
                          case TransactionHubTypeInsuranceApplications:
                              if (2131100181 == item.titleResId) {
                                  // The first insurance row loads data through
                                  // SavingInsuranceEntryMapping before opening the entry with that
                                  // output. The travel-health row opens its identity page
                                  // directly.
                                  final ServiceLauncher serviceLauncher2 = new ServiceLauncher(new WeakReference<BaseActivity>(TransactionsHubActivity.this));
                                  serviceLauncher2.launch(null, new SavingInsuranceEntryMapping(), new ServiceLauncher.SuccessCallback() {
                                      @Override
                                      public void onSuccess(final BaseOutputBean output) {
                                          new AccountDetailNavigator(new WeakReference<BaseActivity>(TransactionsHubActivity.this))
                                                  .launchTransactionEntry(RowTypeConstants.insuranceApplicationEntry, output);
                                      }
                                  }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);

                              } else if (2131105469 == item.titleResId) {

                                  new AccountDetailNavigator(
                                          new WeakReference<BaseActivity>(TransactionsHubActivity.this))
                                          .launchTransactionEntry("cs//appl/insurance/travelhealth/identity", (BaseOutputBean) null);
                              }
                              break;
                        case TransactionHubTypeSgkPayment:
                            if (2131104994 == item.titleResId) {
                                new AccountDetailNavigator(
                                        new WeakReference<BaseActivity>(TransactionsHubActivity.this))
                                        .launchTransactionEntry("cs//pymnt/sgk/payment/entry", (BaseOutputBean) null);

                            } else if (2131105010 == item.titleResId) {
                                new AccountDetailNavigator(
                                        new WeakReference<BaseActivity>(TransactionsHubActivity.this))
                                        .launchTransactionEntry("cs//pymnt/sgk/record", (BaseOutputBean) null);

                            }
                            break;
                        case TransactionHubTypeStockTransactions:
                            // Both titles open these routes whether the rows were built with keys
                            // 74 and 75 or with 32 and 34.
                            if (2131102450 == item.titleResId) {
                                new AccountDetailNavigator(
                                        new WeakReference<BaseActivity>(TransactionsHubActivity.this))
                                        .launchServiceOrNavigate("cs//invst/stocksbuysell/entrynsdq", null, true);

                            } else if (2131102452 == item.titleResId ) {
                                new AccountDetailNavigator(
                                        new WeakReference<BaseActivity>(TransactionsHubActivity.this))
                                        .launchServiceOrNavigate("cs//invst/stockorders/entrynsdq", null, true);

                            }
                            break;
                        case TransactionHubTypeCorporateCashManagement:

                            // The fast-payment and payroll sub hubs open without any authorization
                            // check or parentHubItemKey.
                            if (2131102370 == item.titleResId) {
                                final TransactionHubViewInitializationParameters request = new TransactionHubViewInitializationParameters();
                                request.hubType = HubType.TransactionHubTypeCorporateGarantiFastPayment;
                                request.customPageTitle = getResources().getString(2131102370);
                                new AccountDetailNavigator(
                                        new WeakReference<BaseActivity>(TransactionsHubActivity.this))
										.navigateToPage("cs//transactionsubhubview",
												request, null, NavigationTarget.findRequestCode("cs//transactionsubhubview"));

                            } else if (2131102371 == item.titleResId ) {

												final TransactionHubViewInitializationParameters request = new TransactionHubViewInitializationParameters();
												request.hubType = HubType.TransactionHubTypeCorporatePayRoll;
												request.customPageTitle = getResources().getString(2131102371);
												new AccountDetailNavigator(
														new WeakReference<BaseActivity>(TransactionsHubActivity.this))
														.navigateToPage("cs//transactionsubhubview",
																request, null, NavigationTarget.findRequestCode("cs//transactionsubhubview"));

                            } else if (2131102367 == item.titleResId) {

								// DTS, TFS and SFS authorization is checked again at tap time.
								// When it is missing, an info dialog titled with resource
								// 2131105686 shows the disableHubMenuMessage from the matching
								// container in currentUserInfo, and no page opens.
								if(HubMenuAuthorization.hasDtsHubMenu()){
									final TransactionHubViewInitializationParameters request = new TransactionHubViewInitializationParameters();
									request.hubType = HubType.TransactionHubTypeCorporateDTS;
									request.customPageTitle = getResources().getString(2131102367);
									new AccountDetailNavigator(
											new WeakReference<BaseActivity>(TransactionsHubActivity.this))
											.navigateToPage("cs//transactionsubhubview",
													request, null, NavigationTarget.findRequestCode("cs//transactionsubhubview"));
								}else{
									final String disableHubMenuMessage = SessionManager.getInstance().currentUserInfo
											.cashManagementMenuAuthorizationContainer.dtsHubMenuContainer.disableHubMenuMessage;
									showErrorInfoDialog(getResources().getString(2131105686), disableHubMenuMessage);
								}

                            } else if (2131102369 == item.titleResId) {

                                if(HubMenuAuthorization.hasTfsHubMenu()){
									final TransactionHubViewInitializationParameters request = new TransactionHubViewInitializationParameters();
									request.hubType = HubType.TransactionHubTypeCorporateGarantiDiscount;
									request.customPageTitle = getResources().getString(2131102369);
									new AccountDetailNavigator(
											new WeakReference<BaseActivity>(TransactionsHubActivity.this))
											.navigateToPage("cs//transactionsubhubview",
													request, null, NavigationTarget.findRequestCode("cs//transactionsubhubview"));
								}else{
									final String disableHubMenuMessage = SessionManager.getInstance().currentUserInfo
											.cashManagementMenuAuthorizationContainer.tfsHubMenuContainer.disableHubMenuMessage;
									showErrorInfoDialog(getResources().getString(2131105686), disableHubMenuMessage);
								}

                            } else if (2131102368 == item.titleResId) {

								if(HubMenuAuthorization.hasSfsHubMenu()){
									final TransactionHubViewInitializationParameters request = new TransactionHubViewInitializationParameters();
									request.hubType = HubType.TransactionHubTypeCorporateStockFinance;
									request.customPageTitle = getResources().getString(2131102368);
									new AccountDetailNavigator(
											new WeakReference<BaseActivity>(TransactionsHubActivity.this))
											.navigateToPage("cs//transactionsubhubview",
													request, null, NavigationTarget.findRequestCode("cs//transactionsubhubview"));
								}else{
									final String disableHubMenuMessage = SessionManager.getInstance().currentUserInfo
											.cashManagementMenuAuthorizationContainer.sfsHubMenuContainer.disableHubMenuMessage;
									showErrorInfoDialog(getResources().getString(2131105686), disableHubMenuMessage);
								}

                            }
                            break;
                        case TransactionHubTypeCorporatePayRoll:

                            if (2131102387 == item.titleResId) {

                                new AccountDetailNavigator(
                                        new WeakReference<BaseActivity>(TransactionsHubActivity.this))
										.launchTransactionEntry("cs//corporate/mntr/payroll/recordmonitor", (BaseOutputBean) null);
                            } else if (2131102383 == item.titleResId) {
                                new AccountDetailNavigator(
                                        new WeakReference<BaseActivity>(TransactionsHubActivity.this))
                                        .launchTransactionEntry("cs//corporate/mntr/payroll/recordcancel", (BaseOutputBean) null);

                            }
                            break;
						case TransactionHubTypeCorporateDTS:

							// Together with addDtsMenuItems, server key 2 leads here to the vendor
							// entry with isFirm false, and key 1 to the firm entry with isFirm
							// true. Both send an empty BaseGsonInput.
							if(2131102377 == item.titleResId){

								final DTSMonitoringMobilePageOutput dtsOutput = new DTSMonitoringMobilePageOutput();
								dtsOutput.isFirm = false;

								new AccountDetailNavigator(
										new WeakReference<BaseActivity>(TransactionsHubActivity.this))
										.launchServiceAndFinish("cs//csmng/CorporateCashManagementDTSVendorEntry", (BaseInputBean) new BaseGsonInput(), (BaseOutputBean) dtsOutput);
							}else if(2131102378  == item.titleResId ){

								final DTSMonitoringMobilePageOutput dtsOutput = new DTSMonitoringMobilePageOutput();
								dtsOutput.isFirm = true;

								new AccountDetailNavigator(
										new WeakReference<BaseActivity>(TransactionsHubActivity.this))
										.launchServiceAndFinish("cs//csmng/CorporateCashManagementDTSFirmEntry", (BaseInputBean) new BaseGsonInput(), (BaseOutputBean) dtsOutput);

                            }
                            break;
						case TransactionHubTypeCorporateGarantiDiscount:

                            // fromFirm on the service input and operationType on the page output
                            // are set as a pair: true with OPERATION_FOR_CORPORATE for the
                            // supplier route, false with OPERATION_FOR_DEALER for the vendor
                            // route.
                            if (2131102395 == item.titleResId) {
                            	final GarantiDiscountSupplierMonitoringEntryMobileInput request = new GarantiDiscountSupplierMonitoringEntryMobileInput();
								request.fromFirm = true;

								final CorporateCashManagementPageInput  pageOutput = new CorporateCashManagementPageInput();
								pageOutput.operationType = TFSRecordMonitoringEntryActivity.OPERATION_FOR_CORPORATE;

								new AccountDetailNavigator(
										new WeakReference<BaseActivity>(TransactionsHubActivity.this))
										.launchServiceAndFinish("cs//csmng/GarantiDiscountSuplier", (BaseInputBean) request, (BaseOutputBean) pageOutput);
                            } else if (2131102396 == item.titleResId) {
								final GarantiDiscountSupplierMonitoringEntryMobileInput request = new GarantiDiscountSupplierMonitoringEntryMobileInput();
								request.fromFirm = false;

								final CorporateCashManagementPageInput  pageOutput = new CorporateCashManagementPageInput();
								pageOutput.operationType = TFSRecordMonitoringEntryActivity.OPERATION_FOR_DEALER;

								new AccountDetailNavigator(
										new WeakReference<BaseActivity>(TransactionsHubActivity.this))
										.launchServiceAndFinish("cs//csmng/GarantiDiscountVendor", (BaseInputBean) request, (BaseOutputBean) pageOutput);
                            }
                            break;
						case TransactionHubTypeCorporateStockFinance:

							// Both SFS entries pass a null service input. Only operationType
							// (SUPPLIER_TYPE or VENDOR_TYPE) and the route differ.
							if(2131102389 == item.titleResId){
								final CorporateCashManagementPageInput  pageOutput = new CorporateCashManagementPageInput();
								pageOutput.operationType = SFSRecordMonitoringEntryActivity.SUPPLIER_TYPE;

								new AccountDetailNavigator(
										new WeakReference<BaseActivity>(TransactionsHubActivity.this))
										.launchServiceAndFinish("cs//csmng/CorporateCashManagementSFSSupplierEntry", (BaseInputBean) null, (BaseOutputBean) pageOutput);
							}else if(2131102390 == item.titleResId ){

								final CorporateCashManagementPageInput  pageOutput = new CorporateCashManagementPageInput();
								pageOutput.operationType = SFSRecordMonitoringEntryActivity.VENDOR_TYPE;

								new AccountDetailNavigator(
										new WeakReference<BaseActivity>(TransactionsHubActivity.this))
										.launchServiceAndFinish("cs//csmng/CorporateCashManagementSFSVendorEntry", (BaseInputBean) null, (BaseOutputBean) pageOutput);
                            }
                            break;
						case TransactionHubTypeCorporateGarantiFastPayment:

							if (2131102373 == item.titleResId) {
								final TransactionHubViewInitializationParameters request = new TransactionHubViewInitializationParameters();
								request.hubType = HubType.TransactionHubTypeCorporateGarantiFastPaymentMoneyTransfersEFT;
								request.customPageTitle = getResources().getString(2131102373);
								new AccountDetailNavigator(
										new WeakReference<BaseActivity>(TransactionsHubActivity.this))
										.navigateToPage("cs//transactionsubhubview",
												request, null, NavigationTarget.findRequestCode("cs//transactionsubhubview"));


                            } else if (2131102372 == item.titleResId) {
								final TransactionHubViewInitializationParameters request = new TransactionHubViewInitializationParameters();
								request.hubType = HubType.TransactionHubTypeCorporateGarantiFastPaymentSwift;
								// The SWIFT sub hub gets the literal title SWIFT, the same text
								// getCustomTitle returns for that type.
								request.customPageTitle = "SWIFT";
								new AccountDetailNavigator(
										new WeakReference<BaseActivity>(TransactionsHubActivity.this))
										.navigateToPage("cs//transactionsubhubview",
												request, null, NavigationTarget.findRequestCode("cs//transactionsubhubview"));



                            }
                            break;
                        case TransactionHubTypeCorporateGarantiFastPaymentMoneyTransfersEFT:

                            if (2131102380 == item.titleResId) {

                                new AccountDetailNavigator(
                                        new WeakReference<BaseActivity>(TransactionsHubActivity.this))
                                        .launchTransactionEntry("cs//mntr/eft/monitor", (BaseOutputBean) null);


                            } else if (2131102379 == item.titleResId ) {
                                new AccountDetailNavigator(
                                        new WeakReference<BaseActivity>(TransactionsHubActivity.this))
                                        .launchTransactionEntry("cs//mntr/orders/mntr/cancel/confirm", (BaseOutputBean) null);


                            }
                            break;
                        case TransactionHubTypeCorporateGarantiFastPaymentSwift:

                            if (2131102382 == item.titleResId) {

                                new AccountDetailNavigator(
                                        new WeakReference<BaseActivity>(TransactionsHubActivity.this))
                                        .launchTransactionEntry("cs//mntr/cashmanagement/swift/monitor", (BaseOutputBean) null);


                            } else if (2131102381 == item.titleResId ) {
                                new AccountDetailNavigator(
                                        new WeakReference<BaseActivity>(TransactionsHubActivity.this))
                                        .launchTransactionEntry("cs//mntr/cashmanagement/swift/recordCancel", (BaseOutputBean) null);

                            }
                            break;
                        case TransactionHubTypeMyChecksNotes:
                            if (2131102403 == item.titleResId) {
                                new AccountDetailNavigator(
                                new WeakReference<BaseActivity>(TransactionsHubActivity.this))
                                .launchTransactionEntry("cs//acandpr/mychecksnotes/summaryinfo", (BaseOutputBean) null);
                            }else if (2131102406 == item.titleResId) {

								// The two check-list rows use the same input and page output
								// types. They differ in checkType, K or T, set on both objects,
								// and in route, paymentchecks versus paymentchecks2.
								final ChecksEntryMobileInput request=new ChecksEntryMobileInput();
								request.checkType="K";
								final MyChecksEnrtyPageOutput myChecksEnrtyPageOutput = new MyChecksEnrtyPageOutput();
								myChecksEnrtyPageOutput.checkType="K";
								new AccountDetailNavigator(
										new WeakReference<BaseActivity>(TransactionsHubActivity.this))
										.launchServiceAndFinish("cs//acandpr/mychecksnotes/paymentchecks",(BaseInputBean) request,(BaseOutputBean) myChecksEnrtyPageOutput);
                            }else if (2131102402 == item.titleResId) {

								final ChecksEntryMobileInput request=new ChecksEntryMobileInput();
								request.checkType="T";
								final MyChecksEnrtyPageOutput myChecksEnrtyPageOutput = new MyChecksEnrtyPageOutput();
								myChecksEnrtyPageOutput.checkType="T";
								new AccountDetailNavigator(
										new WeakReference<BaseActivity>(TransactionsHubActivity.this))
										.launchServiceAndFinish("cs//acandpr/mychecksnotes/paymentchecks2",(BaseInputBean) request,(BaseOutputBean) myChecksEnrtyPageOutput);
                            }
                            else if (2131102404 == item.titleResId) {
                                new AccountDetailNavigator(
                                new WeakReference<BaseActivity>(TransactionsHubActivity.this))
                                .launchTransactionEntry("cs//acandpr/mypnotes/entry", (BaseOutputBean) null);
                            }
                            else if (2131102408 == item.titleResId) {
								// fromAccountsAndProducts is true, and the page output is an empty
								// SelfNotePaymentPageOutput.
								final SelfNotePaymentListMobileInput request = new SelfNotePaymentListMobileInput();
								request.fromAccountsAndProducts = true;
								final SelfNotePaymentPageOutput selfNotePaymentPageOutput = new SelfNotePaymentPageOutput();

                                new AccountDetailNavigator(
                                new WeakReference<BaseActivity>(TransactionsHubActivity.this))
                                .launchServiceAndFinish("cs//acandpr/selfnotepaymentlist/entry", request, selfNotePaymentPageOutput);
                            }
                            else if (2131102401 == item.titleResId) {
                                new AccountDetailNavigator(
                                new WeakReference<BaseActivity>(TransactionsHubActivity.this))
                                .launchTransactionEntry("cs//acandpr/mychecksnotes/checkbook/list", (BaseOutputBean) null);
                            }
                            break;
                        case TransactionHubTypeCardOperations:
                            if (2131100641 == item.titleResId) {
                                // Card rows identify the card by transCardOutput.itemValue, set on
                                // selectedKCard or card depending on the input type. Most of them
                                // pass CardOperationsPageInitializationParameters built from the
                                // same card output.
                                final RewardTransferEntryMobileInput request = new RewardTransferEntryMobileInput();
                                request.selectedKCard = initialParameters.transCardOutput.itemValue;

                                final CardOperationsPageInitializationParameters pageParams = new CardOperationsPageInitializationParameters(initialParameters.transCardOutput);
                                new AccountDetailNavigator(
                                        new WeakReference<BaseActivity>(TransactionsHubActivity.this))
                                        .launchServiceAndFinish("cs//crds/rewardTransfer/entry", (BaseInputBean) request, (BaseOutputBean) pageParams);
                            } else if (2131100637 == item.titleResId) {


                                final CardChangePasswordMobileInput request = new CardChangePasswordMobileInput();
                                request.selectedKCard = initialParameters.transCardOutput.itemValue;

                                final CardOperationsPageInitializationParameters pageParams = new CardOperationsPageInitializationParameters(initialParameters.transCardOutput);
                                new AccountDetailNavigator(
                                        new WeakReference<BaseActivity>(TransactionsHubActivity.this))
                                        .launchServiceAndFinish("cs//crds/operations/changepin/entry", (BaseInputBean) request, (BaseOutputBean) pageParams);

                            } else if (2131100636 == item.titleResId) {

                                final DebitCardAddRemoveAccountEntryMobileInput request = new DebitCardAddRemoveAccountEntryMobileInput();
                                request.card = initialParameters.transCardOutput.itemValue;

                                final CardOperationsPageInitializationParameters pageParams = new CardOperationsPageInitializationParameters(initialParameters.transCardOutput);
                                new AccountDetailNavigator(
                                        new WeakReference<BaseActivity>(TransactionsHubActivity.this))
                                                .launchServiceAndFinish("cs//crds/operations/addremoveaccount/entry", (BaseInputBean) request, (BaseOutputBean) pageParams);

                            } else if (2131099905 == item.titleResId) {

                                // Saves the current SUB_MENU_ITEM and points it at the sub-hub
                                // route before the limit page opens; onPageResume restores it when
                                // this hub shows again. storeSubMenuItem has already run at the
                                // top of onClick and writes nothing for this hub type, so the
                                // value saved is the one left by an earlier hub.
                                setSubMenuFirstItem(true);

                                final CardDetailMobileInput request = new CardDetailMobileInput();
                                request.card = initialParameters.transCardOutput.itemValue;

                                new AccountDetailNavigator(
                                        new WeakReference<BaseActivity>(TransactionsHubActivity.this))
                                        .launchServiceAndFinish(
                                                "cs//crds/operations/limitop/entry", request,
                                                initialParameters.transCardOutput);
                            } else if (2131100638 == item.titleResId) {

                                final CardDetailMobileInput request = new CardDetailMobileInput();
                                request.card = initialParameters.transCardOutput.itemValue;
                                // eextre is E here, while the payment-info rows below send it
                                // empty.
                                request.eextre = "E";

                                new AccountDetailNavigator(
                                        new WeakReference<BaseActivity>(
                                                TransactionsHubActivity.this)).launch(
                                                request, new CreditCardDetailExtras(),
                                        new ServiceLauncher.SuccessCallback() {
                                            @Override
                                            public void onSuccess(final BaseOutputBean localOutput) {
                                                // Casting null does not throw, so a null output
                                                // reaches the test below and goes to the edit-entry
                                                // page.
                                                final CardDetailMobileOutput cardDetailOutput = (CardDetailMobileOutput) localOutput;

                                                // An existing address opens the info page with
                                                // CardOperationsPageInitializationParameters and
                                                // returns. Otherwise the edit entry opens with
                                                // CardExtreUpdatePageInitializationParameters and
                                                // operation type OPERATION_TYPE_EEXTRE_DEFINE.
                                                if (localOutput != null && cardDetailOutput.doesEextreAddressExist) {
                                                    final CardOperationsPageInitializationParameters pageParams = new CardOperationsPageInitializationParameters(initialParameters.transCardOutput);
                                                    new AccountDetailNavigator(
                                                            new WeakReference<BaseActivity>( TransactionsHubActivity.this))
                                                            .navigateToPage("cs//crds/eekstre/info", localOutput, pageParams,
                                                                    NavigationTarget.findRequestCode("cs//crds/eekstre/info"));
                                                    return;
                                                }
                                                final CardExtreUpdatePageInitializationParameters pageParams = new CardExtreUpdatePageInitializationParameters(initialParameters.transCardOutput,
                                                        "OPERATION_TYPE_EEXTRE_DEFINE");
                                                new AccountDetailNavigator(
                                                        new WeakReference<BaseActivity>( TransactionsHubActivity.this))
                                                        .navigateToPage("cs//crds/eekstre/edit/entry", localOutput, pageParams,
                                                                NavigationTarget.findRequestCode("cs//crds/eekstre/edit/entry"));
                                            }
                                        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                            } else if (2131100640 == item.titleResId || 2131100639 == item.titleResId) {
                                final CardDetailMobileInput request = new CardDetailMobileInput();
                                request.card = initialParameters.transCardOutput.itemValue;
                                request.eextre = "";

                                final CardOperationsPageInitializationParameters pageParams = new CardOperationsPageInitializationParameters(initialParameters.transCardOutput);
                                new AccountDetailNavigator(
                                        new WeakReference<BaseActivity>(TransactionsHubActivity.this))
                                        .launchServiceAndFinish("cs//crds/paymentInfo/info", (BaseInputBean) request, (BaseOutputBean) pageParams);
                            } else if (2131100496 == item.titleResId || 2131100143 == item.titleResId || 2131099869 == item.titleResId) {

                                final PostponeTransactionEntryInput request = new PostponeTransactionEntryInput();
                                request.selectedKCard = initialParameters.transCardOutput.itemValue;
                                new AccountDetailNavigator(
                                        new WeakReference<BaseActivity>(TransactionsHubActivity.this))
                                        .launchServiceAndFinish("cs//crds/postponeTransaction/list",
                                                request, initialParameters.transCardOutput);
                            }
                            else if (2131100494 == item.titleResId) {
                                final PostponeStatementEntryInput request = new PostponeStatementEntryInput();
                                request.selectedKCard = initialParameters.transCardOutput.itemValue;
                                // onlyEntry is false. The navigator is created before the call so
                                // the success path can pass it, together with the service output,
                                // to a separate handler.
                                request.onlyEntry = false;

                                final AccountDetailNavigator navigator = new AccountDetailNavigator(
										new WeakReference<BaseActivity>(TransactionsHubActivity.this));
                                new ServiceLauncher(
                                        new WeakReference<BaseActivity>(TransactionsHubActivity.this))
                                        .launch(request, new PostponeStatementEntryMapping(),
                                                new ServiceLauncher.SuccessCallback() {

                                                    @Override
                                                    public void onSuccess(final BaseOutputBean output) {

                                                        new TransactionsHubActivity$7(TransactionsHubActivity.this, navigator).onSuccess(output);
                                                    }
                                                }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                            }

                            break;

                        case TransactionHubTypeDebitCardOperations:

                            if (2131099901 == item.titleResId) {
                                final CardChangePasswordMobileInput request = new CardChangePasswordMobileInput();
                                // Debit card rows take the card from atmCardOutput.itemValue.
                                // Change pin sets selectedPCard here, where the credit-card branch
                                // sets selectedKCard.
                                request.selectedPCard = initialParameters.atmCardOutput.itemValue;

                                final DebitCardOperationsPageInitializationParameters pageParams = new DebitCardOperationsPageInitializationParameters(initialParameters.atmCardOutput);
                                new AccountDetailNavigator(
                                        new WeakReference<BaseActivity>(TransactionsHubActivity.this))
                                        .launchServiceAndFinish("cs//crds/operations/dbtchangepin/entry", (BaseInputBean) request, (BaseOutputBean) pageParams);

                            } else if (2131099897 == item.titleResId) {

                                final DebitCardAddRemoveAccountEntryMobileInput request = new DebitCardAddRemoveAccountEntryMobileInput();
                                request.card = initialParameters.atmCardOutput.itemValue;

                                final DebitCardOperationsPageInitializationParameters pageParams = new DebitCardOperationsPageInitializationParameters(initialParameters.atmCardOutput);
                                new AccountDetailNavigator(
                                        new WeakReference<BaseActivity>(TransactionsHubActivity.this))
                                        .launchServiceAndFinish("cs//crds/operations/addremoveaccount/addrmventry", (BaseInputBean) request, (BaseOutputBean) pageParams);

                            } else if (2131100078 == item.titleResId){
                                final DebitCardMainAccountTransactionMobileInput request = new DebitCardMainAccountTransactionMobileInput();
                                request.card = initialParameters.atmCardOutput.itemValue;

                                final DebitCardOperationsPageInitializationParameters pageParams = new DebitCardOperationsPageInitializationParameters(initialParameters.atmCardOutput);
                                new AccountDetailNavigator(
                                        new WeakReference<BaseActivity>(TransactionsHubActivity.this))
                                        .launchServiceAndFinish("cs//crds/operations/mainaccount/accntentry", (BaseInputBean) request, (BaseOutputBean) pageParams);
                            }else if (2131100122 == item.titleResId) {
                            	// Cancel (argument 0) and cancel with renewal (argument 1) both go
                            	// through onInputChanged.
                            	onInputChanged(0);

                            }else if (2131100126 == item.titleResId) {
								onInputChanged(1);

                            }
                            break;
                        case TransactionHubTypeQuickMoneyTransfer:
                            break;
                        case TransactionHubTypeCardApplications:
                            if(2131102481 == item.titleResId){
                                // Both card-application rows use launchServiceOrNavigate with
                                // false as the last argument. They carry the string from
                                // otherCardsType or debitCardType.
                                final CardApplicationPageInitilializationParameters request2 = new CardApplicationPageInitilializationParameters(otherCardsType);
                                new AccountDetailNavigator(new WeakReference<BaseActivity>(TransactionsHubActivity.this))
                                        .launchServiceOrNavigate("cs//apps/bonusmain", request2, false);
                            }else if(2131102482 == item.titleResId){
                                final CardApplicationPageInitilializationParameters request2 = new CardApplicationPageInitilializationParameters(debitCardType);
                                new AccountDetailNavigator(new WeakReference<BaseActivity>(TransactionsHubActivity.this))
                                        .launchServiceOrNavigate("cs//apps/debitmain", request2, false);
                            }
                            break;
						case TransactionHubTypeCoorporateSwiftMoneyTransfers:
							if(GBApplication.isIndividualApp()) {
								return;
							}
							// The customer type is SCB for corporateCustomerTypePersonal users and
							// SCC otherwise. The three rows differ only in operation type SM, CP
							// or AG, and all use route cs//mntr/swift/entry1.
							final String swiftCustomerType = SessionManager.getInstance().currentUserInfo.corporateCustomerTypePersonal?"SCB":"SCC";

							if (2131105308 == item.titleResId) {
								final SwiftRequestEntryMobileInput request = new SwiftRequestEntryMobileInput();
								request.swiftOperationType = "SM";
								request.swiftCustomerType = swiftCustomerType;
								new AccountDetailNavigator(
										new WeakReference<BaseActivity>(TransactionsHubActivity.this))
										.launchServiceAndFinish("cs//mntr/swift/entry1",
												(BaseInputBean) request, (BaseOutputBean) null);

							}else if (2131105306 == item.titleResId) {
								final SwiftRequestEntryMobileInput request = new SwiftRequestEntryMobileInput();
								request.swiftOperationType = "CP";
								request.swiftCustomerType = swiftCustomerType;
								new AccountDetailNavigator(
										new WeakReference<BaseActivity>(TransactionsHubActivity.this))
										.launchServiceAndFinish("cs//mntr/swift/entry1",
												(BaseInputBean) request, (BaseOutputBean) null);

							} else if (2131105307 == item.titleResId) {
								final SwiftRequestEntryMobileInput request = new SwiftRequestEntryMobileInput();
								request.swiftOperationType = "AG";
								request.swiftCustomerType = swiftCustomerType;
								new AccountDetailNavigator(
										new WeakReference<BaseActivity>(TransactionsHubActivity.this))
										.launchServiceAndFinish("cs//mntr/swift/entry1",
												(BaseInputBean) request, (BaseOutputBean) null);
							}
							break;
						default:
							break;
					}
                }
            });

			if (position == getItemCount() - 1) {
				// The last row gets background 2130838044.
				view.setBackgroundResource(2130838044);
			}


			LinearLayout dividerLayout = (LinearLayout) view.findViewById(R.id.dividerImageSettings);
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) dividerLayout.getLayoutParams();
			if (position < getItemCount() - 1 && icon.getVisibility()==View.VISIBLE) {
				// The divider is inset 65 dp from the left when the row is not the last and its
				// icon is visible; other rows get no inset. density converts dp to pixels and the
				// int cast truncates. Example: density 1.5 gives 97.5, set as 97 px, and density 3
				// gives 195 px.
				float dpSide = 65 * getResources().getDisplayMetrics().density;
				params.setMargins((int) dpSide, 0, 0, 0);
			} else {
				params.setMargins(0,0,0,0);
			}
			dividerLayout.setLayoutParams(params);

		}

    }

    private void openCorporateRecords(final String s) {

        // Builds a first-request filter input and a page output that both carry the code, with
        // initWithFilter set, then launches the route for that code. Any code other than TK, CA or
        // CT launches nothing, and the objects built here are discarded.
        final CorporateRecordsFilterMobileInput request = new CorporateRecordsFilterMobileInput();
        request.firstRequest = true;
        request.refererType = s;

		final CorporateRecordsMobileCommonOutput nextPageOutput = new CorporateRecordsMobileCommonOutput();
		// pageType copies refererType, so the input and the page output always name the same code.
		nextPageOutput.pageType = request.refererType;
		nextPageOutput.initWithFilter = true;

		switch (s) {
			case "TK":
				new AccountDetailNavigator(
						new WeakReference<BaseActivity>(TransactionsHubActivity.this))
						.launchServiceAndFinish("cs//mntr/corporateRecordsTrack",
								(BaseInputBean) request, (BaseOutputBean) nextPageOutput);
				break;
			case "CA":
				new AccountDetailNavigator(
						new WeakReference<BaseActivity>(TransactionsHubActivity.this))
						.launchServiceAndFinish("cs//mntr/corporateRecordsApprovalCancel",
								(BaseInputBean) request, (BaseOutputBean) nextPageOutput);
				break;
			case "CT":
				new AccountDetailNavigator(
						new WeakReference<BaseActivity>(TransactionsHubActivity.this))
						.launchServiceAndFinish("cs//mntr/corporateRecordsTrackCancel",
								(BaseInputBean) request, (BaseOutputBean) nextPageOutput);
				break;
			default:
				break;
		}


    }

    // pRenew: 0 cancels the debit card, 1 cancels and renews it
    private void onInputChanged(final int pRenew) {
		// Runs two services in sequence: the cancel entry service with the card's itemValue, then,
		// from its success callback, the confirm service with flag H for 0 or E for 1. The confirm
		// output opens the debitCardCancel or debitCardRenew transaction entry. The entry step
		// uses transaction-entry error handling and the confirm step transaction-confirm handling.
		// Any pRenew other than 0 or 1 stops after the entry service.
		final DebitCardCancelEntryMobileInput request = new DebitCardCancelEntryMobileInput();
		request.debitCardCancelEntryMobileInput = initialParameters.atmCardOutput.itemValue;

		new ServiceLauncher(new WeakReference<BaseActivity>(TransactionsHubActivity.this))
				.launch(request, new DebitCardCancelEntryService(),
						new ServiceLauncher.SuccessCallback() {

							@Override
							public void onSuccess(final BaseOutputBean output) {
								final DebitCardCancelEntryMobileOutput localOutput = (DebitCardCancelEntryMobileOutput) output;

								// A null entry output ends the flow without calling the confirm
								// service.
								if (localOutput == null) {
									return;
								}
									if (pRenew == 0) {
										final DebitCardCancelConfirmMobileInput request = new DebitCardCancelConfirmMobileInput();
										// The confirm request carries only the flag set here; the
										// entry output is not passed into it.
										request.kartinizYenilensinMi = "H";

										new AccountDetailNavigator(
												new WeakReference<BaseActivity>( TransactionsHubActivity.this))
												.launch(request,
														new DebitCardCancelConfirmService(),
														new ServiceLauncher.SuccessCallback() {

															@Override
															public void onSuccess(
																	final BaseOutputBean output) {
																final DebitCardCancelConfirmMobileOutput localOutput = (DebitCardCancelConfirmMobileOutput) output;

																new AccountDetailNavigator(
																		new WeakReference<BaseActivity>( TransactionsHubActivity.this))
																		.launchTransactionEntry( RowTypeConstants.debitCardCancel,localOutput);
															}

														}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
									} else if (pRenew == 1) {
										final DebitCardCancelConfirmMobileInput request = new DebitCardCancelConfirmMobileInput();
										request.kartinizYenilensinMi = "E";

										new AccountDetailNavigator(
												new WeakReference<BaseActivity>( TransactionsHubActivity.this))
												.launch(request,
														new DebitCardCancelConfirmService(),
														new ServiceLauncher.SuccessCallback() {

															@Override
															public void onSuccess(
																	final BaseOutputBean output) {
																final DebitCardCancelConfirmMobileOutput localOutput = (DebitCardCancelConfirmMobileOutput) output;

																new AccountDetailNavigator(
																		new WeakReference<BaseActivity>( TransactionsHubActivity.this))
																		.launchTransactionEntry( RowTypeConstants.debitCardRenew,localOutput);
															}

														}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
									}
							}

						}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionEntry);

    }
}
