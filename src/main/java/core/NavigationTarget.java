/*
 * Maps string link keys to RouteInfo records that hold the screen class to open, the title and
 * subtitle ids, a request code, layout flags and an optional data provider. Every lookup goes
 * through find, which tries the exact key first and then scans all keys ignoring case. The find…
 * and is… accessors each call find and return one field, or a fixed default when no route matches.
 * findProvider also checks the current session to choose between a route's provider and its master
 * provider. The static table is built once when the class is initialized and grows through
 * addRoutes and register, where a key added later replaces an equal key already present.
 */
package core;

import app.core.*;
import app.core.SessionManager;
import com.solrotro.pfm.activity.Acquisition.AcquisitionActivity;
import com.solrotro.pfm.activity.ActivityFeedActivity;
import com.solrotro.pfm.activity.AddressListPageActivity;
import com.solrotro.pfm.activity.AddressPostalCodeActivity;
import com.solrotro.pfm.activity.AddressPostalCodeListActivity;
import com.solrotro.pfm.activity.CalendarActivity;
import com.solrotro.pfm.activity.CalendarDetailActivity;
import com.solrotro.pfm.activity.CardActivitiesActivity;
import com.solrotro.pfm.activity.CashFlowActivity;
import com.solrotro.pfm.activity.CashFlowTotalSumActivity;
import com.solrotro.pfm.activity.CepBankOperationListActivity;
import com.solrotro.pfm.activity.CreditCardsActivity;
import com.solrotro.pfm.activity.CreditCardsDetailActivity;
import com.solrotro.pfm.activity.CurrencyConvertorActivity;
import com.solrotro.pfm.activity.DTYDetailActivity;
import com.solrotro.pfm.activity.FaqActivity;
import com.solrotro.pfm.activity.FindGarantiActivity;
import com.solrotro.pfm.activity.FindGarantiDetailActivity;
import com.solrotro.pfm.activity.GetInTouchActivity;
import com.solrotro.pfm.activity.GoalTrackerDetailActivity;
import com.solrotro.pfm.activity.IntroActivity;
import com.solrotro.pfm.activity.LegalNoticesActivity;
import com.solrotro.pfm.activity.LoginAndNotificationSettingsActivity;
import com.solrotro.pfm.activity.MailBoxBaseListActivity;
import com.solrotro.pfm.activity.MailBoxInfoActivity;
import com.solrotro.pfm.activity.MarketActivity;
import com.solrotro.pfm.activity.MarketDetailActivity;
import com.solrotro.pfm.activity.MarketTrackingActivity;
import com.solrotro.pfm.activity.NotificationCenterActivity;
import com.solrotro.pfm.activity.PackageAllTransactionsMenuActivity;
import com.solrotro.pfm.activity.ParamatikOperationHistoryActivity;
import com.solrotro.pfm.activity.PoseidonFirmActivitiesDetailActivity;
import com.solrotro.pfm.activity.PoseidonFirmActivitiesEntryActivity;
import com.solrotro.pfm.activity.ProfilePhotoActivity;
import com.solrotro.pfm.activity.ReceiptSendEmailActivity;
import com.solrotro.pfm.activity.ReceiptShowActivity;
import com.solrotro.pfm.activity.ReutersNewsActivity;
import com.solrotro.pfm.activity.ReutersNewsDetailActivity;
import com.solrotro.pfm.activity.SettingsActivity;
import com.solrotro.pfm.activity.ToolListActivity;
import com.solrotro.pfm.activity.TransactionsHubActivity;
import com.solrotro.pfm.activity.TransactionsSubHubActivity;
import com.solrotro.pfm.activity.common.CustomOkNwActivity;
import com.solrotro.pfm.activity.component.CommonSectionedSelectionListActivity;
import com.solrotro.pfm.activity.component.CommonSelectionListActivity;
import com.solrotro.pfm.activity.component.PublicCommonSelectionListActivity;
import com.solrotro.pfm.activity.corporate.approvals.CashManagementAdvancedSearchEntryActivity;
import com.solrotro.pfm.activity.corporate.common.CMCompanySelectionActivity;
import com.solrotro.pfm.activity.corporate.common.CMVendorSelectionActivity;
import com.solrotro.pfm.activity.fragmentmaster.GetInTouchMasterFragmentActivity;
import com.solrotro.pfm.activity.fragmentmaster.GoalTrackerMasterFragmentActivity;
import com.solrotro.pfm.activity.moneytransfers.orders.EFTToAccountOrdersUpdateActivity;
import com.solrotro.pfm.activity.moneytransfers.orders.EFTToNameOrdersUpdateActivity;
import com.solrotro.pfm.activity.moneytransfers.orders.MoneyTransferEftOrdersDetailActivity;
import com.solrotro.pfm.activity.moneytransfers.orders.MoneyTransferEftOrdersListActivity;
import com.solrotro.pfm.activity.moneytransfers.orders.MoneyTransferEftOrdersMenuActivity;
import com.solrotro.pfm.activity.moneytransfers.orders.MoneyTransferToAccountOrdersUpdateActivity;
import com.solrotro.pfm.activity.moneytransfers.orders.MoneyTransferToNameOrdersUpdateActivity;
import com.solrotro.pfm.activity.mychecksandnotes.ChecksAndNotesAccountSelectionActivity;
import com.solrotro.pfm.activity.publicpage.AppointmentListActivity;
import com.solrotro.pfm.activity.publicpage.AppointmentListDetailActivity;
import com.solrotro.pfm.activity.publicpage.BranchOperationsCustomerSurveyActivity;
import com.solrotro.pfm.activity.publicpage.BranchOperationsHubActivity;
import com.solrotro.pfm.activity.publicpage.BranchOperationsListActivity;
import com.solrotro.pfm.activity.publicpage.BranchOperationsSubHubActivity;
import com.solrotro.pfm.activity.publicpage.DirectToDirectChannelsContentActivity;
import com.solrotro.pfm.activity.publicpage.DirectToDirectChannelsContentPage;
import com.solrotro.pfm.activity.publicpage.DisplayTicketActivity;
import com.solrotro.pfm.activity.publicpage.FTUActivity;
import com.solrotro.pfm.activity.publicpage.MakingAppointmentActivity;
import com.solrotro.pfm.activity.publicpage.TakeTicketEntryActivity;
import com.solrotro.pfm.activity.publicpage.TicketOperationsSubHubActivity;
import com.solrotro.pfm.activity.settings.AdditionalConfirmInformationEntryActivity;
import com.solrotro.pfm.activity.settings.AdditionalConfirmSigningActivity;
import com.solrotro.pfm.activity.trans.AccountCardSelectionActivity;
import com.solrotro.pfm.activity.trans.CashAdvanceActivity;
import com.solrotro.pfm.activity.trans.CashAdvanceInstallmentCalculateActivity;
import com.solrotro.pfm.activity.trans.CashAdvanceInstallmentCalculateDetailActivity;
import com.solrotro.pfm.activity.trans.CashAdvanceInstallmentConfirmDetailActivity;
import com.solrotro.pfm.activity.trans.CashAdvanceInstallmentDetailActivity;
import com.solrotro.pfm.activity.trans.CashAdvanceInstallmentDisplayActivity;
import com.solrotro.pfm.activity.trans.CashAdvanceInstallmentOptionsActivity;
import com.solrotro.pfm.activity.trans.CepBankOperationDetailActivity;
import com.solrotro.pfm.activity.trans.CommissionActivity;
import com.solrotro.pfm.activity.trans.ConformityTestAnswerActivity;
import com.solrotro.pfm.activity.trans.ConformityTestCancelConfirmActivity;
import com.solrotro.pfm.activity.trans.ConformityTestEntryActivity;
import com.solrotro.pfm.activity.trans.ConformityTestStartEntryActivity;
import com.solrotro.pfm.activity.trans.ConformityWarningPageActivity;
import com.solrotro.pfm.activity.trans.ConsentLetterEntryActivity;
import com.solrotro.pfm.activity.trans.EtimeDepositAccountDetailActivity;
import com.solrotro.pfm.activity.trans.EtimeDepositAccountListActivity;
import com.solrotro.pfm.activity.trans.EtimeDepositAccountOpenOptionsActivity;
import com.solrotro.pfm.activity.trans.EtimeDepositCloseActivity;
import com.solrotro.pfm.activity.trans.EtimeDepositInvestMoneyActivity;
import com.solrotro.pfm.activity.trans.EtimeDepositPullMoneyActivity;
import com.solrotro.pfm.activity.trans.HgsFirstApplyActivity;
import com.solrotro.pfm.activity.trans.HgsListActivity;
import com.solrotro.pfm.activity.trans.HgsListDetailActivity;
import com.solrotro.pfm.activity.trans.HgsOgsTransactionListActivity;
import com.solrotro.pfm.activity.trans.HgsOgsViewMenuActivity;
import com.solrotro.pfm.activity.trans.HgsPaymentActivity;
import com.solrotro.pfm.activity.trans.HgsSecondApplyActivity;
import com.solrotro.pfm.activity.trans.HgsUpdateActivity;
import com.solrotro.pfm.activity.trans.ManifestActivity;
import com.solrotro.pfm.activity.trans.MoneyRequestFromPhoneActivity;
import com.solrotro.pfm.activity.trans.MoneyTransferRecordTransferActivity;
import com.solrotro.pfm.activity.trans.OgsFirstApplyActivity;
import com.solrotro.pfm.activity.trans.OgsPaymentActivity;
import com.solrotro.pfm.activity.trans.OgsSecondApplyActivity;
import com.solrotro.pfm.activity.trans.OgsUpdateActivity;
import com.solrotro.pfm.activity.trans.ParamatikQRScannerActivity;
import com.solrotro.pfm.activity.trans.PreviousConformityTestActivity;
import com.solrotro.pfm.activity.trans.QRWithdrawMoneyActivity;
import com.solrotro.pfm.activity.trans.SendMoneyToPhoneActivity;
import com.solrotro.pfm.activity.trans.TaxOfficeCodeSelectActivity;
import com.solrotro.pfm.activity.trans.TransactionArbitrageActivity;
import com.solrotro.pfm.activity.trans.TransactionBranchCodeSelectActivity;
import com.solrotro.pfm.activity.trans.TransactionBranchCodeSelectWithTabActivity;
import com.solrotro.pfm.activity.trans.TransactionBranchSelectActivity;
import com.solrotro.pfm.activity.trans.TransactionBuySellActivity;
import com.solrotro.pfm.activity.trans.TransactionCepSubesiSignActivity;
import com.solrotro.pfm.activity.trans.TransactionCitySelectActivity;
import com.solrotro.pfm.activity.trans.TransactionCompleteActivity;
import com.solrotro.pfm.activity.trans.TransactionConfirmActivity;
import com.solrotro.pfm.activity.trans.TransactionDistrictSelectActivity;
import com.solrotro.pfm.activity.trans.TransactionEFTBankSelectActivity;
import com.solrotro.pfm.activity.trans.TransactionEFTBranchSelectActivity;
import com.solrotro.pfm.activity.trans.TransactionEFTCitySelectActivity;
import com.solrotro.pfm.activity.trans.TransactionFundsActivity;
import com.solrotro.pfm.activity.trans.TransactionFundsDocumentUpdateActivity;
import com.solrotro.pfm.activity.trans.TransactionHelpActivity;
import com.solrotro.pfm.activity.trans.TransactionMoneyTransferViaName;
import com.solrotro.pfm.activity.trans.TransactionNotePaymentBranchCodeSelectActivity;
import com.solrotro.pfm.activity.trans.TransactionQuickTransferRecordNameSelectActivity;
import com.solrotro.pfm.activity.trans.insurance.savinginsurance.SavingInsuranceStep2Activity;
import com.solrotro.pfm.activity.trans.postponeinstallmentcash.PostponeInstallmentCashEntryActivity;
import com.solrotro.pfm.activity.trans.postponeinstallmentcash.PostponeInstallmentCashPastOperationDetailActivity;
import com.solrotro.pfm.activity.trans.postponeinstallmentcash.PostponeInstallmentCashPastOperationsActivity;
import com.solrotro.pfm.activity.trans.postponeinstallmentcash.PostponeInstallmentCashPaymentInfoActivity;
import com.solrotro.pfm.activity.trans.postponeinstallmentcash.PostponeInstallmentCashSpecialOffersActivity;
import com.solrotro.pfm.activity.trans.postponestatement.PostponeStatementEntryActivity;
import com.solrotro.pfm.activity.trans.postponestatement.PostponeStatementPastOperationDetailActivity;
import com.solrotro.pfm.activity.trans.postponestatement.PostponeStatementPastOperationsActivity;
import com.solrotro.pfm.activity.trans.postponestatement.PostponeStatementSpecialOffersActivity;
import com.solrotro.pfm.activity.trans.postponetransaction.AdditionalInstallmentEntryActivity;
import com.solrotro.pfm.activity.trans.postponetransaction.PostponeTransactionEntryActivity;
import com.solrotro.pfm.activity.trans.postponetransaction.PostponeTransactionListActivity;
import com.solrotro.pfm.activity.trans.postponetransaction.PostponeTransactionPaymentInfoActivity;
import com.solrotro.pfm.activity.trans.publicpage.PublicAccountCardSelectionActivity;
import com.solrotro.pfm.activity.trans.publicpage.PublicParamatikQRCodeScannerActivity;
import com.solrotro.pfm.activity.trans.publicpage.PublicParamatikWithdrawMoneyEntryActivity;
import com.solrotro.pfm.activity.trans.stocks.nsdq.StockSelectionNsdqActivity;
import com.solrotro.pfm.activity.trans.taxpayment.TaxCodeSearchableListActivity;
import com.solrotro.pfm.activity.trans.taxpayment.TaxDebtSelectionListActivity;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Every member shown is static, so the class holds one route table shared by the whole process;
 * lookups need no instance.
 */
