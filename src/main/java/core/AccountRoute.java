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
        routes.put("cs//mmbrcoop/operations/blockageremtrack/detaillist", new NavigationTarget.RouteInfo(BlockageRemovalTrackingDetailListActivity.class, new BlockageRemovalTrackingListBinding(), 0, 0));
        routes.put("cs//mmbrcoop/operations/blockagerementry/ajax", new NavigationTarget.RouteInfo(MemberCorporationsBlockageRemoveEntryAjaxActivity.class, new BlockageRemovalPerformBinding(), 0, 0));
        routes.put("cs//invst/stockorders/detailnsdq", new NavigationTarget.RouteInfo(StockOrderDetailNsdqActivity.class));
        routes.put("cs//acandpr/pensionoperations/bankchangedocument", new NavigationTarget.RouteInfo(PensionBankChangeApplicationDocumentActivity.class, new PensionBankChangeDocumentBinding(), 0, 0));
        routes.put("cs//acandpr/pensionoperations/promotiondocument", new NavigationTarget.RouteInfo(PensionPromotionApplicationDocumentActivity.class, new PensionPromotionDocumentBinding(), 0, 0));
        routes.put("cs//salaryagreement/documentconfirm", new NavigationTarget.RouteInfo(SalaryAgreementDocumentConfirmActivity.class, new SalaryAgreementDocumentConfirmEntryBinding(), 0, 0));
        routes.put("cs//salaryagreement/entry", new NavigationTarget.RouteInfo(SalaryAgreementEntryActivity.class, new SalaryAgreementEntryBinding(), 0, 0));
        routes.put("cs//salaryagreement/institutioncode/entrydoc", new NavigationTarget.RouteInfo(InstitutionCodeDefinitionEntryDocActivity.class));
        routes.put("cs//salarycustomerpriviledcards", new NavigationTarget.RouteInfo(SalaryCustomerPriviledCardsActivity.class, new SalaryCustomerPriviledCardsBinding(), 0, 0));
        routes.put("cs//salarycustomer/retiringsalarycustomer/confirmdocuments", new NavigationTarget.RouteInfo(SalaryCustomerConfirmDocumentsActivity.class, new SalaryCustomerConfirmDocumentsBinding(), 0, 0));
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
    }
}
