package app.core;

import com.solrotro.pfm.output.salarycustomer.agreement.SalaryAgreementProposalPackageListOutput;

/**
 * Service of the salary agreement's package proposal list (route cs//salaryagreement/packageselection; the proposal inquiry's answer is its page parameters): RequestType.BASE_URL + "salaryagreementpackageselection.json", answered with SalaryAgreementProposalPackageListOutput.
 */
public final class SalaryAgreementPackageSelectionBinding extends ListItemFactory {
    public SalaryAgreementPackageSelectionBinding() {
        super(RequestType.BASE_URL + "salaryagreementpackageselection.json", SalaryAgreementProposalPackageListOutput.class.getName());
    }
}