public final class NavigationTarget
{
    /**
     * A mutable record with public, non-final fields. find hands out the stored instance itself,
     * so a field that a caller changes on a returned route is seen by every later lookup of that
     * key. The many constructor overloads differ only in which fields they set; the flags an entry
     * ends up with depend on which overload the argument types select, not on the text of its key.
     */
    public static final class RouteInfo
    {
        /**
         * Raw Class of the screen to open. Only the boolean-only constructor leaves it null, and
         * findActivityClass then returns null just as it does for a key with no route.
         */
        public Class activityClass;
        
        /**
         * Declared as BaseServiceRequest, while the constructors take ListItemFactory,
         * ContentProvider2 or BranchOpsProvider, so each of those must be assignable to this type.
         * Many entries pass null here, and findProvider then returns null for them.
         */
        public BaseServiceRequest provider;
        
        /**
         * Field initializers run before any constructor body, so a constructor that does not
         * assign a field leaves these values: both ids 0, headerless false, requestCode -1, tabbed
         * false, publicRoute false and disabled false.
         */
        public int titleResId               = 0;
        public int subtitleResId            = 0;
        public boolean headerless           = false;
        /**
         * The default of -1 equals what findRequestCode returns for an unknown key, so a caller
         * cannot tell by this value alone whether the key is unknown or the route simply has no
         * request code.
         */
        public int requestCode              = -1;
        public boolean tabbed               = false;
        /**
         * Set to true by only five constructors: the six-argument form with the tabbed flag before
         * the subtitle, the boolean-only form, both master-provider forms and the char form. No
         * constructor sets it back to false, and isRestricted reads it.
         */
        public boolean publicRoute          = false;
        
        /**
         * Only the boolean-only constructor assigns this field. isRestricted and isPublicRoute
         * both read it.
         */
        public boolean disabled             = false;
        
        /**
         * Set only by the two constructors that take a master provider. findProvider returns it
         * instead of provider while no user is logged in.
         */
        public BaseServiceRequest masterProvider;
                
        /**
         * Sets the class and nothing else, so every other field keeps its default. For
         * "cs//common/confirm" this gives requestCode -1, tabbed false and both ids 0.
         */
        public RouteInfo(Class activityClass)
        {
            this.activityClass = activityClass;
        }
        
        // The marker parameter only selects this overload.
        public RouteInfo(Class activityClass, byte marker)
        {
            this.activityClass = activityClass;
            // Overload choice depends on the argument's static type. A plain int literal resolves
            // to the requestCode overload, so new RouteInfo(ManifestActivity.class, 0) would give
            // requestCode 0 and tabbed false. The (byte) 0 used for "cs//common/manifest" gives
            // tabbed true and requestCode -1.
            this.tabbed = true;
            this.titleResId = 0;
        }
        
        /**
         * A single int after the class is taken as a request code, not a title. For example,
         * "cs//common/accountselection" gets requestCode 99 and keeps titleResId 0.
         */
        public RouteInfo(Class activityClass, int requestCode)
        {
            this.activityClass = activityClass;
            this.requestCode = requestCode;
        }
        
        /**
         * The most common form. It leaves tabbed, headerless and publicRoute false and requestCode
         * at -1. A null provider matches this signature, which is how the many null-provider
         * entries compile.
         */
        public RouteInfo(Class activityClass, ListItemFactory provider, int titleResId, int subtitleResId)
        {
            this.activityClass = activityClass;
            this.provider = provider;
            this.titleResId = titleResId;
            this.subtitleResId = subtitleResId;
        }
        
        /**
         * tabbed is set to true no matter which headerless value is passed. For example,
         * "cs//public/branchoperationshub" passes true and ends up with headerless true, tabbed
         * true and publicRoute false.
         */
        public RouteInfo(Class activityClass, ListItemFactory provider, int titleResId, int subtitleResId, boolean headerless)
        {
            this.activityClass = activityClass;
            this.provider = provider;
            this.titleResId = titleResId;
            this.subtitleResId = subtitleResId;
            this.tabbed = true;
            this.headerless = headerless;
        }
        
        // The marker parameter only selects this overload.
        public RouteInfo(Class activityClass, ListItemFactory provider, int titleResId, int subtitleResId, boolean headerless, byte marker)
        {
            // Takes the same arguments as the five-argument form above plus a byte, yet it leaves
            // tabbed false. For example, "cs//dashboard/mailboxopen" passes true, (byte) 0 and so
            // is headerless but not tabbed. Dropping the byte would select the five-argument form
            // and make it tabbed.
            this.activityClass = activityClass;
            this.provider = provider;
            this.titleResId = titleResId;
            this.subtitleResId = subtitleResId;
            this.headerless = headerless;
        }
        
