package app.core;

import com.solrotro.pfm.output.salarycustomer.agreement.SalaryAgreementPackageProposalDetailOutput;

/**
 * Service of a proposed salary package's detail (SalaryAgreementPackageProposalDetailInput: the offer's protocol, sequence and offer numbers; route cs//salaryagreement/packagedetail): RequestType.BASE_URL + "salaryagreementpackagedetail.json", answered with SalaryAgreementPackageProposalDetailOutput.
 */
public final class SalaryAgreementPackageDetailBinding extends ListItemFactory {
    public SalaryAgreementPackageDetailBinding() {
        super(RequestType.BASE_URL + "salaryagreementpackagedetail.json", SalaryAgreementPackageProposalDetailOutput.class.getName());
    }
}
