package core;

import com.solrotro.pfm.activity.DashBoardActivity;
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

/** The account pages' group (see Route). */
public final class AccountRoute extends Route {
    public AccountRoute() {
        routes.put("cs//dashboard", new NavigationTarget.RouteInfo(DashBoardActivity.class));
        routes.put("cs//acandpr/pensionoperations/bankchangedocument", new NavigationTarget.RouteInfo(PensionBankChangeApplicationDocumentActivity.class, new PensionBankChangeDocumentBinding(), 0, 0));
        routes.put("cs//acandpr/pensionoperations/promotiondocument", new NavigationTarget.RouteInfo(PensionPromotionApplicationDocumentActivity.class, new PensionPromotionDocumentBinding(), 0, 0));
        routes.put("cs//salaryagreement/documentconfirm", new NavigationTarget.RouteInfo(SalaryAgreementDocumentConfirmActivity.class, new SalaryAgreementDocumentConfirmEntryBinding(), 0, 0));
        routes.put("cs//salaryagreement/entry", new NavigationTarget.RouteInfo(SalaryAgreementEntryActivity.class, new SalaryAgreementEntryBinding(), 0, 0));
        routes.put("cs//salaryagreement/institutioncode/entrydoc", new NavigationTarget.RouteInfo(InstitutionCodeDefinitionEntryDocActivity.class));
        routes.put("cs//salarycustomerpriviledcards", new NavigationTarget.RouteInfo(SalaryCustomerPriviledCardsActivity.class, new SalaryCustomerPriviledCardsBinding(), 0, 0));
        routes.put("cs//salarycustomer/retiringsalarycustomer/confirmdocuments", new NavigationTarget.RouteInfo(SalaryCustomerConfirmDocumentsActivity.class, new SalaryCustomerConfirmDocumentsBinding(), 0, 0));
    }
}