        /**
         * Like the byte-marker form but also stores a request code; tabbed stays false. For
         * example, "cs//common/eft/branchselection" passes true, 94 and gets headerless true with
         * requestCode 94.
         */
        public RouteInfo(Class activityClass, ListItemFactory provider, int titleResId, int subtitleResId, boolean headerless, int requestCode)
        {
            this.activityClass = activityClass;
            this.provider = provider;
            this.titleResId = titleResId;
            this.subtitleResId = subtitleResId;
            this.headerless = headerless;
            this.requestCode = requestCode;
        }
        
        // The marker parameter only selects this overload.
        public RouteInfo(Class activityClass, ListItemFactory provider, int titleResId, int subtitleResId, boolean headerless, int requestCode,
                byte marker)
        {
            // Differs from the form just above only in setting tabbed to true. It is selected when
            // a trailing byte follows the request code, as in the vendor and company selection
            // entries.
            this.activityClass = activityClass;
            this.provider = provider;
            this.titleResId = titleResId;
            this.subtitleResId = subtitleResId;
            this.headerless = headerless;
            this.requestCode = requestCode;
            this.tabbed = true;
        }
        
        /**
         * The boolean sits between the title and the subtitle and is stored as tabbed; publicRoute
         * and headerless stay false. Both neighbouring arguments are ints, so swapping the title
         * and the subtitle still compiles and can only be caught by reading the call.
         */
        public RouteInfo(Class activityClass, ListItemFactory provider, int titleResId, boolean tabbed, int subtitleResId)
        {
            this.activityClass = activityClass;
            this.provider = provider;
            this.titleResId = titleResId;
            this.subtitleResId = subtitleResId;
            this.tabbed = tabbed;
        }
        
        /**
         * Looks like the form above plus a headerless flag, but it always sets publicRoute to
         * true. So every entry written with these six arguments is public, whatever the boolean
         * values passed.
         */
        public RouteInfo(Class activityClass, ListItemFactory provider, int titleResId, boolean tabbed, int subtitleResId,
                boolean headerless)
        {
            this.activityClass = activityClass;
            this.provider = provider;
            this.titleResId = titleResId;
            this.subtitleResId = subtitleResId;
            this.tabbed = tabbed;
            this.headerless = headerless;
            this.publicRoute = true;
        }
        
        /**
         * Two ints after the class are read as title, then request code. For example,
         * "cs//topup/recordselection" gets titleResId 2131100269 and requestCode 90.
         */
        public RouteInfo(Class activityClass, int titleResId, int requestCode)
        {
            this.activityClass = activityClass;
            this.titleResId = titleResId;
            this.requestCode = requestCode;
        }
        
        /**
         * Three ints after the class are read as title, subtitle and request code, in that order;
         * tabbed and headerless stay false.
         */
        public RouteInfo(Class activityClass, int titleResId, int subtitleResId, int requestCode)
        {
            this.activityClass = activityClass;
            this.titleResId = titleResId;
            this.subtitleResId = subtitleResId;
            this.requestCode = requestCode;
        }
        
        /**
         * Arguments are title, request code and tabbed. For example,
         * "cs//transaction/branchselection" gets titleResId 2131099896, requestCode 98 and tabbed
         * true. The order of the assignments makes no difference, because each one only stores a
         * field.
         */
        public RouteInfo(Class activityClass, int titleResId, int requestCode, boolean tabbed)
        {
            this.tabbed = tabbed;
            this.activityClass = activityClass;
            this.titleResId = titleResId;
            this.requestCode = requestCode;
        }
        
        /**
         * Builds a route with no activity class, no ids and requestCode -1. publicRoute is always
         * set to true and disabled takes the given value, so isRestricted is true for every route
         * built this way.
         */
        public RouteInfo(boolean disabled)
        {
            publicRoute = true;
            this.disabled = disabled;
        }
        
        /**
         * Sets tabbed false explicitly and publicRoute true, leaving requestCode at -1. Of the
         * constructors that take a provider, only this one and the branch-operations form also
         * store a master provider.
         */
        public RouteInfo(Class activityClass, ContentProvider2 provider, ContentMasterProvider masterProvider, int titleResId, int subtitleResId, boolean headerless)
        {
            this.activityClass = activityClass;
            this.provider = provider;
            this.masterProvider = masterProvider;
            this.titleResId = titleResId;
            this.subtitleResId = subtitleResId;
            this.tabbed = false;
            this.headerless = headerless;
            this.publicRoute = true;
        }
        
        /**
         * The title and subtitle are fixed numbers rather than parameters, so every route built
         * this way shows the same pair. It is public and not tabbed or headerless, and it keeps
         * requestCode -1.
         */
        public RouteInfo(Class activityClass, BranchOpsProvider provider, BranchOpsMasterProvider masterProvider)
        {
            this.activityClass = activityClass;
            this.provider = provider;
            this.masterProvider = masterProvider;
            this.titleResId = 2131100005;
            this.subtitleResId = 2131103209;
            this.publicRoute = true;
        }
        
        // The marker parameter only selects this overload.
        public RouteInfo(Class activityClass, char marker)
        {
            // Every field is set to a fixed value here: title 2131099882, requestCode 11 and
            // publicRoute true. The remaining assignments restate the defaults, except that
            // provider is set to null explicitly. A char argument such as '\0' selects this
            // overload; an int 0 would select the requestCode overload instead.
            this.activityClass = activityClass;
            this.titleResId = 2131099882;
            this.publicRoute = true;
            this.headerless = false;
            this.provider = null;
            this.requestCode = 11;
            this.subtitleResId = 0;
            this.tabbed = false;
        }
    }
    
