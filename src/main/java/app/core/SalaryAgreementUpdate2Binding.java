package app.core;

import com.solrotro.pfm.output.salarycustomer.agreement.SalaryAgreementSalaryInfoMobileOutput;

/**
 * Service of the salary agreement's salary information page when an agreement is changed (route cs//salaryagreement/update2, operation type C): the agreement's current employee count, amount, blocked day and dates: RequestType.BASE_URL + "salaryagreementupdate2.json", answered with SalaryAgreementSalaryInfoMobileOutput.
 */
public final class SalaryAgreementUpdate2Binding extends ListItemFactory {
    public SalaryAgreementUpdate2Binding() {
        super(RequestType.BASE_URL + "salaryagreementupdate2.json", SalaryAgreementSalaryInfoMobileOutput.class.getName());
    }
}
