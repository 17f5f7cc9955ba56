package app.core;

import com.solrotro.pfm.output.salarycustomer.agreement.SalaryAgreementSalaryInfoMobileOutput;

/**
 * Service of the salary agreement's salary information page for a new agreement (route cs//salaryagreement/salaryinfo; the entry page's branch, sector and agreement type are its page parameters): RequestType.BASE_URL + "salaryagreementsalaryinfo.json", answered with SalaryAgreementSalaryInfoMobileOutput.
 */
public final class SalaryAgreementSalaryInfoBinding extends ListItemFactory {
    public SalaryAgreementSalaryInfoBinding() {
        super(RequestType.BASE_URL + "salaryagreementsalaryinfo.json", SalaryAgreementSalaryInfoMobileOutput.class.getName());
    }
}