    /**
     * Routing map of link keys to their activity classes and display settings.
     */
    private static HashMap<String, RouteInfo> routes = new HashMap<String, RouteInfo>()
    {
		{
            // Double-brace initialization: the instance initializer of an anonymous HashMap
            // subclass runs these put calls once, when NavigationTarget is initialized. put
            // overwrites, so a key repeated in this block would silently replace the earlier
            // entry. Keys are compared as exact, case-sensitive strings before find falls back to
            // matching them ignoring case.
            put("cs//common/confirm", new RouteInfo(TransactionConfirmActivity.class));
            // The explicit 0 is stored as the request code, so findRequestCode reports 0 for this
            // key rather than the -1 default.
            put("cs//common/commission", new RouteInfo(CommissionActivity.class, 2131099944, 0));
            // The provider object is created once, when the table is built, and findProvider
            // returns that same instance on every call for this key.
            put("cs//displayaccountstatement", new RouteInfo(ReceiptShowActivity.class, new AccountStatementReceiptRoute(), 2131104682, 2131103979));
            put("cs//sendaccountstatement", new RouteInfo(ReceiptSendEmailActivity.class, new AccountStatementEmailEntryMapper(), 2131104682, 2131103980));
            put("cs//common/accountselection", new RouteInfo(AccountCardSelectionActivity.class, 99));
            put("cs//publicpage/accountcardselection", new RouteInfo(PublicAccountCardSelectionActivity.class, 1699));
            put("cs//topup/recordselection", new RouteInfo(CommonSelectionListActivity.class, 2131100269, 90));
            put("cs//common/ok", new RouteInfo(TransactionCompleteActivity.class));
            // Selects the request-code form, so headerless and tabbed stay false and requestCode
            // is 98. This key and the next three all use 98, so a result carrying 98 does not by
            // itself show which branch selection started it.
            put("cs//common/branchselection", new RouteInfo(TransactionBranchCodeSelectActivity.class, new BranchSelectExtras(), 2131099896, 2131103297, false,
            98));
            put("cs//common/branchselectionpublic", new RouteInfo(TransactionBranchCodeSelectWithTabActivity.class, new BranchSelectPublicExtras(), 2131099896,
                    2131103297,  false, 98));
            // With a null provider, findProvider returns null for this key, while the key above
            // uses the same class and numbers and does have a provider.
            put("cs//common/branchselectionwithouttabpublic", new RouteInfo(TransactionBranchCodeSelectWithTabActivity.class, null, 2131099896,
                    2131103297,  false, 98));
            // Uses the title, request code, tabbed form, which has no provider slot, so
            // findProvider returns null here.
            put("cs//transaction/branchselection",new RouteInfo(TransactionNotePaymentBranchCodeSelectActivity.class, 2131099896, 98, true));
            put("cs//common/addressSelection", new RouteInfo(AddressListPageActivity.class, new AddressListExtras(), 2131099872, 0));
            // Requests 112 and 113 on this line and the next are distinct, so the two postal code
            // screens can be told apart by their result code.
            put("cs//common/postalcodeselection", new RouteInfo(AddressPostalCodeActivity.class, 2131104528, 112));
            put("cs//common/postalcodeselectionlist", new RouteInfo(AddressPostalCodeListActivity.class, 2131104528, 113));
            put("cs//common/eft/bankselection", new RouteInfo(TransactionEFTBankSelectActivity.class, 96));
            put("cs//common/eft/cityselection", new RouteInfo(TransactionEFTCitySelectActivity.class, 95));
            // Passes headerless true with request code 94; tabbed stays false because no byte
            // follows.
            put("cs//common/eft/branchselection", new RouteInfo(TransactionEFTBranchSelectActivity.class, new EftBranchListMapper(), 2131101435, 0, true, 94));
            put("cs//inv/exchangebuysell/entry", new RouteInfo(TransactionBuySellActivity.class, new BuySellExtras(), 2131100503, 0));
            put("cs//invst/fundbuysell/updatedocuments", new RouteInfo(TransactionFundsDocumentUpdateActivity.class, null, 2131100031, 2131103681));
            put("cs//invst/fundbuysell/updatedocuments/ok", new RouteInfo(CustomOkNwActivity.class, null, 2131100031, 2131100032));
            put("cs//invst/fundbuysell/entry", new RouteInfo(TransactionFundsActivity.class, new FundBuyPageRequest(), 2131100033, 0));
            // The same request code, 193, is used on the next line, once for the sectioned list
            // class and once for the plain list class.
            put("cs//investments/fundbuysell/fundbuyselection", new RouteInfo(CommonSectionedSelectionListActivity.class, 2131102181, 193, true));
            put("cs//investments/fundbuysell/fundbuyselectiontefdp", new RouteInfo(CommonSelectionListActivity.class, 2131102181, 193, true));
            put("cs//investments/fundbuysell/fundsellselection", new RouteInfo(CommonSelectionListActivity.class, 2131102181, 92, true));
            put("cs//investments/fundbuysell/fundfounderselection", new RouteInfo(CommonSelectionListActivity.class, 2131102167, 89));
            put("cs//inv/arbitrage/entry", new RouteInfo(TransactionArbitrageActivity.class, new ArbitrageExtras(), 2131100346, 2131103273));
            put("cs//invst/conformity/conformitywarningpage", new RouteInfo(ConformityWarningPageActivity.class, new ConformityTestHandler(), 2131099948, 2131103428));
            put("cs//invst/conformity/conformitytest", new RouteInfo(ConformityTestEntryActivity.class, null, 2131099948, 2131103428));
            put("cs//invst/conformity/startsubhub", new RouteInfo(ConformityTestStartEntryActivity.class, null, 2131099948, 2131103428));
            put("cs//invst/conformity/myanswers", new RouteInfo(ConformityTestAnswerActivity.class, null, 2131102436, 2131103427));
            put("cs//invst/conformity/previousconformitytest", new RouteInfo(PreviousConformityTestActivity.class, null, 2131100150, 2131103935));
            put("cs//invst/conformity/consentletter/entry", new RouteInfo(ConsentLetterEntryActivity.class, null, 2131099951, 2131103429));
            put("cs//invst/conformity/conformitycancel", new RouteInfo(ConformityTestCancelConfirmActivity.class, null, 2131099949, 2131103426));
            put("cs//appl/standbycreditapplicationnw/3/campaignList", new RouteInfo(CommonSelectionListActivity.class, 2131101212, 194, true));
            put("cs//appl/insurance/savinginsurance/savinginsurancestep2", new RouteInfo(SavingInsuranceStep2Activity.class, null, 2131100181, 2131104022));
            put("cs//common/ccselection", new RouteInfo(CommonSelectionListActivity.class, 2131101050, 93, true));
            put("cs//common/rewardtransferccselection", new RouteInfo(CommonSelectionListActivity.class, 2131101050, 94));
            put("cs//investments/accselection", new RouteInfo(CommonSelectionListActivity.class, 2131105249, 101, true));
            // The byte cast selects the tabbed-only form, giving tabbed true with title 0 and
            // requestCode -1.
            put("cs//common/manifest", new RouteInfo( ManifestActivity.class, (byte) 0));
            // Same class as the line above, but two ints select the title, request code form, so
            // this route gets a title, requestCode 0 and tabbed false.
            put("cs//common/manifestConformity", new RouteInfo( ManifestActivity.class, 2131100962, 0));
            put("cs//investments/stockcodensdqselection", new RouteInfo(StockSelectionNsdqActivity.class, 2131105246, 102));
            // Request code 3 is also used by "cs//payments/tpcOnline/addressSelection" and
            // "cs//payments/mtvOnline/paymentSelection".
            put("cs//cardoperations/cardPaymentType", new RouteInfo(CommonSelectionListActivity.class, 2131099902, 3, true));
            put("cs//public/makingapptrxlistselection", new RouteInfo(PublicCommonSelectionListActivity.class, 2131102714, 1700, true));
            put("cs//cardoperations/cardDebtCSelection", new RouteInfo(CommonSectionedSelectionListActivity.class, 2131101050, 101));
            put("cs//currentAccountOpen//citySelection", new RouteInfo(TransactionCitySelectActivity.class, 2131099920, 96, true));
            put("cs//currentAccountOpen//districtSelection", new RouteInfo(TransactionDistrictSelectActivity.class, 2131100007, 95, true));
            put("cs//acandpr/mychecksnotes/accountselection", new RouteInfo(ChecksAndNotesAccountSelectionActivity.class, 2131100808, 12, false));
            put("cs//currentAccountOpen//branchSelection", new RouteInfo(TransactionBranchSelectActivity.class, 2131099896, 94, true));
            // Request code 13 recurs on eleven address-selection keys in this table; the ones
            // passing a trailing true are tabbed and the others are not.
            put("cs//cardoperations//addressSelection", new RouteInfo(CommonSelectionListActivity.class, 2131100300, 13));
            put("cs//payments/tpcOffline/addressSelection", new RouteInfo(CommonSelectionListActivity.class, 2131100300, 13));
            put("cs//apply/ogs/ogsAddressSelection", new RouteInfo(CommonSelectionListActivity.class, 2131100300, 13));
            put("cs//apply/hgs/hgsAddressSelection", new RouteInfo(CommonSelectionListActivity.class, 2131100300, 13));
            put("cs//payments/tpcOnline/addressSelection", new RouteInfo(CommonSelectionListActivity.class, 2131105526, 3));
            put("cs//common//pariteSelection", new RouteInfo(CommonSelectionListActivity.class, 2131100815, 14, true));
            put("cs//common/firmselection", new RouteInfo(CommonSelectionListActivity.class, 2131104364, 1800));
            put("cs//common/debtfirmselection", new RouteInfo(CommonSelectionListActivity.class, 2131104364, 1900));
            put("cs//payment/tax/districtSelection", new RouteInfo(TransactionDistrictSelectActivity.class, 2131100007, 95, true));
            put("cs//payment/tax/taxSelection", new RouteInfo(CommonSelectionListActivity.class, 2131105398, 97, true));
            put("cs//payment/tax/citySelection", new RouteInfo(TransactionCitySelectActivity.class, 2131099921, 96));
            put("cs//payment/tax/taxCodeSelection", new RouteInfo(TaxOfficeCodeSelectActivity.class, 2131105376, 109, true));
            put("cs//payment/tax/taxCodeSearchableSelection", new RouteInfo(TaxCodeSearchableListActivity.class, 2131105401, 110, true));
            put("cs//payment/tax/taxDebtSelection", new RouteInfo(TaxDebtSelectionListActivity.class, 2131105398, 150, true));
            put("cs//payment/tax/addressSelection", new RouteInfo(CommonSelectionListActivity.class, 2131100300, 13));
            put("cs//payments/mtvOffline/addressSelection", new RouteInfo(CommonSelectionListActivity.class, 2131100300, 13));
            put("cs//applications/standbycreditapplication/addressSelection", new RouteInfo(CommonSelectionListActivity.class, 2131100300, 13, true));
            // Home and work address selection use 15 and 16 rather than the shared 13, so their
            // results can be told apart by code.
            put("cs//applications/kmhapplication/homeaddressSelection", new RouteInfo(CommonSelectionListActivity.class, 2131100300, 15, true));
            put("cs//applications/kmhapplication/workaddressSelection", new RouteInfo(CommonSelectionListActivity.class, 2131100300, 16, true));
            put("cs//applications/kmhutilizationentry/addressSelection", new RouteInfo(CommonSelectionListActivity.class, 2131100300, 13, true));
            put("cs//applications/kmhchangeentry/addressSelection", new RouteInfo(CommonSelectionListActivity.class, 2131100300, 13, true));
            put("cs//applications/creditutilizationentrynw/addressSelection", new RouteInfo(CommonSelectionListActivity.class, 2131100300, 13, true));
            put("cs//applications/insurance/savinginsurance/addressSeleciton", new RouteInfo(CommonSelectionListActivity.class, 2131100300, 13));
            // Unlike the other entries, the title comes from a generated R.string constant instead
            // of a numeric literal; the second int is still the request code, 1401.
            put("cs//appl/mortgagelead/phonenumberselection", new RouteInfo(CommonSelectionListActivity.class, com.solrotro.cepsubesi.R.string.mortgage_telephone_number_title, 1401));
            // The savings insurance selections use consecutive request codes from 1001 to 1006,
            // one per list, all on the same list class.
            put("cs//applications/insurance/savinginsurance/palteSeleciton", new RouteInfo(CommonSelectionListActivity.class, 2131104857, 1001));
            put("cs//applications/insurance/savinginsurance/carBrandSeleciton", new RouteInfo(CommonSelectionListActivity.class, 2131104830, 1002));
            put("cs//applications/insurance/savinginsurance/carModelYearSeleciton", new RouteInfo(CommonSelectionListActivity.class, 2131104840, 1003));
            put("cs//applications/insurance/savinginsurance/carModelSeleciton", new RouteInfo(CommonSelectionListActivity.class, 2131104839, 1004));
            put("cs//applications/insurance/savinginsurance/citySeleciton", new RouteInfo(CommonSelectionListActivity.class, 2131099921, 1005));
            put("cs//applications/insurance/savinginsurance/districtSeleciton", new RouteInfo(CommonSelectionListActivity.class, 2131100007, 1006));
            put("cs//payments/mtvOnline/paymentSelection", new RouteInfo(CommonSelectionListActivity.class, 2131104266, 3));
            put("cs//crds/cashadvanceinst/entry", new RouteInfo(CashAdvanceActivity.class, new CashAdvanceExtras(), 2131100678, 2131103349));
            put("cs//crds/cashadvanceinst/confdetail", new RouteInfo(CashAdvanceInstallmentConfirmDetailActivity.class, null, 2131100700, 0));
            // The boolean between the title and the subtitle selects the tabbed-before-subtitle
            // form, so this route is tabbed but not public.
            put("cs//crds/cashadvanceinst/display", new RouteInfo(CashAdvanceInstallmentDisplayActivity.class, new CashAdvanceDisplayExtras(), 2131100682, true, 2131103347));
            put("cs//crds/cashadvanceinst/detail", new RouteInfo(CashAdvanceInstallmentDetailActivity.class, new CashAdvanceDetailExtras(), 2131100700, true, 2131103351));
            put("cs//crds/cashadvanceinst/options", new RouteInfo(CashAdvanceInstallmentOptionsActivity.class, null, 2131100681, true, 2131103346));
            put("cs//crds/cashadvanceinst/calc", new RouteInfo(CashAdvanceInstallmentCalculateActivity.class, null, 2131100699, 2131103350));
            put("cs//crds/cashadvanceinst/calcdetail", new RouteInfo(CashAdvanceInstallmentCalculateDetailActivity.class, new CashAdvanceCalcDetailExtras(), 2131100700, 2131103351));
            put("cs//mntr/orders/entry", new RouteInfo(MoneyTransferEftOrdersMenuActivity.class, new MoneyTransferEftOrdersMenuMobileMapping(), 2131100102, 2131103836));
            // Same class as the next line; only the key, title and subtitle differ, so the key
            // alone decides which order list the screen is given.
            put("cs//mntr/orders/mntr/list", new RouteInfo(MoneyTransferEftOrdersListActivity.class, null, 2131100105, true, 2131103828));
            put("cs//mntr/orders/eft/list", new RouteInfo(MoneyTransferEftOrdersListActivity.class, null, 2131100104, true, 2131103827));
            put("cs//mntr/orders/mntr/detail", new RouteInfo(MoneyTransferEftOrdersDetailActivity.class, null, 2131100103, true, 2131103826));
            put("cs//mntr/orders/mntr/update/entryta", new RouteInfo(MoneyTransferToAccountOrdersUpdateActivity.class, null, 2131100101, 2131103830));
            put("cs//mntr/orders/mntr/update/entrytn", new RouteInfo(MoneyTransferToNameOrdersUpdateActivity.class, null, 2131100101, 2131103830));
            put("cs//mntr/orders/eft/update/entryta", new RouteInfo(EFTToAccountOrdersUpdateActivity.class, null, 2131100101, 2131103824));
            put("cs//mntr/orders/eft/update/entrytn", new RouteInfo(EFTToNameOrdersUpdateActivity.class, null, 2131100101, 2131100101));
            put("cs//mntr/mntrtoname/entry", new RouteInfo(TransactionMoneyTransferViaName.class, new MoneyTransferViaNameExtras(), 2131100106, 2131103832));
            put("cs//appl/ogsApply/firstEntry", new RouteInfo(OgsFirstApplyActivity.class, new KgsogsApplyMobileBinding(), 2131100113, 2131103875));
            put("cs//appl/ogsApply/secondEntry", new RouteInfo(OgsSecondApplyActivity.class, new KgsogsApply2MobileBinding(), 2131100113, 2131103875, true, (byte) 0));
            put("cs//appl/hgsApply/firstEntry", new RouteInfo(HgsFirstApplyActivity.class, new HgsApplyEntryMobileBinding(), 2131100037, 2131103701));
            put("cs//appl/hgsApply/secondEntry", new RouteInfo(HgsSecondApplyActivity.class, new HgsApplyEntry2MobileBinding(), 2131100037, 2131103701, true, (byte) 0));
            put("cs//addconf/entry", new RouteInfo(AdditionalConfirmInformationEntryActivity.class, new AdditionalConfirmInformationEntryMobileOutputSpec(), 2131101329, 2131103244));
            put("cs//addconf/sign/entry", new RouteInfo(AdditionalConfirmSigningActivity.class, null, 2131101329, 0));
            put("cs//transactionsign", new RouteInfo(TransactionCepSubesiSignActivity.class, null, 2131100289, 0));
            // The byte form with headerless true gives a headerless, non-tabbed route.
            put("cs//pymnt/hgs/payment/entry", new RouteInfo(HgsPaymentActivity.class, new HgsPaymentEntryMobileBinding(), 2131100038, 2131103708, true, (byte) 0));
            put("cs//pymnt/ogs/payment/entry", new RouteInfo(OgsPaymentActivity.class, new OgsPaymentEntryMobileBinding(), 2131100115, 2131103877, true, (byte) 0));
            put("cs//pymnt/ogs/update/entry", new RouteInfo(OgsUpdateActivity.class, new OgsUpdateEntryBinding(), 2131100116, 2131103877, true, (byte) 0));
            put("cs//pymnt/hgs/update/entry", new RouteInfo(HgsUpdateActivity.class, new HgsUpdateEntryMobileBinding(), 2131100039, 2131103708, true, (byte) 0));
            // With headerless false, the byte form leaves both tabbed and headerless false, the
            // same flags the plain four-argument form would give.
            put("cs//paramatik/withdrawmoney/entry", new RouteInfo(QRWithdrawMoneyActivity.class, new QrWithdrawExtras(), 2131100280, 2131103893, false, (byte) 0));
            put("cs//paramatik/operationhistory", new RouteInfo(ParamatikOperationHistoryActivity.class, new ParamatikOperationHistoryOutput(), 2131100280, 2131103892));
            // Title 0 and a null provider: findTitleResId returns 0 for this key, the same value
            // it returns for an unknown key.
            put("cs//paramatik/qrcodescanner", new RouteInfo(ParamatikQRScannerActivity.class, null, 0, 2131103967));
            // The six-argument form with the tabbed flag before the subtitle, so this route is
            // public with tabbed and headerless both false.
            put("cs//public/paramatik/withdrawmoney/entry", new RouteInfo(PublicParamatikWithdrawMoneyEntryActivity.class, new PublicWithdrawExtras(), 2131104252, false, 2131103949, false));
            put("cs//public/paramatik/withdrawmoney/confirm", new RouteInfo(PublicParamatikQRCodeScannerActivity.class, new PublicQrScanExtras(), 2131104252, false, 0, false));
            // The branch-operations form: fixed title and subtitle, a provider plus a master
            // provider, and publicRoute true.
            put("cs//public/branchoperations", new RouteInfo(BranchOperationsListActivity.class, new BranchOpsProvider(), new BranchOpsMasterProvider()));
            put("cs//public/makingappointmententry", new RouteInfo(MakingAppointmentActivity.class, new AppointmentEntryExtras(), 2131100081, 2131104239));
            put("cs//public/appointmentlist", new RouteInfo(AppointmentListActivity.class, new AppointmentListExtras(), 2131102908, 2131104237));
            put("cs//public/appointmentdetail", new RouteInfo(AppointmentListDetailActivity.class, null, 2131099879, 2131103294));
            // Each of these content keys gets its own ContentProvider2 and ContentMasterProvider
            // instances. Six of them pass headerless true;
            // "cs//public/directtodirectchannelscontent" passes false.
            put("cs//public/depositmoneycontententry", new RouteInfo(DirectToDirectChannelsContentActivity.class, new ContentProvider2(), new ContentMasterProvider(), 2131100003, 2131103220, true));
            put("cs//public/withdrawmoneycontententry", new RouteInfo(DirectToDirectChannelsContentActivity.class, new ContentProvider2(), new ContentMasterProvider(), 2131100006, 2131103213, true));
            put("cs//public/cardpaymentcontententry", new RouteInfo(DirectToDirectChannelsContentActivity.class, new ContentProvider2(), new ContentMasterProvider(), 2131100001, 2131103211, true));
            put("cs//public/cardtransactioncontententry", new RouteInfo(DirectToDirectChannelsContentActivity.class, new ContentProvider2(), new ContentMasterProvider(), 2131100002, 2131103217, true));
            put("cs//public/billpaymentcontententry", new RouteInfo(DirectToDirectChannelsContentActivity.class, new ContentProvider2(), new ContentMasterProvider(), 2131100000, 2131103207, true));
            put("cs//public/moneytransfercontententry", new RouteInfo(DirectToDirectChannelsContentActivity.class, new ContentProvider2(), new ContentMasterProvider(), 2131100004, 2131103215, true));
            put("cs//public/directtodirectchannelscontent", new RouteInfo(DirectToDirectChannelsContentActivity.class, new ContentProvider2(), new ContentMasterProvider(), 2131100005, 2131103210, false));
            // The six-argument public form with subtitle 0, so findSubtitleResId returns 0 for
            // this key.
            put("cs//public/branchoperationssurvey", new RouteInfo(BranchOperationsCustomerSurveyActivity.class, new BranchSurveyExtras(), 2131099895, false, 0, false));
            // Built with the four-argument form, so publicRoute stays false despite "public" in
            // the key; only the constructor used decides the flag.
            put("cs//public/directtodirectinvestchannelspage", new RouteInfo(DirectToDirectChannelsContentPage.class, null, 2131100003, 2131103214));
            put("cs//public/directtodirectpullchannelspage", new RouteInfo(DirectToDirectChannelsContentPage.class, null, 2131100006, 2131103219));
            put("cs//public/directtodirectcardpaymentchannelspage", new RouteInfo(DirectToDirectChannelsContentPage.class, null, 2131100001, 2131103212));
            // The six-argument form with tabbed true: public, tabbed and not headerless.
            put("cs//public/directtodirectcardtransactionchannelspage", new RouteInfo(DirectToDirectChannelsContentPage.class, null, 2131100002,true, 2131103218, false));
            // Bill payment channels page, with title 2131100000 and subtitle 2131103208.
            put("cs//public/directtodirectbillpaymentchannelspage", new RouteInfo(DirectToDirectChannelsContentPage.class, null, 2131100000,true, 2131103208, false));
            put("cs//public/directtodirectmoneytransferchannelspage", new RouteInfo(DirectToDirectChannelsContentPage.class, null, 2131100004,true, 2131103216, false));
            // This key and "cs//public//displayticket" use the same class and provider type with
            // separate provider instances; the key between them uses a different provider type.
            put("cs//public//taketicket", new RouteInfo(DisplayTicketActivity.class, new DisplayTicketExtras(), 2131100261, true, 2131104234, true));
            put("cs//public//taketicketok", new RouteInfo(DisplayTicketActivity.class, new BranchOperationsTakeTicketRoute(), 2131100261, true, 2131104234, true));
            put("cs//public//displayticket", new RouteInfo(DisplayTicketActivity.class, new DisplayTicketExtras(), 2131100261, true, 2131104240, true));
            put("cs//public//taketicketentry", new RouteInfo(TakeTicketEntryActivity.class, new BranchOperationsTakeTicketEntryRoute(), 2131100482, true, 2131104240, true));
            put("cs//invst/etime/investmoney/entry", new RouteInfo(EtimeDepositInvestMoneyActivity.class, new EtimeInvestExtras(), 2131100018, 2131103636));
            put("cs//invst/etime/pullmoney/entry2", new RouteInfo(EtimeDepositPullMoneyActivity.class, new EtimeDepositPullMoneyEntry(), 2131100025, 2131103646));
            put("cs//invst/etime/closeaccount/entry", new RouteInfo(EtimeDepositCloseActivity.class, new EtimeCloseExtras(), 2131100015, 2131103631));
            // The request code is passed explicitly as -1, the same as the default. The trailing
            // byte makes the route tabbed.
            put("cs//invst/etime/entryaccountlist", new RouteInfo(EtimeDepositAccountListActivity.class, new EtimeAccountListExtras(), 2131100027, 2131103650, true, -1, (byte) 0));
            put("cs//invst/etime/accountdetail", new RouteInfo(EtimeDepositAccountDetailActivity.class, null, 2131100027, 2131103649));
            put("cs//appl/eTimedepositopen/etimeDepositOpenOptions", new RouteInfo(EtimeDepositAccountOpenOptionsActivity.class, 2131101764, 111));
            // A null provider with request code 97, which is also used by
            // "cs//payment/tax/taxSelection" and "cs//currentaccountopen/addressselection".
            put("cs//gameofchance/recordselection", new RouteInfo(CommonSelectionListActivity.class, null, 2131102199, 0, false, 97));
            put("cs//mntr/cepbanksendmoney/entry", new RouteInfo(SendMoneyToPhoneActivity.class, new MoneyTransferToPhoneEntryMobileMapping(), 2131100184, 2131103360));
            put("cs//mntr/requestfromphone/entry", new RouteInfo(MoneyRequestFromPhoneActivity.class, new MoneyRequestFromPhoneEntryMobileMapping(), 2131100174, 2131103359));
            put("cs//dashboard/cashflow", new RouteInfo(CashFlowActivity.class, new CashFlowExtras(), 2131099908, 2131103353));
            put("cs//dashboard/cashflow/summary", new RouteInfo(CashFlowTotalSumActivity.class, null, 2131099908, 2131103355));
            put("cs//settings/notification", new RouteInfo(LoginAndNotificationSettingsActivity.class, new NotificationCategorySettingsEntryMobileOutputSpec(), 2131102699, true, 2131103767));
            // Title 0 with a non-zero subtitle.
            put("cs//crds/postponeTransaction/list", new RouteInfo(PostponeTransactionListActivity.class, new PostponeTransactionListExtras(), 0, 2131103916));
            put("cs//crds/postponeTransaction/entry", new RouteInfo(PostponeTransactionEntryActivity.class, new PostponeEntryExtras(), 2131100146,2131103914));
            // This key and the next share a class but have different provider types, so
            // findProvider is what gives the same screen different data here.
            put("cs//crds/postponeTransaction/detail", new RouteInfo(PostponeTransactionPaymentInfoActivity.class, new PostponeTransactionDetailBinding(), 2131104264, 2131104264));
            put("cs//crds/postponeTransaction/confirm", new RouteInfo(PostponeTransactionPaymentInfoActivity.class, new PostponeTransactionConfirmBinding(), 2131100146, 2131100146));
            // Uses the same provider type as "cs//crds/postponeTransaction/entry" but a separate
            // instance.
            put("cs//crds/additionalInstallment/entry", new RouteInfo(AdditionalInstallmentEntryActivity.class, new PostponeEntryExtras(), 2131099869, 2131103245));
            put("cs//calendar/entry", new RouteInfo(CalendarActivity.class, new CalendarInitInfo(), 2131100506, 2131103302));
            put("cs//calendar/listdetail", new RouteInfo(CalendarDetailActivity.class, null, 2131100511, 2131103303));
            // Request codes 127 and 128 on this line and the next are distinct, though both share
            // the same title value.
            put("cs//common/salarypayment/recordSelection", new RouteInfo(CommonSelectionListActivity.class, 2131104784, 127, true));
            put("cs//common/moneytransfers/quickmoneytransferselection", new RouteInfo(TransactionQuickTransferRecordNameSelectActivity.class, 2131104784, 128));
            // Uses the five-argument tabbed form, so this route is not public despite its key.
            put("cs//public/tools", new RouteInfo(ToolListActivity.class, null, 2131105483, true, 2131104193));
            // The five-argument headerless form always sets tabbed, so this hub is both tabbed and
            // headerless.
            put("cs//public/branchoperationshub", new RouteInfo(BranchOperationsHubActivity.class, new BranchHubExtras(), 2131100354, 2131104232, true));
            put("cs//public/branchoperationssubhub", new RouteInfo(BranchOperationsSubHubActivity.class, null, 2131100328, true, 2131104236));
            put("cs//public/ticketoperationssubhub", new RouteInfo(TicketOperationsSubHubActivity.class, null, 2131105431, true, 2131104241));
            // The six-argument form with tabbed before subtitle: public, not tabbed, not
            // headerless, with subtitle 2131100354.
            put("cs//atmFinder", new RouteInfo(FindGarantiActivity.class, null, 2131099882, false, 2131100354, false));
            // '\0' selects the char overload, which sets title 2131099882, requestCode 11 and
            // publicRoute true.
            put("cs//atmView", new RouteInfo(FindGarantiDetailActivity.class, '\0'));
            put("cs//contactUsSplitView", new RouteInfo(GetInTouchMasterFragmentActivity.class, null, 2131102208, 2131103430));
            // Title 0, so findTitleResId returns 0 here, the same value it returns for an unknown
            // key.
            put("cs//public/ftu", new RouteInfo(FTUActivity.class, null, 0, 2131104211));
            put("cs//settings", new RouteInfo(SettingsActivity.class, new SettingsExtras(), 2131100186, true, 2131104040));
            put("cs//settings/faq", new RouteInfo(FaqActivity.class, new FaqExtras(), 0, true, 2131103653));
            put("cs//settings/legalnotices", new RouteInfo(LegalNoticesActivity.class, null, 2131100068, true, 2131103763));
            // "cs//transaction/transactionhelp" further down carries the same class and numbers,
            // but with its own provider instance.
            put("cs//settings/help", new RouteInfo(IntroActivity.class, new TransactionHelpTextMobileBinding(), 2131102280, true, 2131103700));
            put("cs//market/tracking", new RouteInfo(MarketTrackingActivity.class, null, 2131102732, true, 2131102732));
            put("cs//market/list", new RouteInfo(MarketActivity.class, null, 2131102731, true, 2131103783));
            put("cs//market/detail", new RouteInfo(MarketDetailActivity.class, null, 2131102731, 2131103783));
            put("cs//reuters/list", new RouteInfo(ReutersNewsActivity.class, new ReutersNewsContainerEntry(), 2131104763, 2131104763));
            put("cs//reuters/detail", new RouteInfo(ReutersNewsDetailActivity.class, null, 2131104763, 2131104011));
            put("cs//dashboard/currencyconverter", new RouteInfo(CurrencyConvertorActivity.class, new CurrencyExtras(), 2131099988, 2131103567, true, (byte) 0));
            // Same class and numbers as the dashboard notification key below, but no provider, so
            // findProvider returns null here.
            put("cs//public/notification", new RouteInfo(NotificationCenterActivity.class, null, 2131103086, 2131103856));
            put("cs//dashboard/notification", new RouteInfo(NotificationCenterActivity.class, new NotificationCenterBinding(), 2131103086, 2131103856));
            put("cs//dashboard/contactus", new RouteInfo(GetInTouchActivity.class, null, 2131102208, 2131103430));
            // The byte form with headerless true: headerless, not tabbed, requestCode -1.
            put("cs//dashboard/mailboxopen", new RouteInfo(MailBoxBaseListActivity.class, new MailboxExtras(), 2131100069, 2131100069, true, (byte) 0));
            put("cs//dashboard/mailboxviewopen", new RouteInfo(MailBoxInfoActivity.class, null, 2131100069, 2131103780));
            put("cs//crds/poseidonfirm/entry", new RouteInfo(PoseidonFirmActivitiesEntryActivity.class, new FirmTransactionsEntryInfo(), 2131100142, 2131103911));
            put("cs//crds/poseidonfirm/detail", new RouteInfo(PoseidonFirmActivitiesDetailActivity.class, new FirmTransactionDetailInfo(), 2131100142, 2131103912));
            put("cs//crds/poseidonfirm/packagetrans", new RouteInfo(PackageAllTransactionsMenuActivity.class, new PoseidonPackageExtras(), 2131099859, 2131103913));
            put("cs//crds", new RouteInfo(CreditCardsActivity.class, new CreditCardsExtras(), 2131102322, 0));
            put("cs//crds/details", new RouteInfo(CreditCardsDetailActivity.class, new CreditCardDetailExtras(), 2131101061, 2131103329));
            // This key and the next share class and numbers; only the provider type differs.
            put("cs//crds/crdactivies", new RouteInfo(CardActivitiesActivity.class, new CreditCardDetailExtras(), 2131100547, 2131100547));
            put("cs//crds/crdsummary", new RouteInfo(CardActivitiesActivity.class, new CardAccountSummaryEntryMapping(),  2131100547, 2131100547));
            // All ids are 0 and only the tabbed flag separates this hub key from the sub-hub key
            // on the next line.
            put("cs//transactionhubview", new RouteInfo(TransactionsHubActivity.class, null, 0, false, 0));
            put("cs//transactionsubhubview", new RouteInfo(TransactionsSubHubActivity.class, null, 0, true, 0));
            put("cs//crds/virtualdetail", new RouteInfo(CreditCardsDetailActivity.class, new CreditCardDetailExtras(), 2131105676, 2131103329));
            // Trailing byte after the request code: tabbed true, headerless false, requestCode
            // 1040.
            put("cs//dashboard/profilephotoedit", new RouteInfo(ProfilePhotoActivity.class, new CorporateProfilePhotoRequest(), 2131099915, 2131103376, false, 1040, (byte) 0));
            put("cs//acandpr/goaltrackerlist", new RouteInfo(GoalTrackerMasterFragmentActivity.class, new GoalTrackerExtras(), 2131100036, 2131103695));
            put("cs//acandpr/goaltrackerdetail", new RouteInfo(GoalTrackerDetailActivity.class, null, 2131100035, 2131103696));
            // The byte form without a request code, so findRequestCode returns -1 for this key.
            put("cs//moneytransfer/moneytransfers/processingfee", new RouteInfo(CommonSelectionListActivity.class, null, 2131102827, 0, false, (byte) 0));
            put("cs//activityfeed", new RouteInfo( ActivityFeedActivity.class, new DashboardOverviewRequest(), 2131099867, 2131103981));
            put("cs//transaction/transactionHowTo", new RouteInfo(TransactionHelpActivity.class, new TransactionHelpTextMobileOutputSpec(), 2131104659, true, 0));
            put("cs//pymnt/hgsogs/list", new RouteInfo( HgsListActivity.class, new KgsogsProductListMobileBinding(), 2131100040, true, 2131103705));
            put("cs//mntr/cepbankoperations/list", new RouteInfo( CepBankOperationListActivity.class, new MobileTransferHistoryContainerMobileMapping2(), 2131099910, true, 2131103358));
            put("cs//pymnt/hgs/detail", new RouteInfo(HgsListDetailActivity.class, null, 2131100041, true, 2131103704));
            put("cs//pymnt/ogs/detail", new RouteInfo(HgsListDetailActivity.class, null, 2131100117, true, 2131103876));
            put("cs//pymnt/hgs/view/entry", new RouteInfo( HgsOgsViewMenuActivity.class, null, 2131102295, true, 2131102295));
            put("cs//pymnt/ogs/view/entry", new RouteInfo(HgsOgsViewMenuActivity.class, null, 2131102295, true, 2131102295));
            put("cs//pymnt/hgsogs/view/transactions", new RouteInfo(HgsOgsTransactionListActivity.class, new KgsogsTransactionListMobileBinding(), 2131102295, true, 2131102295));
            put("cs//mntr/cepbankoperations/detail", new RouteInfo(CepBankOperationDetailActivity.class, new MoneyRequestConfirmOperationEntryMobileMapping(), 2131099909, true, 2131103357));
            put("cs//mntr/cepbankoperations/mntr/entry", new RouteInfo(MoneyTransferRecordTransferActivity.class, new MoneyTransferRecordTransferEntryMobileMapping(), 2131100164, true, 2131103803));
            // The request code is the ordinal of an enum constant, which Java derives from
            // declaration order, so reordering or inserting constants in that enum changes the
            // codes stored here.
            put("cs//common/cmvendorselection", new RouteInfo(CMVendorSelectionActivity.class, new DealerListServiceSpec(), 2131105640, 0, false, CashManagementAdvancedSearchEntryActivity.REQUEST_CODE.VENDOR_SELECTION_REQUEST_CODE_DTS.ordinal(), (byte) 0));
            put("cs//common/cmvendorselection2", new RouteInfo(CMVendorSelectionActivity.class, new DealerListServiceSpec(), 2131102099, 0, false, CashManagementAdvancedSearchEntryActivity.REQUEST_CODE.VENDOR_SELECTION_REQUEST_CODE_SFS.ordinal(), (byte) 0));
            put("cs//common/cmvendorselection3", new RouteInfo(CMVendorSelectionActivity.class, new DealerListServiceSpec(), 2131104968, 0, false, CashManagementAdvancedSearchEntryActivity.REQUEST_CODE.VENDOR_SELECTION_REQUEST_CODE_TFS.ordinal(), (byte) 0));
            // The six company selection keys share one title value and one class and differ only
            // in the enum constant whose ordinal becomes the request code.
            put("cs//common/cmcompanyselection", new RouteInfo(CMCompanySelectionActivity.class, null, 2131104968, 0, false, CashManagementAdvancedSearchEntryActivity.REQUEST_CODE.COMPANY_SELECTION_REQ_CODE_THE.ordinal(), (byte) 0));
            put("cs//common/cmcompanyselection2", new RouteInfo(CMCompanySelectionActivity.class, null, 2131104968, 0, false, CashManagementAdvancedSearchEntryActivity.REQUEST_CODE.COMPANY_SELECTION_REQ_CODE_SWIFT.ordinal(), (byte) 0));
            put("cs//common/cmcompanyselection3", new RouteInfo(CMCompanySelectionActivity.class, null, 2131104968, 0, false, CashManagementAdvancedSearchEntryActivity.REQUEST_CODE.COMPANY_SELECTION_REQ_CODE_PAYROLL.ordinal(), (byte) 0));
            put("cs//common/cmcompanyselection4", new RouteInfo(CMCompanySelectionActivity.class, null, 2131104968, 0, false, CashManagementAdvancedSearchEntryActivity.REQUEST_CODE.COMPANY_SELECTION_REQ_CODE_DTS.ordinal(), (byte) 0));
            put("cs//common/cmcompanyselection5", new RouteInfo(CMCompanySelectionActivity.class, null, 2131104968, 0, false, CashManagementAdvancedSearchEntryActivity.REQUEST_CODE.COMPANY_SELECTION_REQ_CODE_SFS.ordinal(), (byte) 0));
            put("cs//common/cmcompanyselection6", new RouteInfo(CMCompanySelectionActivity.class, null, 2131104968, 0, false, CashManagementAdvancedSearchEntryActivity.REQUEST_CODE.COMPANY_SELECTION_REQ_CODE_TFS.ordinal(), (byte) 0));

            put("cs//acquisition/acquisition", new RouteInfo( AcquisitionActivity.class, null, 2131100321, 2131100322));
            // Duplicates "cs//settings/help" in class and numbers, with a separate provider
            // instance.
            put("cs//transaction/transactionhelp", new RouteInfo(IntroActivity.class, new TransactionHelpTextMobileBinding(), 2131102280, true, 2131103700));
            put("cs//crds/postponeStatement/entry", new RouteInfo(PostponeStatementEntryActivity.class, new PostponeStatementEntryMapping(), 2131100145, 2131100145));
            put("cs//crds/postponeStatement/specialoffers", new RouteInfo( PostponeStatementSpecialOffersActivity.class, null, 2131104444, 2131103918));
            // Same class as the special offers key above, but this key carries a provider where
            // that one has null.
            put("cs//crds/postponeStatement/specialoffersnotif", new RouteInfo( PostponeStatementSpecialOffersActivity.class, new PostponeStatementEntryMapping(), 2131104444, 2131103918));
            put("cs//crds/postponeStatement/pastoperations", new RouteInfo(PostponeStatementPastOperationsActivity.class, null, 2131104433, 2131103917));
            put("cs//crds/postponeStatement/pastoperationsdetail", new RouteInfo(PostponeStatementPastOperationDetailActivity.class, null, 2131104433, 2131103917));

            put("cs//crds/postponeInstallmentCash/entry", new RouteInfo(PostponeInstallmentCashEntryActivity.class, new PostponeInstallmentExtras(), 2131100144, 2131100144));
            put("cs//crds/postponeInstallmentCash/specialoffers", new RouteInfo(PostponeInstallmentCashSpecialOffersActivity.class, null, 2131104444, 2131103918));
            put("cs//crds/postponeInstallmentCash/pastoperations", new RouteInfo(PostponeInstallmentCashPastOperationsActivity.class, null, 2131104405, 2131103915));
            // Title and subtitle are the same value, as on the next line and the entry key above.
            put("cs//crds/postponeInstallmentCash/pastoperationsdetail", new RouteInfo(PostponeInstallmentCashPastOperationDetailActivity.class, null, 2131100144, 2131100144));
            put("cs//crds/postponeInstallmentCash/detail", new RouteInfo(PostponeInstallmentCashPaymentInfoActivity.class, new PostponeInstallmentDetailExtras(), 2131100144, 2131100144));
            // Two ints select the title, request code form, giving requestCode 1500 with no
            // provider.
            put("cs//crds/postponeInstallmentCash/installment", new RouteInfo(CommonSelectionListActivity.class, 2131104453, 1500));

            put("cs//dashboard/dtydetail", new RouteInfo(DTYDetailActivity.class, null, 2131101416, 2131101416));
            // The request-code form with a null provider and code 97, tabbed false.
            put("cs//currentaccountopen/addressselection", new RouteInfo(CommonSelectionListActivity.class, null, 2131099872, 0, false, 97));

            // The boolean-only form, with no activity class, publicRoute true and disabled false;
            // isRestricted returns true for this key and findActivityClass returns null.
            put("cs//qr/withdrawmoney",new RouteInfo(false));
            // disabled true on this key and the next; these are the only built-in routes where
            // disabled is set.
            put("cs//branchops/ticketops",new RouteInfo(true));
            put("cs//branchops/makeappointment",new RouteInfo(true));

            // The only key in this block that does not begin with "cs//"; keys are whole strings
            // and no prefix is parsed.
            put("ig//offerlist",new RouteInfo(false));
        }
    };

