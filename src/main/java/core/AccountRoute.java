package core;
import com.solrotro.pfm.activity.trans.insurance.travelhealthinsurance.TravelHealthInsurancePaymentInfoActivity;
import com.solrotro.pfm.activity.trans.insurance.travelhealthinsurance.TravelHealthInsuranceIdentityActivity;
import com.solrotro.pfm.activity.trans.creditapplicationnw.ecommerce.ECommerceStandbyCreditApplication1MKDDetailActivity;
import com.solrotro.pfm.activity.trans.creditapplicationnw.StandbyCreditRetractEntryNwActivity;
import com.solrotro.pfm.activity.trans.creditapplicationnw.StandbyCreditCloseEntryNwActivity;
import com.solrotro.pfm.activity.trans.creditapplicationnw.StandbyCreditChangeEntryNwActivity;
import com.solrotro.pfm.activity.trans.creditapplicationnw.StandbyCreditApplicationSearchNwActivity;
import com.solrotro.pfm.activity.trans.creditapplicationnw.StandbyCreditApplicationSearchListNwActivity;
import com.solrotro.pfm.activity.trans.creditapplicationnw.StandbyCreditApplication2NwActivity;
import com.solrotro.pfm.activity.trans.creditapplicationnw.StandbyCreditApplication1MKDNwActivity;
import com.solrotro.pfm.activity.trans.creditapplicationnw.StandbyCreditApplication1MKDDetailNwActivity;
import com.solrotro.pfm.activity.trans.creditapplicationnw.StandbyCreditApplication1IBYNwActivity;
import com.solrotro.pfm.activity.trans.ETimeDepositOpeningAccountExtentionActivity;
import app.core.TravelHealthInsuranceIdentityBinding;
import app.core.StandbyCreditRetractEntryNwBinding;
import app.core.StandbyCreditCloseEntryNwBinding;
import app.core.StandbyCreditChangeEntryNwBinding;
import app.core.StandbyCreditApplicationTrackingSearchEntryNwBinding;
import app.core.EtimeDepositOpenExtentionInfoOutputSpec;

import app.core.AccountBalancesBinding;
import app.core.CreditAccountsListRequest;
import app.core.InsurancePoliciesMobileBinding;

import com.solrotro.pfm.activity.CreditAccountsActivity;
import com.solrotro.pfm.activity.DashBoardActivity;
import com.solrotro.pfm.activity.trans.membermerchants.BlockageRemovalTrackingDetailListActivity;
import com.solrotro.pfm.activity.trans.membermerchants.MemberCorporationsAccountSummaryEntryActivity;
import com.solrotro.pfm.activity.trans.membermerchants.MemberCorporationsBlockageRemoveEntryAjaxActivity;
import com.solrotro.pfm.activity.trans.membermerchants.MemberMerchantDetailActivity;
import com.solrotro.pfm.activity.trans.stocks.nsdq.StockOrderDetailNsdqActivity;

import app.core.BlockageRemovalPerformBinding;
import app.core.BlockageRemovalTrackingListBinding;
import app.core.MemberAccountSummaryBinding;
import app.core.PensionBankChangeDocumentBinding;
import app.core.PensionPromotionDocumentBinding;
import app.core.SalaryAgreementDocumentConfirmEntryBinding;
import app.core.SalaryAgreementEntryBinding;
import app.core.SalaryCustomerConfirmDocumentsBinding;
import app.core.SalaryCustomerPriviledCardsBinding;
import com.solrotro.pfm.activity.pension.PensionBankChangeApplicationDocumentActivity;
import com.solrotro.pfm.activity.pension.PensionPromotionApplicationDocumentActivity;
import com.solrotro.pfm.activity.salarycustomer.InstitutionCodeDefinitionEntryDocActivity;
import com.solrotro.pfm.activity.salarycustomer.SalaryCustomerConfirmDocumentsActivity;
import com.solrotro.pfm.activity.salarycustomer.SalaryCustomerPriviledCardsActivity;
import com.solrotro.pfm.activity.salarycustomer.agreement.SalaryAgreementDocumentConfirmActivity;
import com.solrotro.pfm.activity.salarycustomer.agreement.SalaryAgreementEntryActivity;
import com.solrotro.pfm.activity.corporate.common.CustomDetailActivity;
import com.solrotro.pfm.activity.mychecksandnotes.MyChecksImageViewActivity;
import com.solrotro.pfm.activity.mychecksandnotes.MyChecksEntryActivity;
import com.solrotro.pfm.activity.mychecksandnotes.MyChecksListActivity;
import com.solrotro.pfm.activity.mychecksandnotes.MyPromissoryNotesEntryActivity;
import com.solrotro.pfm.activity.mychecksandnotes.MyPromissoryNotesListActivity;

import app.core.ChecksEntryBinding;
import app.core.MyNotesDetailedListBinding;
import com.solrotro.pfm.activity.fragmentmaster.AccountBalancesMasterFragmentActivity;
import com.solrotro.pfm.activity.trans.insurance.policy.InsurancePoliciesActivity;

