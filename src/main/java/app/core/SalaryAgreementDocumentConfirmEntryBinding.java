package app.core;

import com.solrotro.pfm.output.salarycustomer.SalaryDocumentMobileOutput;

/**
 * Service of the salary agreement's document confirm page (route cs//salaryagreement/documentconfirm): RequestType.BASE_URL + "salaryagreementdocumentconfirm.json", answered with SalaryDocumentMobileOutput.
 */
public final class SalaryAgreementDocumentConfirmEntryBinding extends ListItemFactory {
    public SalaryAgreementDocumentConfirmEntryBinding() {
        super(RequestType.BASE_URL + "salaryagreementdocumentconfirm.json", SalaryDocumentMobileOutput.class.getName());
    }
}