    /**
     * Returns the stored RouteInfo, not a copy, or null. For example,
     * "cs//crds/postponetransaction/list" misses the exact lookup, because the stored key has a
     * capital T, and is then found by the case-insensitive scan.
     */
    public static RouteInfo find(String msp )
    {
    	// HashMap.get is a hashed, case-sensitive lookup. A null argument returns the route stored
    	// under the null key if one was added; otherwise the scan below runs and calls toLowerCase
    	// on null, which throws NullPointerException whenever the table is non-empty.
    	RouteInfo route = routes.get(msp);
    	if( route != null )
    		return route;
    	
    	// For example, "cs//CRDS/details" is not a stored key; lowercasing both sides gives
    	// "cs//crds/details", which matches, so that route is returned.
    	for( Map.Entry<String, RouteInfo> r : routes.entrySet() )
    	{
    		// Fallback match ignoring case, which walks every entry, so a miss costs a full pass
    		// over the map. When two keys differ only in case, which one is returned depends on
    		// HashMap iteration order, and that order is unspecified. toLowerCase() uses the
    		// root locale, so the match does not depend on the device's default locale.
    		if( r.getKey().toLowerCase( Locale.ROOT ).equals( msp.toLowerCase( Locale.ROOT ) ) )
    			return r.getValue();
    	}
    	
        // Reached only when the scan found nothing, so this repeats the exact lookup and returns
        // null unless the key was added in between.
        return routes.get(msp);
    }
    
