package app.core;

import com.solrotro.pfm.output.salarycustomer.agreement.SalaryAgreementEnterAgreementMobileOutput;

/**
 * Service that enters the salary agreement's salary information (SalaryAgreementConfirmMobileInput:
 * employee count, monthly amount, blocked day, start date and validity): RequestType.BASE_URL +
 * "salaryagreemententeragreement.json", answered with SalaryAgreementEnterAgreementMobileOutput (the
 * protocol and sequence numbers, or an error flag that sends the customer to a branch).
 */
public final class SalaryAgreementEnterAgreementService extends ListItemFactory {
    public SalaryAgreementEnterAgreementService() {
        super(RequestType.BASE_URL + "salaryagreemententeragreement.json", SalaryAgreementEnterAgreementMobileOutput.class.getName());
    }
}