/** The account pages' group (see Route). */
public final class AccountRoute extends Route {
    public AccountRoute() {
        routes.put("cs//dashboard", new NavigationTarget.RouteInfo(DashBoardActivity.class));
        routes.put("cs//appl/standbycreditapplicationnw/mkd1", new NavigationTarget.RouteInfo(StandbyCreditApplication1MKDNwActivity.class));
        routes.put("cs//appl/standbycreditapplicationnw/mkddetail", new NavigationTarget.RouteInfo(StandbyCreditApplication1MKDDetailNwActivity.class));
        // The MKD list of an application under way (the tracking detail's completion, with its first page's answer).
        routes.put("cs//appl/standbycreditapplicationnw/mkdList", new NavigationTarget.RouteInfo(StandbyCreditApplication1MKDNwActivity.class));
        routes.put("cs//appl/standbycreditapplicationnw/iby1", new NavigationTarget.RouteInfo(StandbyCreditApplication1IBYNwActivity.class));
        routes.put("cs//appl/standbycreditapplicationnw/2", new NavigationTarget.RouteInfo(StandbyCreditApplication2NwActivity.class, new app.core.StandbyCreditApply1Mapping4(), 0, 0));
        routes.put("cs//appl/ecommerce/standbycreditapplication/mkddetail", new NavigationTarget.RouteInfo(ECommerceStandbyCreditApplication1MKDDetailActivity.class));
        routes.put("cs//appl/standbycreditapplicationtrackingnw/searchlist", new NavigationTarget.RouteInfo(StandbyCreditApplicationSearchListNwActivity.class));
        routes.put("cs//appl/standbycreditapplicationtrackingnw/search", new NavigationTarget.RouteInfo(StandbyCreditApplicationSearchNwActivity.class, new StandbyCreditApplicationTrackingSearchEntryNwBinding(), 0, 0));
        routes.put("cs//appl/standbycreditchangenw/entry", new NavigationTarget.RouteInfo(StandbyCreditChangeEntryNwActivity.class, new StandbyCreditChangeEntryNwBinding(), 0, 0));
        routes.put("cs//appl/standbycreditclosenw/entry", new NavigationTarget.RouteInfo(StandbyCreditCloseEntryNwActivity.class, new StandbyCreditCloseEntryNwBinding(), 0, 0));
        routes.put("cs//appl/standbycreditretractnw/entry", new NavigationTarget.RouteInfo(StandbyCreditRetractEntryNwActivity.class, new StandbyCreditRetractEntryNwBinding(), 0, 0));
        routes.put("cs//appl/eTimedepositopenExtension/entry", new NavigationTarget.RouteInfo(ETimeDepositOpeningAccountExtentionActivity.class, new EtimeDepositOpenExtentionInfoOutputSpec(), 0, 0));
        routes.put("cs//appl/insurance/travelhealth/identity", new NavigationTarget.RouteInfo(TravelHealthInsuranceIdentityActivity.class, new TravelHealthInsuranceIdentityBinding(), 0, 0));
        routes.put("cs//appl/insurance/travelhealth/paymentinfo", new NavigationTarget.RouteInfo(TravelHealthInsurancePaymentInfoActivity.class));
        routes.put("cs//mmbrcoop/operations/detail", new NavigationTarget.RouteInfo(MemberMerchantDetailActivity.class));
        routes.put("cs//mmbrcoop/operations/sendaccsummary", new NavigationTarget.RouteInfo(MemberCorporationsAccountSummaryEntryActivity.class, new MemberAccountSummaryBinding(), 0, 0));
        // The merchant detail's blockage removal tracking button (MemberMerchantDetailActivity).
        routes.put("cs//mmbrcoop/operations/blockageremtrack/entry", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.membermerchants.BlockageRemovalTrackingEntryActivity.class, new app.core.BlockageRemovalTrackingEntryBinding(), 0, 0));
        routes.put("cs//mmbrcoop/operations/blockageremtrack/detaillist", new NavigationTarget.RouteInfo(BlockageRemovalTrackingDetailListActivity.class, new BlockageRemovalTrackingListBinding(), 0, 0));
        routes.put("cs//mmbrcoop/operations/blockagerementry/ajax", new NavigationTarget.RouteInfo(MemberCorporationsBlockageRemoveEntryAjaxActivity.class, new BlockageRemovalPerformBinding(), 0, 0));
        routes.put("cs//invst/stockorders/detailnsdq", new NavigationTarget.RouteInfo(StockOrderDetailNsdqActivity.class));
        // The time deposit change flow (the rates page's accounts and extension steps, their confirm and ok).
        routes.put("cs//investments/etimedepositaccount/change/accounts", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.etimedepositaccount.change.ETimeDepositAccountChangeAccountsNwActivity.class, new app.core.InvestmentsService("etimedepositaccountchangeaccounts", com.solrotro.pfm.output.investments.etimedepositaccount.change.ETimeDepositAccountChangeAccountsMobileOutput.class), 0, 0));
        routes.put("cs//investments/etimedepositaccount/change/extension", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.etimedepositaccount.change.ETimeDepositAccountChangeExtensionNwActivity.class, new app.core.InvestmentsService("etimedepositaccountchangeextension", com.solrotro.pfm.output.investments.etimedepositaccount.change.ETimeDepositAccountChangeExtensionMobileOutput.class), 0, 0));
        routes.put("cs//investments/etimedepositaccount/change/confirm", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.etimedepositaccount.change.ETimeDepositAccountChangeConfirmActivity.class, new app.core.InvestmentsService("etimedepositaccountchangeconfirm", com.solrotro.pfm.output.BaseTransactionConfirmOutput.class), 0, 0));
        routes.put("cs//investments/etimedepositaccount/change/ok", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.TransactionCompleteActivity.class, new app.core.InvestmentsService("etimedepositaccountchangeok", com.solrotro.android.commonparameters.TransactionsCompletePageInitializationParameters.class), 0, 0));
        routes.put("cs//appl/etimedepositopen/extensionconfirm", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.etimedepositaccount.change.ETimeDepositAccountChangeExtensionConfirmActivity.class, new app.core.InvestmentsService("etimedepositopenextensionconfirm", com.solrotro.pfm.output.BaseTransactionConfirmOutput.class), 0, 0));
        routes.put("cs//appl/etimedepositopen/extensionok", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.TransactionCompleteActivity.class, new app.core.InvestmentsService("etimedepositopenextensionok", com.solrotro.android.commonparameters.TransactionsCompletePageInitializationParameters.class), 0, 0));
        routes.put("cs//invst/etime/etimedeposittriggeredbyntfctn/ok", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.common.CustomOkActivity.class));
        // A currency-hedged deposit's early closure (its entry page sends the confirm; the confirm page the ok of the deposit's kind).
        routes.put("cs//investments/currencyhedgeddeposit/earlyclosure/confirm", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.currencyhedgeddepositaccount.earlyclosure.CurrencyHedgedDepositAccountEarlyClosureConfirmActivity.class, new app.core.InvestmentsService("currencyhedgeddepositearlyclosureconfirm", com.solrotro.pfm.output.BaseTransactionConfirmOutput.class), 0, 0));
        routes.put("cs//investments/currencyhedgeddeposit/earlyclosure/ok", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.TransactionCompleteActivity.class, new app.core.InvestmentsService("currencyhedgeddepositearlyclosureok", com.solrotro.android.commonparameters.TransactionsCompletePageInitializationParameters.class), 0, 0));
        routes.put("cs//investments/yuvam/earlyclosure/ok", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.TransactionCompleteActivity.class, new app.core.InvestmentsService("yuvamearlyclosureok", com.solrotro.android.commonparameters.TransactionsCompletePageInitializationParameters.class), 0, 0));
        routes.put("cs//investments/foreignmoneycurrencyhedgeddeposit/earlyclosure/ok", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.TransactionCompleteActivity.class, new app.core.InvestmentsService("foreignmoneycurrencyhedgeddepositearlyclosureok", com.solrotro.android.commonparameters.TransactionsCompletePageInitializationParameters.class), 0, 0));
        // The goal tracker's setup, change, add money and remove steps (their pages send these URLs).
        routes.put("cs//isube/dashboard/goaltrackersetup1", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.goaltracker.GoalTrackerSetup1Activity.class, new app.core.InvestmentsService("goaltrackersetup1", com.solrotro.pfm.output.goaltracker.GoalTrackerSetup1MobileOutputContainer.class), 0, 0));
        routes.put("cs//isube/dashboard/goaltrackersetup2", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.goaltracker.GoalTrackerSetup2Activity.class, new app.core.InvestmentsService("goaltrackersetup2", com.solrotro.pfm.output.goaltracker.GoalTrackerSetup2MobileOutputContainer.class), 0, 0));
        routes.put("cs//isube/dashboard/goaltrackerconfirm", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.goaltracker.GoalTrackerSetupConfirmActivity.class, new app.core.InvestmentsService("goaltrackerconfirm", com.solrotro.pfm.output.BaseTransactionConfirmOutput.class), 0, 0));
        routes.put("cs//isube/dashboard/goaltrackersetupok", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.TransactionCompleteActivity.class, new app.core.InvestmentsService("goaltrackersetupok", com.solrotro.android.commonparameters.TransactionsCompletePageInitializationParameters.class), 0, 0));
        routes.put("cs//acandpr/goaltrackeredit2", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.goaltracker.GoalTrackerEdit2Activity.class, new app.core.InvestmentsService("goaltrackeredit2", com.solrotro.pfm.output.goaltracker.GoalTrackerEdit2OutputContainer.class), 0, 0));
        routes.put("cs//acandpr/goaltrackeredit/confirm", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.goaltracker.GoalTrackerEditConfirmActivity.class, new app.core.InvestmentsService("goaltrackereditconfirm", com.solrotro.pfm.output.BaseTransactionConfirmOutput.class), 0, 0));
        routes.put("cs//acandpr/goaltrackeredit/ok", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.TransactionCompleteActivity.class, new app.core.InvestmentsService("goaltrackereditok", com.solrotro.android.commonparameters.TransactionsCompletePageInitializationParameters.class), 0, 0));
        routes.put("cs//acandpr/goaltrackeraddmoney/confirm", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.goaltracker.GoalTrackerAddMoneyConfirmActivity.class, new app.core.InvestmentsService("goaltrackeraddmoneyconfirm", com.solrotro.pfm.output.BaseTransactionConfirmOutput.class), 0, 0));
        routes.put("cs//acandpr/goaltrackeraddmoney/ok", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.TransactionCompleteActivity.class, new app.core.InvestmentsService("goaltrackeraddmoneyok", com.solrotro.android.commonparameters.TransactionsCompletePageInitializationParameters.class), 0, 0));
        routes.put("cs//acandpr/goaltrackerremove/confirm", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.goaltracker.GoalTrackerRemoveConfirmActivity.class, new app.core.InvestmentsService("goaltrackerremoveconfirm", com.solrotro.pfm.output.BaseTransactionConfirmOutput.class), 0, 0));
        routes.put("cs//acandpr/goaltrackerremove/ok", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.TransactionCompleteActivity.class, new app.core.InvestmentsService("goaltrackerremoveok", com.solrotro.android.commonparameters.TransactionsCompletePageInitializationParameters.class), 0, 0));
        // The time deposit orders (an order's change from its detail page; a new or changed order's confirm and ok).
        routes.put("cs//invst/etimedepositaccount/orders/edit/entry", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.etimedepositaccount.orders.ETimeDepositAccountOrdersMainNwActivity.class, new app.core.InvestmentsService("etimedepositaccountorderseditentry", com.solrotro.pfm.output.accountsandproducts.etimedepositaccount.orders.ETimeDepositAccountOrderEntryContainerNwMobileOutput.class), 0, 0));
        routes.put("cs//investments/etimedepositaccount/neworder/confirm", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.etimedepositaccount.orders.ETimeDepositAccountDepositMoneyOrderConfirmActivity.class, new app.core.InvestmentsService("etimedepositaccountneworderconfirm", com.solrotro.pfm.output.BaseTransactionConfirmOutput.class), 0, 0));
        routes.put("cs//investments/etimedepositaccount/editorder/confirm", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.etimedepositaccount.orders.ETimeDepositAccountDepositMoneyOrderConfirmActivity.class, new app.core.InvestmentsService("etimedepositaccounteditorderconfirm", com.solrotro.pfm.output.BaseTransactionConfirmOutput.class), 0, 0));
        routes.put("cs//etime/depositaccount/investmoneyorder/ok", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.TransactionCompleteActivity.class, new app.core.InvestmentsService("etimedepositaccountinvestmoneyorderok", com.solrotro.android.commonparameters.TransactionsCompletePageInitializationParameters.class), 0, 0));
        routes.put("cs//acandpr/pensionoperations/bankchangedocument", new NavigationTarget.RouteInfo(PensionBankChangeApplicationDocumentActivity.class, new PensionBankChangeDocumentBinding(), 0, 0));
        routes.put("cs//acandpr/pensionoperations/promotiondocument", new NavigationTarget.RouteInfo(PensionPromotionApplicationDocumentActivity.class, new PensionPromotionDocumentBinding(), 0, 0));
        // The pension operations that the discover hub's pension items open: moving a pension salary to the bank and its promotion (entry, document above, confirm, ok) and their tracking.
        routes.put("cs//acandpr/pensionoperations/moving", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.pension.PensionBankChangeApplicationActivity.class, new app.core.PensionBankChangeEntryService(), 0, 0));
        routes.put("cs//acandpr/pensionoperations/promotion", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.pension.PensionPromotionApplicationActivity.class, new app.core.PensionPromotionEntryService(), 0, 0));
        routes.put("cs//acandpr/pensionoperations/bankchangeconfirm", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.pension.PensionBankChangeApplicationConfirmActivity.class, new app.core.ListItemFactory(app.core.RequestType.BASE_URL + "pensionbankchangeconfirm.json", com.solrotro.pfm.output.accountsandproducts.pension.PensionOperationConfirmMobileOutput.class.getName()), 0, 0));
        routes.put("cs//acandpr/pensionoperations/promotionconfirm", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.pension.PensionPromotionApplicationConfirmActivity.class, new app.core.ListItemFactory(app.core.RequestType.BASE_URL + "pensionpromotionconfirm.json", com.solrotro.pfm.output.accountsandproducts.pension.PensionOperationConfirmMobileOutput.class.getName()), 0, 0));
        routes.put("cs//acandpr/pensionoperations/bankchangeok", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.common.CustomOkActivity.class));
        routes.put("cs//acandpr/pensionoperations/promotionok", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.common.CustomOkActivity.class));
        routes.put("cs//acandpr/pensionoperations/applicationtracking", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.pension.PensionApplicationTrackingActivity.class, new app.core.ListItemFactory(app.core.RequestType.BASE_URL + "pensionapplicationtracking.json", com.solrotro.pfm.output.accountsandproducts.pension.PensionSalaryTrackingMobileOutput.class.getName()), 0, 0));
        routes.put("cs//acandpr/pensionprmcancel", new NavigationTarget.RouteInfo(com.solrotro.mobilebanking.pension.ui.PensionPromotionCancelActivity.class, new app.core.PensionPromotionCancelService(), 0, 0));
        routes.put("cs//acandpr/pensionprmcancel/documentconfirm", new NavigationTarget.RouteInfo(com.solrotro.mobilebanking.pension.ui.PensionPromotionCancelDocumentConfirmActivity.class, new app.core.ListItemFactory(app.core.RequestType.BASE_URL + "pensionpromotioncanceldocument.json", com.solrotro.pfm.output.documents.DocumentConfirmMobileOutput.class.getName()), 0, 0));
        routes.put("cs//acandpr/pensionprmcancel/confirm", new NavigationTarget.RouteInfo(com.solrotro.mobilebanking.pension.ui.PensionPromotionCancelConfirmActivity.class, new app.core.ListItemFactory(app.core.RequestType.BASE_URL + "pensionpromotioncancelconfirm.json", com.solrotro.pfm.output.accountsandproducts.pension.PensionOperationConfirmMobileOutput.class.getName()), 0, 0));
        routes.put("cs//acandpr/pensionprmcancel/ok", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.common.CustomOkActivity.class));
        routes.put("cs//salaryagreement/documentconfirm", new NavigationTarget.RouteInfo(SalaryAgreementDocumentConfirmActivity.class, new SalaryAgreementDocumentConfirmEntryBinding(), 0, 0));
        routes.put("cs//salaryagreement/entry", new NavigationTarget.RouteInfo(SalaryAgreementEntryActivity.class, new SalaryAgreementEntryBinding(), 0, 0));
        routes.put("cs//salaryagreement/institutioncode/entrydoc", new NavigationTarget.RouteInfo(InstitutionCodeDefinitionEntryDocActivity.class));
        routes.put("cs//salarycustomerpriviledcards", new NavigationTarget.RouteInfo(SalaryCustomerPriviledCardsActivity.class, new SalaryCustomerPriviledCardsBinding(), 0, 0));
        routes.put("cs//salarycustomer/retiringsalarycustomer/confirmdocuments", new NavigationTarget.RouteInfo(SalaryCustomerConfirmDocumentsActivity.class, new SalaryCustomerConfirmDocumentsBinding(), 0, 0));
        // The salary agreement entry's next step (a new agreement's salary information, or a changed one's), the
        // agreement's and the institution code's result pages, and the institution-code definition that they offer.
        routes.put("cs//salaryagreement/salaryinfo", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.salarycustomer.agreement.SalaryAgreementSalaryInfoActivity.class, new app.core.SalaryAgreementSalaryInfoBinding(), 0, 0));
        routes.put("cs//salaryagreement/update2", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.salarycustomer.agreement.SalaryAgreementSalaryInfoActivity.class, new app.core.SalaryAgreementUpdate2Binding(), 0, 0));
        routes.put("cs//salaryagreement/ok", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.common.CustomOkActivity.class));
        routes.put("cs//salaryagreement/approve", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.common.CustomOkActivity.class));
        routes.put("cs//salaryagreement/institutioncode/entry", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.salarycustomer.InstitutionCodeDefinitionEntryActivity.class, new app.core.InstitutionCodeDefinitionEntryService(), 0, 0));
        routes.put("cs//salarycustomer/retiringsalarycustomer/pensionsalarychange", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.common.CustomOkActivity.class));
        // The salary information's next steps: the branch referral, the package proposals and a package's detail, the
        // promotion payment, the confirm page (straight, or after a package); the institution-code definition's steps.
        routes.put("cs//salaryagreement/forwardbranch", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.common.CustomOkActivity.class));
        routes.put("cs//salaryagreement/packageselection", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.salarycustomer.agreement.SalaryAgreementProposalListActivity.class, new app.core.SalaryAgreementPackageSelectionBinding(), 0, 0));
        routes.put("cs//salaryagreement/packagedetail", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.salarycustomer.agreement.SalaryAgreementProposalPackageDetailActivity.class, new app.core.SalaryAgreementPackageDetailBinding(), 0, 0));
        routes.put("cs//salaryagreement/packagedetailfromdetail", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.salarycustomer.agreement.SalaryAgreementProposalPackageDetailActivity.class));
        routes.put("cs//salaryagreement/promotionpaymentselection", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.salarycustomer.agreement.SalaryAgreementPromotionPaymentSelectionActivity.class));
        routes.put("cs//salaryagreement/confirm", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.salarycustomer.agreement.SalaryAgreementConfirmActivity.class, new app.core.SalaryAgreementConfirmPageBinding(), 0, 0));
        routes.put("cs//salaryagreement/confirmfrompackageselection", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.salarycustomer.agreement.SalaryAgreementConfirmActivity.class, new app.core.SalaryAgreementConfirmFromPackageBinding(), 0, 0));
        routes.put("cs//salaryagreement/institutioncode/entry2", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.salarycustomer.InstitutionCodeDefinitionEntry2Activity.class, new app.core.InstitutionCodeDefinitionEntry2Service(), 0, 0));
        routes.put("cs//salaryagreement/institutioncode/update2", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.salarycustomer.InstitutionCodeDefinitionEntry2Activity.class, new app.core.InstitutionCodeDefinitionUpdate2Service(), 0, 0));
        routes.put("cs//salaryagreement/institutioncode/entry3", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.salarycustomer.InstitutionCodeDefinitionEntry3Activity.class, new app.core.InstitutionCodeDefinitionEntry3Service(), 0, 0));
        routes.put("cs//salaryagreement/institutioncode/entry4", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.salarycustomer.InstitutionCodeDefinitionEntry4Activity.class, new app.core.InstitutionCodeDefinitionEntry4Binding(), 0, 0));
        // A credit's approved documents (the credit and overdraft details' documents action, the tracking detail's and the documents list's).
        routes.put("cs//appl/standbycreditapplicationtrackingnw/documentsapproved", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.creditapplicationnw.StandbyCreditApplicationTrackingDocumentsApprovedNwActivity.class, new app.core.StandbyCreditApplicationTrackingDocumentsApprovedNwBinding(), com.solrotro.cepsubesi.R.string.credit_approved_documents_title, 0));
        routes.put("cs//acandpr/mychecksnotes/image", new NavigationTarget.RouteInfo(MyChecksImageViewActivity.class));
        routes.put("cs//acandpr/mychecksnotes/checklist", new NavigationTarget.RouteInfo(MyChecksListActivity.class));
        routes.put("cs//acandpr/mypnotes/list", new NavigationTarget.RouteInfo(MyPromissoryNotesListActivity.class));
        routes.put("cs//acandpr/mypnotes/customdetail", new NavigationTarget.RouteInfo(CustomDetailActivity.class));
        routes.put("cs//acandpr/mychecksnotes/paymentchecks", new NavigationTarget.RouteInfo(MyChecksEntryActivity.class, new ChecksEntryBinding(), 0, 0));
        routes.put("cs//acandpr/mychecksnotes/paymentchecks2", new NavigationTarget.RouteInfo(MyChecksEntryActivity.class, new ChecksEntryBinding(), 0, 0));
        routes.put("cs//acandpr/mypnotes/entry", new NavigationTarget.RouteInfo(MyPromissoryNotesEntryActivity.class, new MyNotesDetailedListBinding(), 0, 0));
        routes.put("cs//acandpr/accountbalances", new NavigationTarget.RouteInfo(AccountBalancesMasterFragmentActivity.class, new AccountBalancesBinding(), 2131099865, 0));
        routes.put("cs//acandpr/creditaccounts", new NavigationTarget.RouteInfo(CreditAccountsActivity.class, new CreditAccountsListRequest(), 2131099960, 0));
        routes.put("cs//dashboard/insurancepolicies", new NavigationTarget.RouteInfo(InsurancePoliciesActivity.class, new InsurancePoliciesMobileBinding(), 2131100046, 0));
        routes.put("cs//acandpr/kmh", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.kmh.KmhMenuActivity.class, new app.core.KMHAccountsMobileBinding(), 0, 0));
        routes.put("cs//appl/standbycreditapplicationtracking/standbyinquirynonacceptresult", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.common.CustomOkActivity.class));
        routes.put("cs//acandpr/accountdetails", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.AccountDetailActivity.class, new app.core.AccountDetailMobileScreen(), 0, 0));
        routes.put("cs//dashboard/assetsdebts/detail", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.AssetsDetailActivity.class, new app.core.AccountBalancesDetailBinding(), 0, 0));
        routes.put("cs//acandpr/accountbalancesforcorp", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.fragmentmaster.AccountBalancesMasterFragmentForCorporateActivity.class, new app.core.AccountListService(), 2131099865, 0));
        routes.put("cs//dashboard/assetsdebts/pastdate", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.AssetsDebtsHistoryActivity.class, new core.PastDateAssetsRequest(), 0, 0));
        routes.put("cs//dashboard/spendingearning", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.fragmentmaster.SpendingEarningTabFragmentActivity.class, new core.SpendingsAndEarningsServiceBean(), 0, 0));
        routes.put("cs//dashboard/assetsdebts", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.fragmentmaster.AssetsDebtsMasterFragmentActivity.class, new app.core.AssetsAndDebtsOutputDescriptor(), 0, 0));
        routes.put("cs//dashboard/assetsdebtsipad", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.fragmentmaster.AssetsDebtsMasterFragmentActivity.class, new app.core.AssetsAndDebtsOutputDescriptor(), 0, 0));
        routes.put("cs//appl/credit/kmh/application/creditinfo", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.kmh.kmhapplication.KmhApplicationCreditInfoActivity.class));
        routes.put("cs//appl/credit/kmh/application/creditinfofromredirection", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.kmh.kmhapplication.KmhApplicationCreditInfoActivity.class));
        routes.put("cs//appl/credit/kmh/limitincrease/creditinfo", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.kmh.kmhapplication.KmhApplicationCreditInfoActivity.class));
        routes.put("cs//appl/credit/kmh/limitincrease/creditinfofromredirection", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.kmh.kmhapplication.KmhApplicationCreditInfoActivity.class));
        // The KMH application or limit increase that the credit application tracking's detail takes up (with its credit info answer).
        routes.put("cs//appl/credit/kmh/application/creditinfofromapptracking", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.kmh.kmhapplication.KmhApplicationCreditInfoActivity.class));
        routes.put("cs//appl/credit/kmh/limitincrease/creditinfofromapptracking", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.kmh.kmhapplication.KmhApplicationCreditInfoActivity.class));
        routes.put("cs//appl/credit/kmh/application/documentlist", new NavigationTarget.RouteInfo(com.solrotro.mobilebanking.kmh.ui.KmhApplicationDocumentListNwActivity.class));
        routes.put("cs//appl/standbycreditapplicationnw/documentlist", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.creditapplicationnw.StandbyCreditApplicationDocumentListNwActivity.class));
        routes.put("cs//appl/kmhutilization/entry", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.kmh.kmhutilization.KmhUtilizationEntryActivity.class, new app.core.KmhUtilizationEntryMobileMapping(), 0, 0));
        routes.put("cs//appl/kmhutilization/documentconfirm", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.kmh.kmhutilization.KmhUtilizationDocumentConfirmActivity.class));
        routes.put("cs//appl/insurance/savinginsurance/savinginsurancestep1", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.insurance.savinginsurance.SavingInsuranceStep1Activity.class, new app.core.SavingInsuranceEntryMobileBinding(), 2131100181, 0));
        routes.put("cs//appl/insurance/savinginsurance/savinginsurancestep4", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.insurance.savinginsurance.SavingInsuranceStep4Activity.class, null, 2131100181, 0));
        routes.put("cs//appl/insurance/savinginsurance/savinginsuranceofferlist", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.insurance.savinginsurance.SavingInsuranceOffersListActivity.class, null, 2131100181, 0));
        routes.put("cs//appl/standbycreditapplicationnw/1", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.creditapplicationnw.StandbyCreditApplication1NwActivity.class));
        // The first page again, when the income step directs the customer back to the calculator (with the first page's answer).
        routes.put("cs//appl/standbycreditapplicationnw/direction1", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.creditapplicationnw.StandbyCreditApplication1NwActivity.class));
        routes.put("cs//appl/creditutilizationnw/entry", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.creditapplicationnw.CreditUtilizationEntryNwActivity.class, new app.core.CreditUtilizationEntryNwBinding(), 0, 0));
        routes.put("cs//appl/creditutilizationnw/insuranceentry", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.creditapplicationnw.CreditUtilizationInsuranceEntryNwActivity.class));
        routes.put("cs//appl/creditutilizationnw/preconfirm", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.creditapplicationnw.CreditUtilizationPreconfirmNwActivity.class));
        routes.put("cs//appl/creditutilizationnw/documentconfirm", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.creditapplicationnw.CreditUtilizationDocumentConfirmNwActivity.class));
        // The utilization's document step that the credit information form's approval comes first
        // in (CreditApplicationNwHelper, the same page output), and its results: the documents
        // approved, the utilization refused; a withdrawal's result (CustomOkPageOutput each).
        routes.put("cs//appl/creditutilizationnw/kbfdocumentconfirm", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.creditapplicationnw.CreditUtilizationDocumentConfirmNwActivity.class));
        routes.put("cs//appl/creditutilizationnw/documentconfirm/ok", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.common.CustomOkActivity.class));
        routes.put("cs//appl/creditutilizationnw/inquirynonacceptresult", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.common.CustomOkActivity.class));
        routes.put("cs//appl/standbycreditretractnw/ok", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.common.CustomOkActivity.class));
        routes.put("cs//appl/insurance/savinginsurance/savinginsuranceofferlist/offerdetail", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.insurance.savinginsurance.SavingInsuranceOfferDetailActivity.class, null, 2131100181, 0));
        routes.put("cs//acandpr/kmh/accountdetail", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.kmh.KmhAccountDetailActivity.class, new app.core.KmhAccountDetailBinding(), 0, 0));
        routes.put("cs//acandpr/kmh/retract/entry", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.kmh.KmhRetractEntryActivity.class, new app.core.KMHRetractEntryMobileBinding(), 2131100118, 0));
        routes.put("cs//acandpr/kmh/retract/ok", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.common.CustomOkActivity.class));
        routes.put("cs//acandpr/kmh/change/entry", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.kmh.KmhChangeEntryActivity.class, new app.core.KmhChangeEntryMobileBinding(), 0, 0));
        // The digital account passbook preference (the product preferences' passbook row): entry, its document step and ok page.
        routes.put("cs//acandpr/accountpassbookpreference/entry", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.digitalaccountpassbook.DigitalAccountPassbookPreferenceEntryActivity.class, new app.core.DigitalAccountPassbookPreferenceEntryBinding(), com.solrotro.cepsubesi.R.string.digital_account_passbook_preference, 0));
        routes.put("cs//acandpr/accountpassbookpreference/documentconfirm", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.digitalaccountpassbook.DigitalAccountPassbookPreferenceDocumentActivity.class, new app.core.DigitalAccountPassbookPreferenceDocumentBinding(), com.solrotro.cepsubesi.R.string.digital_account_passbook_preference, 0));
        routes.put("cs//acandpr/accountpassbookpreference/ok", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.common.CustomOkActivity.class));
        routes.put("cs//appl/credit/kmh/application/calculator", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.kmh.kmhapplication.KmhApplicationCalculatorActivity.class, new app.core.KmhApplicationCalculatorMobileBinding2(), 0, 0));
        // The account activities' detailed search (cards part: accounts).
        routes.put("cs//acandpr/accountactivities/detailedsearch/entry", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.AccountActivitiesDetailedSearchEntryActivity.class, new app.core.AccountActivityDetailedSearchEntry(), 0, 0));
        routes.put("cs//acandpr/accountactivities/detailedsearch/list", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.AccountActivitiesDetailedSearchListActivity.class, new app.core.AccountActivityDetailedSearchListInfo(), 0, 0));
        // The account detail's movements (AccountDetailActivity hands the account and its header): the
        // movements list page, answered by the account's activity service.
        routes.put("cs//acandpr/accntactivities", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.AccountActivitiesDetailedSearchListActivity.class, new app.core.ListItemFactory(app.core.RequestType.ACCOUNT_ACTIVITY, com.solrotro.pfm.output.accountsandproducts.AccountActivityDetailedSearchListMobileOutput.class.getName()), 2131099819, 0));
        // The credit accounts' pages that the credit lists and details send: a credit's details, its
        // movements (older and new lists), a flexi loan's credits and an application's detail.
        routes.put("cs//acandpr/creditaccountdetails", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.CreditAccountsDetailActivity.class, new app.core.AccountDetailMobileScreen(), 0, 0));
        routes.put("cs//pymnt/creditaccountpayment/entry", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.TransactionCreditAccountPayInstallmentActivity.class));
        routes.put("cs//acandpr/creditaccountactivities", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.CreditAccountsActivitiesActivity.class, new app.core.CreditAccountActivityEntryOutput(), 2131099819, 0));
        routes.put("cs//acandpr/creditsnw/accountactivities", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.creditsnw.CreditAccountsActivitiesNwActivity.class, new app.core.CreditAccountActivityEntryOutput(), 2131099819, 0));
        routes.put("cs//acandpr/creditflexiaccountsnw", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.creditsnw.CreditAccountsOfFlexiActivity.class, new CreditAccountsListRequest(), 0, 0));
        routes.put("cs//acandpr/creditsnw/accountapplicationproposaldetail", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.creditsnw.CreditApplicationProposalDetailActivity.class, new app.core.CreditAccountDetailParser(), 0, 0));
        routes.put("cs//acandpr/kmh/accountapplicationproposaldetail", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.kmh.KmhApplicationProposalDetailActivity.class, new app.core.KmhAccountDetailBinding(), 0, 0));
        routes.put("cs//appl/credit/kmh/application/creditinfofromcompletion", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.kmh.kmhapplication.KmhApplicationCreditInfoActivity.class));
        routes.put("cs//appl/credit/kmh/limitincrease/creditinfofromcompletion", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.kmh.kmhapplication.KmhApplicationCreditInfoActivity.class));
        // The goal tracker setup's contract (the manifest page, as the goal change step opens it).
        routes.put("cs//acandpr/goaltracker/contractdetail", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.ManifestActivity.class, (byte) 0));
        // An insurance policy's detail (the policies list), its premiums, its claims and a claim's detail.
        routes.put("cs//acandpr/insurance/policydetail", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.insurance.policy.InsurancePolicyDetailActivity.class, new app.core.ListItemFactory(app.core.RequestType.BASE_URL + "insurancepolicydetail.json", com.solrotro.pfm.output.accountsandproducts.insurance.policy.InsurancePolicyDetailMobileOutput.class.getName()), 2131100046, 0));
        routes.put("cs//acandpr/insurance/policypremiumdetail", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.common.OutputMobileDataGroupListActivity.class, null, 2131100046, 0));
        routes.put("cs//acandpr/insurance/policyclaimlist", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.insurance.policy.InsurancePolicyClaimListActivity.class, new app.core.InsurancePolicyClaimsService(), 2131100046, 0));
        routes.put("cs//acandpr/insurance/policyclaimdetail", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.insurance.policy.InsurancePolicyDetailActivity.class, new app.core.ListItemFactory(app.core.RequestType.BASE_URL + "insurancepolicyclaimdetail.json", com.solrotro.pfm.output.accountsandproducts.insurance.policy.InsurancePolicyClaimDetailMobileOutput.class.getName()), 2131100046, 0));
        // The checks and notes lists' day totals (the checks or notes of that day) and a check's detail.
        routes.put("cs//acandpr/mychecksnotes/totaldetail", new NavigationTarget.RouteInfo(MyChecksListActivity.class, new app.core.ChecksContainerAltBinding(), 0, 0));
        routes.put("cs//acandpr/mypnotes/totaldetail", new NavigationTarget.RouteInfo(MyPromissoryNotesListActivity.class, new app.core.MyPromissoryNotesContainerAltBinding(), 0, 0));
        routes.put("cs//acandpr/mychecksnotes/customdetail", new NavigationTarget.RouteInfo(CustomDetailActivity.class));
        // The firm's activities of another bank's account (sent by OtherAccountDetailActivity with AllAccountActivitiesInput).
        routes.put("cs//corporate/accountactivities/single", new NavigationTarget.RouteInfo(com.solrotro.mobilebanking.corporate.accountactivities.ui.SingleAccountActivitiesActivity.class, new o.DefaultServiceRequestOptions(), 0, 0));
        routes.put("cs//acandpr/creditsnw", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.creditsnw.CreditAccountsNwActivity.class, new app.core.PageRequest(), 2131102341, 0));
        routes.put("cs//appl/currentAccountopen/entry", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.CurrentAccountOpenActivity.class, new app.core.CurrentAccountOpenEntryBinding(), 2131099989, 0));
        routes.put("cs//appl/standbycreditapplicationnw/qrscanner", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.creditapplicationnw.StandbyCreditNwQRScannerActivity.class));
        routes.put("cs//appl/insurance/travelhealth/infoentry", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.insurance.travelhealthinsurance.TravelHealthInsuranceInfoEntryActivity.class, null, 2131105469, 0));
        routes.put("cs//appl/insurance/travelhealth/okapplication", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.common.CustomOkActivity.class));
        // The standby credit application's government income step (its status asks for it: CreditApplicationNwHelper, the gov income pages).
        routes.put("cs//appl/standbycreditapplicationnw/govredirect", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.creditapplicationnw.StandbyCreditApplicationGovIncomeRedirectActivity.class));
        routes.put("cs//appl/standbycreditapplicationnw/govredirectok", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.creditapplicationnw.StandbyCreditApplicationGovIncomeRedirectOkActivity.class));
        routes.put("cs//appl/standbycreditapplicationnw/govprocessdocumentconfirm", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.creditapplicationnw.StandbyCreditApplicationGovIncomeDocumentConfirmNwActivity.class));
        routes.put("cs//appl/standbycreditapplicationnw/incomestatementdocumentconfirmation", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.creditapplicationnw.IncomeStatementGovIncomeDocumentConfirmNwActivity.class));
        // The KMH application's government income step: the redirect page's result and the income confirm page's document step; the document step's "edit the application" goes back to the credit info page.
        routes.put("cs//appl/credit/kmh/application/govredirectok", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.kmh.kmhapplication.KmhApplicationGovRedirectOkActivity.class));
        // The KMH redirect page itself, that the documents list's KMH income statement opens with the redirect answer (the standby credit's govredirect's counterpart).
        routes.put("cs//appl/credit/kmh/application/govprocess", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.kmh.kmhapplication.KmhApplicationGovRedirectActivity.class));
        routes.put("cs//appl/credit/kmh/application/govprocessdocumentconfirm", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.kmh.kmhapplication.KmhApplicationGovIncomeDocumentConfirmActivity.class));
        routes.put("cs//appl/credit/kmh/application/fromgovprocess", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.kmh.kmhapplication.KmhApplicationCreditInfoActivity.class));
        routes.put("cs//appl/credit/kmh/limitincrease/fromgovprocess", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.kmh.kmhapplication.KmhApplicationCreditInfoActivity.class));
        // The private pension simulation (the application entry's continue sends it with an empty input): its distribution and risk options.
        routes.put("cs//appl/privatepension/simulation", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.applications.privatepension.PrivatePensionStep2SimulationActivity.class, new SimulationEntryResponseHandler(), com.solrotro.cepsubesi.R.string.activity_title_pensionapplication, 0));
        // The e-commerce loan's contact step (its second step sends it), the government income result (its redirect page sends it) and the utilization that result opens.
        routes.put("cs//appl/ecommerce/standbycreditapplication/step1", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.creditapplicationnw.ecommerce.ECommerceLoanStandbyCreditApplication1Activity.class));
        routes.put("cs//appl/ecommerce/standbycreditapplication/step3", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.creditapplicationnw.ecommerce.ECommerceLoanStandbyCreditApplication3Activity.class));
        routes.put("cs//appl/ecommerce/creditutilization/entry", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.creditapplicationnw.ecommerce.ECommerceCreditUtilizationEntryActivity.class));
        routes.put("cs//appl/ecommerce/creditutilization/preconfirm", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.creditapplicationnw.ecommerce.ECommerceCreditUtilizationPreConfirmActivity.class, new app.core.CreditUtilizationConfirmNwBinding(), 0, 0));
        routes.put("cs//appl/ecommerce/govredirectok", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.creditapplicationnw.ecommerce.ECommerceStandbyCreditApplicationGovIncomeRedirectOkActivity.class));
        // The proactive credit: its limit calculation (the proactive bottom sheet opens it), the offer's campaign list (194: the page takes the chosen campaign back) and the calculation's result pages.
        routes.put("cs//appl/proactivecredit/limitcalculation", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.proactivecredit.ProactiveCreditLimitCalculationActivity.class, new app.core.ProactiveCreditCreateApplicationInfoService(), 0, 0));
        routes.put("cs//appl/proactivecredit/application", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.proactivecredit.ProactiveCreditApplicationActivity.class, new app.core.ProactiveCreditOfferInfoService(), 0, 0));
        routes.put("cs//appl/proactivecredit/campaign", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.creditapplicationnw.StandbyCreditApplicationCampaignListActivity.class, 194));
        routes.put("cs//appl/proactivecredit/retresult", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.common.CustomOkActivity.class));
        routes.put("cs//appl/proactivecredit/ydresult", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.common.CustomOkActivity.class));
        routes.put("cs//appl/proactivecredit/otherresult", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.common.CustomOkActivity.class));
        // The mortgage lead's result (its page's "Call me", the mortgageleadok answer; CustomOkNwActivity acts on its buttons' types).
        routes.put("cs//appl/mortgagelead/ok", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.common.CustomOkNwActivity.class));
        // The campaigns' detail (opened by the campaign list and the proactive credit page; 194, the code the campaign list forwards).
        routes.put("cs//appl/standbycreditapplicationnw/3/campaignDetail", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.creditapplicationnw.StandbyCreditApplicationCampaignDetailActivity.class, 2131101212, 194));
        routes.put("cs//appl/standbycreditapplicationnw/3", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.creditapplicationnw.StandbyCreditApplication3NwActivity.class));
        routes.put("cs//appl/standbycreditapplicationtracking/standbyinquirycontinuedresult", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.common.CustomOkActivity.class));
        routes.put("cs//appl/standbycreditapplicationtracking/standbyinquiryredresult", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.common.CustomOkActivity.class));
        // The results of a chosen bank offer (CreditApplicationNwHelper$40) and of the application's last inquiry (CreditApplicationNwHelper$16, standbycreditapply4nw).
        routes.put("cs//appl/standbycreditapplicationnw/mkd1/ok", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.common.CustomOkActivity.class));
        routes.put("cs//appl/standbycreditapplicationtrackingnw/standbyinquirynonacceptresult", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.common.CustomOkActivity.class));
        routes.put("cs//appl/standbycreditapplicationtrackingnw/searchlist/detail", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.creditapplicationnw.StandbyCreditApplicationSearchDetailNwActivity.class));
        routes.put("cs//instant/address/new", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.instantoperation.InstantNewAddressActivity.class, 96));
        routes.put("cs//appl/credit/kmh/application/workinginfo", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.kmh.kmhapplication.KmhApplicationWorkingInfoActivity.class, new app.core.KmhApplicationWorkingInfoMobileBinding2(), 0, 0));
        routes.put("cs//appl/credit/kmh/limitincrease/workinginfo", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.kmh.kmhapplication.KmhApplicationWorkingInfoActivity.class, new app.core.KmhApplicationWorkingInfoMobileBinding2(), 0, 0));
        routes.put("cs//appl/credit/kmh/application/personalinfo", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.kmh.kmhapplication.KmhApplicationPersonalInfoActivity.class));
        routes.put("cs//appl/credit/kmh/limitincrease/personalinfo", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.kmh.kmhapplication.KmhApplicationPersonalInfoActivity.class));
        routes.put("cs//acandpr/creditsnw/accountdetail", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.creditsnw.CreditAccountDetailNwActivity.class, new app.core.CreditAccountDetailParser(), 0, 0));
        routes.put("cs//acandpr/creditsnw/creditaccountpayment/entry", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.creditsnw.CreditAccountPayInstallmentNwActivity.class));
        routes.put("cs//appl/insurance/savinginsurance/savinginsurancestep3", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.insurance.savinginsurance.SavingInsuranceStep3Activity.class, null, 2131100181, 0));
        // A saved offer taken up from its detail page: step 3 with the offer (SavingInsuranceOfferListMobileInput).
        routes.put("cs//appl/insurance/savinginsurance/offer/savinginsurancestep3", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.insurance.savinginsurance.SavingInsuranceStep3Activity.class, new app.core.SavingInsuranceStep3Page(), 2131100181, 0));
        routes.put("cs//appl/insurance/savinginsurance/entryokconfirm", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.common.CustomOkActivity.class));
        routes.put("cs//appl/insurance/savinginsurance/saveofferok", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.common.CustomOkActivity.class));
        routes.put("cs//appl/insurance/savinginsurance/savinginsurancestep3/paymentplan", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.common.OutputMobileDataGroupListActivity.class, null, 2131100181, 0));
        // The traffic insurance offers (TrafficInsuranceLauncher): a saved offer's detail (the list hands the tapped offer) and a new offer's vehicle step (the list's add button).
        routes.put("cs//appl/insurance/trafficinsurance/menulistdetail", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.insurance.trafficinsurance.TrafficInsuranceMenuListDetailActivity.class, null, com.solrotro.cepsubesi.R.string.traffic_insurance_title, 0));
        routes.put("cs//appl/insurance/traffic/entry1vehicle", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.insurance.trafficinsurance.TrafficInsuranceEntry1VehicleActivity.class, new app.core.ListItemFactory(app.core.RequestType.BASE_URL + "trafficinsuranceentry1vehicle.json", com.solrotro.pfm.output.accountsandproducts.insurance.trafficinsurance.TrafficInsuranceEntry1VehicleMobileOutput.class.getName()), com.solrotro.cepsubesi.R.string.traffic_insurance_title, 0));
        // The vehicle step's address list (its address selector; 13, the code the step reads the chosen address under), as the saving insurance's.
        routes.put("cs//applications/insurance/trafficinsurance/addressSeleciton", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.component.CommonSelectionListActivity.class, 2131100300, 13));
        // Its product step (the vehicle step sends the vehicle; an offer taken up again opens with the offer's answer) and its payment step (the product step sends the product; an offer made a policy opens with its answer).
        routes.put("cs//appl/insurance/trafficinsurance/entry2product", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.insurance.trafficinsurance.TrafficInsuranceEntry2ProductActivity.class, new app.core.ListItemFactory(app.core.RequestType.BASE_URL + "trafficinsuranceentry1vehiclecomplete.json", com.solrotro.pfm.output.accountsandproducts.insurance.trafficinsurance.TrafficInsuranceEntry1VehicleCompleteMobileOutput.class.getName()), com.solrotro.cepsubesi.R.string.traffic_insurance_title, 0));
        routes.put("cs//appl/insurance/trafficinsurance/entry3payment", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.insurance.trafficinsurance.TrafficInsuranceEntry3PaymentActivity.class, new app.core.ListItemFactory(app.core.RequestType.BASE_URL + "trafficinsuranceentry2productcomplete.json", com.solrotro.pfm.output.accountsandproducts.insurance.trafficinsurance.TrafficInsuranceEntry2ProductCompleteMobileOutput.class.getName()), com.solrotro.cepsubesi.R.string.traffic_insurance_title, 0));
        // The product step's product detail (its link) and a product's covers (its row's button), each opened with its answer.
        routes.put("cs//appl/insurance/trafficinsurance/entry2productdetailinfo", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.insurance.trafficinsurance.TrafficInsuranceProductInfoDetailActivity.class, null, com.solrotro.cepsubesi.R.string.traffic_insurance_title, 0));
        routes.put("cs//appl/insurance/trafficinsurance/entry2productcollateralinfo", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.insurance.trafficinsurance.TrafficInsuranceProductCollateralInfoActivity.class, null, com.solrotro.cepsubesi.R.string.traffic_insurance_collateral_info, 0));
        // The DASK application after its first step (DaskInsuranceLauncher): each step opens with the answer of the step before; the address parts' lists (the address step's request codes), the confirm and its ok.
        routes.put("cs//appl/insurance/daskinsurance/daskinsurance2", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.insurance.daskinsurance.DaskInsuranceEntry2Activity.class, null, com.solrotro.cepsubesi.R.string.dask_insurance_title, 0));
        routes.put("cs//applications/insurance/daskinsurance/citySelection", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.ListItemSelectActivity.class, com.solrotro.cepsubesi.R.string.dask_insurance_title, 2016));
        routes.put("cs//applications/insurance/daskinsurance/districtSelection", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.ListItemSelectActivity.class, com.solrotro.cepsubesi.R.string.dask_insurance_title, 2017));
        routes.put("cs//applications/insurance/daskinsurance/townshipSelection", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.ListItemSelectActivity.class, com.solrotro.cepsubesi.R.string.dask_insurance_title, 2018));
        routes.put("cs//applications/insurance/daskinsurance/streetSelection", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.ListItemSelectActivity.class, com.solrotro.cepsubesi.R.string.dask_insurance_title, 2019));
        routes.put("cs//applications/insurance/daskinsurance/subStreetSelection", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.ListItemSelectActivity.class, com.solrotro.cepsubesi.R.string.dask_insurance_title, 2020));
        routes.put("cs//applications/insurance/daskinsurance/blockSelection", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.ListItemSelectActivity.class, com.solrotro.cepsubesi.R.string.dask_insurance_title, 2021));
        routes.put("cs//applications/insurance/daskinsurance/flatSelection", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.ListItemSelectActivity.class, com.solrotro.cepsubesi.R.string.dask_insurance_title, 2022));
        routes.put("cs//appl/insurance/daskinsurance/daskinsurance3", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.insurance.daskinsurance.DaskInsuranceEntry3Activity.class, null, com.solrotro.cepsubesi.R.string.dask_insurance_title, 0));
        routes.put("cs//appl/insurance/daskinsurance/daskinsurance4", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.insurance.daskinsurance.DaskInsuranceEntry4Activity.class, null, com.solrotro.cepsubesi.R.string.dask_insurance_title, 0));
        routes.put("cs//appl/insurance/daskinsurance/daskinsurance5", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.insurance.daskinsurance.DaskInsuranceEntry5Activity.class, new app.core.ListItemFactory(app.core.RequestType.BASE_URL + "daskinsuranceconfirm.json", com.solrotro.pfm.output.accountsandproducts.insurance.daskinsurance.DaskInsuranceConfirmMobileOutput.class.getName()), com.solrotro.cepsubesi.R.string.dask_insurance_title, 0));
        routes.put("cs//appl/insurance/daskinsurance/daskinsurance5ok", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.common.CustomOkNwActivity.class));
        // modules: the investment extres (statements) hub's items: the statements of a period, the access preferences
        routes.put("cs//invst/invstextre/invstextreviewfilter", new NavigationTarget.RouteInfo(com.solrotro.activity.investmentextres.InvestmentViewExtresFilterActivity.class, new app.core.InvestmentViewExtresFilterBinding(), com.solrotro.cepsubesi.R.string.investment_statements_title, 0));
        routes.put("cs//invst/invstextre/invstextreviewlist", new NavigationTarget.RouteInfo(com.solrotro.activity.investmentextres.InvestmentViewExtresListActivity.class, new app.core.InvestmentViewExtresListBinding(), com.solrotro.cepsubesi.R.string.investment_statements_title, 0));
        routes.put("cs//invst/invstextre/accesspreflist", new NavigationTarget.RouteInfo(com.solrotro.activity.investmentextres.AccessPreferenceListActivity.class, new app.core.AccessPreferenceListBinding(), com.solrotro.cepsubesi.R.string.access_preference_list_title, 0));
        routes.put("cs//invst/invstextre/preferenceupdate/entry", new NavigationTarget.RouteInfo(com.solrotro.activity.investmentextres.PreferenceUpdateEntryActivity.class, new app.core.PreferenceUpdateEntryBinding(), com.solrotro.cepsubesi.R.string.access_preference_list_title, 0));
        // investments: the stock orders (and a waiting order's edit page) and the stock buy/sell page of the stock sub hub, the time deposit opening page
        routes.put("cs//invst/stockorders/entrynsdq", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.stocks.nsdq.StockOrdersNsdqActivity.class, new app.core.StockOrdersEntryNsdqBinding(), 0, 0));
        routes.put("cs//invst/stocksbuysell/entrynsdq", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.stocks.nsdq.TransactionStocksNsdqActivity.class, new app.core.StocksBuySellEntryNsdqMobileOutputSpec(), 0, 0));
        // the smart transactions page (sent by the built regular gold saving ok page)
        routes.put("cs//sda", new NavigationTarget.RouteInfo(com.solrotro.mobilebanking.accountsandproducts.sda.ui.SDALandingPageActivity.class, new app.core.ListItemFactory(app.core.RequestType.BASE_URL + "sdalandingpage.json", com.solrotro.mobilebanking.accountsandproducts.sda.data.model.SDALandingPageMobileOutput.class.getName()), 0, 0));
        routes.put("cs//appl/etimedepositopen/entry", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.ETimeDepositOpeningAccountActivity.class, new app.core.EtimeDepositOpenEntryMobileOutputSpec(), 0, 0));
        routes.put("cs//invst/stockorders/edit/entrynsdq", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.stocks.nsdq.StockOrderEditNsdqActivity.class, new app.core.StockOrdersCorrectEntryNsdqBinding(), 2131100238, 0));
        // cards (accounts): the checks and notes hub's summary and self note payment items
        routes.put("cs//acandpr/mychecksnotes/summaryinfo", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.mychecksandnotes.MyChecksAndNotesDailyInfoListActivity.class, new app.core.ChecksAndNotesSummaryInfoBinding(), 2131102403, 0));
        routes.put("cs//acandpr/selfnotepaymentlist/entry", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.mychecksandnotes.SelfNotePaymentListEntryActivity.class, new app.core.MyNotePaymentListEntryBinding(), 2131102408, 0));
        // cards (accounts): the member merchants (the dashboard's accounts and cards card): the merchants and their blockages, a due date's blockages
        routes.put("cs//mmbrcoop/operations", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.membermerchants.MemberMerchantMainEntryActivity.class, new app.core.MemberCorporationMenuBinding(), 0, 0));
        routes.put("cs//mmbrcoop/currentinfo/detail", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.membermerchants.MemberCorporationCurrentInfoDetailActivity.class, new app.core.MemberCorporationCurrentInfoDetailMobileBinding2(), 0, 0));
        // cards (accounts): a merchant's blockage removal (the merchant detail page) and the blockage calendar (the dashboard's POS module)
        routes.put("cs//mmbrcoop/operations/blockagerementry", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.membermerchants.MemberCorporationsBlockageRemoveEntryActivity.class, new app.core.BlokageRemovalBinding(), 0, 0));
        routes.put("cs//mmbrcoop/operations/blockagecalendar/list", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.membermerchants.BlockageCalendarActivity.class, new app.core.DefaultViewIdHolder(), 0, 0));
        // cards (accounts): the firm's checkbooks (the checks and notes hub): the search, its checkbooks, a checkbook's leaves
        routes.put("cs//acandpr/mychecksnotes/checkbook/list", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.mychecksandnotes.MyCheckbooksEntryActivity.class, new com.solrotro.android.pfm.datacollectors.mychecksandnotes.MyCheckbooksEntryDataCollector(app.core.RequestType.FIRST_ENTRY), 2131102401, 0));
        routes.put("cs//acandpr/mychecksnotes/checkbook/detail", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.mychecksandnotes.MyCheckbooksListActivity.class, new app.core.CheckbooksBinding(), 2131102401, 0));
        routes.put("cs//acandpr/mychecksnotes/checkbook/detailedinfo", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.mychecksandnotes.MyCheckbooksDetailListActivity.class, new app.core.CheckbooksBinding(), 2131102401, 0));
        // cards (accounts): spendings and earnings compared month by month (the spendings and earnings page's COMPARE header button)
        routes.put("cs//dashboard/spendingearning/comparison", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.SpendingEarningComparisonActivity.class, new app.core.SpendingsAndEarningsOvertimeService(), 0, 0));
        routes.put("cs//dashboard/spendingearning/comparison/portrait", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.SpendingEarningComparisonActivity.class, new app.core.SpendingsAndEarningsOvertimeService(), 0, 0));
        // cards (accounts): one tag's movements (the spendings and earnings page's tag rows)
        routes.put("cs//dashboard/spendingearning/tagactivity", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.SpendingEarningTagActivity.class, new o.TagActivityService(), 0, 0));
        // the tagged spendings (the financial health summary's tagging footer sends it)
        routes.put("cs//dashboard/spendings/taggingview", new NavigationTarget.RouteInfo(com.solrotro.mobilebanking.summary.financialhealth.ui.spendingearning.FinancialHealthTaggedSpendingsActivity.class, new app.core.TagsSummaryService(), com.solrotro.cepsubesi.R.string.activity_title_tagged_spendings, 0));
        // cards (accounts): the digital cross-selling application's pages that built pages send: its
        // status (the confirm page), the credit proposal (the status page), the completion (the status
        // and credit proposal pages, and the credit utilization steps in that flow) and the terms.
        routes.put("cs//appl/digitalcrossselling/application/status", new NavigationTarget.RouteInfo(com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.ui.activity.DigitalCrossSellingApplicationStatusActivity.class, new o.StatusOutputFactory(), 0, 0));
        routes.put("cs//appl/digitalcrossselling/application/creditproposaldetail", new NavigationTarget.RouteInfo(com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.ui.activity.DigitalCrossSellingApplicationCreditProposalDetailActivity.class, new app.core.CreditAccountDetailParser(), 0, 0));
        routes.put("cs//appl/digitalcrossselling/application/statuscomplete", new NavigationTarget.RouteInfo(com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.ui.activity.DigitalCrossSellingApplicationStatusCompleteActivity.class, new app.core.DigitalCrossSellingStatusCompleteBinding(), 0, 0));
        routes.put("cs//appl/digitalcrossselling/application/terms", new NavigationTarget.RouteInfo(com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.ui.activity.DigitalCrossSellingApplicationTermsActivity.class));
        routes.put("cs//appl/digitalcrossselling/application/jointtracking", new NavigationTarget.RouteInfo(com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.ui.activity.DigitalCrossSellingApplicationJointTrackingActivity.class));
        // The applications' tracking list (the status complete page's button) and the time deposit step (the passbook preference goes back to it).
        routes.put("cs//appl/digitalcrossselling/application/tracking", new NavigationTarget.RouteInfo(com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.ui.activity.DigitalCrossSellingApplicationJointProductTrackingActivity.class, new app.core.ListItemFactory(app.core.RequestType.BASE_URL + "applications/digitalcrossselling/applicationtracking.json", com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.output.DigitalCrossSellingJointApplicationsTrackingOutput.class.getName()), 0, 0));
        routes.put("cs//appl/digitalcrossselling/etimedeposit", new NavigationTarget.RouteInfo(com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.ui.activity.DigitalCrossSellingETimeDepositActivity.class, new app.core.ListItemFactory(app.core.RequestType.BASE_URL + "applications/digitalcrossselling/timedepositform.json", com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.output.DigitalCrossSellingTimeDepositFormOutput.class.getName()), 0, 0));
        // cards: the card application full form's second guarantor page, which the first sends
        routes.put("cs//appl/cardfamilylist/memberlist/memberdetail/applyform1/applyform2/applyform3/guaranteed2", new NavigationTarget.RouteInfo(com.solrotro.mobilebanking.cards.cardapplication.fullform.ui.CardApplicationsFullFormGuaranteed2Activity.class, new com.solrotro.mobilebanking.cards.cardapplication.fullform.model.CardApplicationsFullFormGuaranteed2Request(), 0, 0));
        // ... and the fourth step, which the second guarantor page sends with the guarantee (CardApplicationsFullFormGuaranteed2MobileInput)
        routes.put("cs//appl/cardfamilylist/memberlist/memberdetail/applyform1/applyform2/applyform3/applyform4/guaranteed", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.applications.card.CardApplicationsFullForm4Activity.class, new app.core.CardApplicationsFullForm4Service(), 0, 0));
        // its answer opens the fifth step (the answer's next page) or the form's confirm page
        routes.put("cs//appl/cardfamilylist/memberlist/memberdetail/applyform1/applyform2/applyform3/applyform4/applyform5", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.applications.card.CardApplicationsFullForm5Activity.class));
        routes.put("cs//appl/cardfamilylist/memberlist/memberdetail/applyform1/applyform2/applyform3/applyform4/confirm", new NavigationTarget.RouteInfo(com.solrotro.cepsubesi.activity.cards.cardapplication.fullform.CardApplicationsFullFormConfirmActivity.class));
    }
}