	/**
	 * Returns null for an unknown key and also for a route whose chosen provider field is null.
	 */
	public static BaseServiceRequest findProvider(String msp)
	{
		// For example, "cs//public/depositmoneycontententry" returns its ContentMasterProvider
		// when SessionManager.instance or its currentUserInfo is null, and its ContentProvider2
		// once a user is present.
		NavigationTarget.RouteInfo route = find( msp );
		if( route != null )
		{
			// Without a logged-in user, the master provider is used when one is set.
			if( route.masterProvider != null && (SessionManager.instance != null && SessionManager.instance.currentUserInfo != null ? false : true) )
				return route.masterProvider;	
			
			// Reached when the route has no master provider or a user is logged in; the shared
			// instance stored in the route is returned.
			return route.provider;
		}
			
		return null;
	}
    

    /**
     * Returns null both for an unknown key and for routes built with the boolean-only form, so
     * null alone does not show that the key is missing.
     */
    public static Class findActivityClass( String msp )
    {
		NavigationTarget.RouteInfo route = find( msp );
		if( route != null )
			return route.activityClass;
    
        return null;
    }
    
    /**
     * Returns 0 for an unknown key, which equals the stored title of routes that have none, such
     * as "cs//public/ftu".
     */
    public static int findTitleResId( String msp )
    {
		NavigationTarget.RouteInfo route = find( msp );
		if( route != null )
			return route.titleResId;
    
        return 0;
    }
    
