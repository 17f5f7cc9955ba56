package app.core;

import com.solrotro.pfm.output.BaseTransactionOKMobileOutput;

/**
 * Service that approves the salary agreement's documents (empty input):
 * RequestType.BASE_URL + "salaryagreementdocumentapprove.json", answered with
 * BaseTransactionOKMobileOutput.
 */
public final class SalaryAgreementDocumentApproveBinding extends ListItemFactory {
    public SalaryAgreementDocumentApproveBinding() {
        super(RequestType.BASE_URL + "salaryagreementdocumentapprove.json", BaseTransactionOKMobileOutput.class.getName());
    }
}
