package app.core;

import com.solrotro.pfm.output.salarycustomer.agreement.SalaryAgreementConfirmMobileOutput;

/**
 * Service of the salary agreement's confirm page after a package and its promotion payment are chosen (SalaryAgreementConfirmMobileInput: the protocol type and the package's months; route cs//salaryagreement/confirmfrompackageselection): RequestType.BASE_URL + "salaryagreementconfirmfrompackageselection.json", answered with SalaryAgreementConfirmMobileOutput.
 */
public final class SalaryAgreementConfirmFromPackageBinding extends ListItemFactory {
    public SalaryAgreementConfirmFromPackageBinding() {
        super(RequestType.BASE_URL + "salaryagreementconfirmfrompackageselection.json", SalaryAgreementConfirmMobileOutput.class.getName());
    }
}