    /**
     * Returns -1 for an unknown key, which matches the default of routes built without a request
     * code.
     */
    public static int findRequestCode( String msp )
    {
		NavigationTarget.RouteInfo route = find( msp );
		if( route != null )
			return route.requestCode;
    
        return -1;
    }
    
    /**
     * Returns 0 when nothing matches, the same as the stored subtitle on routes that pass 0.
     */
    public static int findSubtitleResId( String msp )
    {
		NavigationTarget.RouteInfo route =find( msp );
		if( route != null )
			return route.subtitleResId;
    
        return 0;
    }
    
    /**
     * Each accessor calls find separately, so reading several attributes of one key repeats the
     * lookup and, on a case mismatch, the full scan each time.
     */
    public static boolean isHeaderless( String msp )
    {
		NavigationTarget.RouteInfo route = find( msp );
		if( route != null )
			return route.headerless;
    
        return false;
    }
    
    /**
     * true when the route is public or disabled. For example, "cs//qr/withdrawmoney" is true
     * through publicRoute, "cs//crds" is false, and an unknown key is false.
     */
    public static boolean isRestricted( String msp )
    {
		NavigationTarget.RouteInfo route = find( msp );
		if( route != null )
			return route.publicRoute || route.disabled;
    
        return false;
    }
    
