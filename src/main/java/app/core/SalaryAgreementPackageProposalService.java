package app.core;

import com.solrotro.pfm.output.salarycustomer.agreement.SalaryAgreementProposalPackageListOutput;

/**
 * Service of the salary agreement's package proposal (SalaryAgreementPackageProposalMobileInput: its offer flag says whether packages are offered, the proposal stands, or the bank is still working on it):
 * RequestType.BASE_URL + "salaryagreementpackageproposal.json", answered with SalaryAgreementProposalPackageListOutput.
 */
public final class SalaryAgreementPackageProposalService extends ListItemFactory {
    public SalaryAgreementPackageProposalService() {
        super(RequestType.BASE_URL + "salaryagreementpackageproposal.json", SalaryAgreementProposalPackageListOutput.class.getName());
    }
}
