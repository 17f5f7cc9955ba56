package app.core;

import com.solrotro.pfm.output.salarycustomer.agreement.SalaryAgreementProposalPackageListOutput;

/**
 * Service of the salary agreement's package proposal list (route cs//salaryagreement/packageselection):
 * RequestType.BASE_URL + "salaryagreementpackageselection.json", answered with
 * SalaryAgreementProposalPackageListOutput. The page lists the proposal inquiry's answer that its
 * senders hand in as its page parameters; its list base reads this service's answer as its list
 * arguments, so the page opens only on an empty (null) answer.
 */
public final class SalaryAgreementPackageSelectionBinding extends ListItemFactory {
    public SalaryAgreementPackageSelectionBinding() {
        super(RequestType.BASE_URL + "salaryagreementpackageselection.json", SalaryAgreementProposalPackageListOutput.class.getName());
    }
}