    /**
     * Returns the disabled flag, which only the boolean-only constructor sets: true for
     * "cs//branchops/ticketops" and "cs//branchops/makeappointment", false for the other built-in
     * keys and for unknown keys.
     */
    public static boolean isPublicRoute( String msp )
    {
		NavigationTarget.RouteInfo route = find( msp );
		if( route != null )
			return route.disabled;
    
        return false;
    }
    
    /**
     * Returns false for an unknown key and for any route whose constructor did not set tabbed.
     */
    public static boolean isTabbed( String msp )
    {
    	RouteInfo route = find( msp );
    	if( route != null )
    		return route.tabbed;
    	
    	return false;
    }
    
    /**
     * synchronized on the NavigationTarget class. putAll replaces any route stored under an
     * exactly equal key, so a registered entry overrides a built-in one, while a key differing
     * only in case is kept as a separate entry and find's exact lookup prefers it. A null map
     * makes putAll throw NullPointerException.
     */
    public synchronized static void addRoutes( HashMap<String, RouteInfo> newRoutes )
    {
        routes.putAll( newRoutes );
    }

    /** The route groups the application class registered at start (see Route). */
    static final java.util.List<Route> registeredRoutes = new java.util.ArrayList<Route>();

    /**
     * The group is added to the list first and its routes are merged second. Registering the same
     * group twice lists it twice, while the second merge stores the same key-value pairs again.
     */
    public static void register(Route route) {
        registeredRoutes.add(route);
        addRoutes(route.routes);
    }
}
