package app.core;

import com.solrotro.pfm.output.salarycustomer.agreement.SalaryAgreementConfirmMobileOutput;

/**
 * Service of the salary agreement's confirm page (SalaryAgreementConfirmMobileInput: the agreement's branch, sector, salary information and dates; route cs//salaryagreement/confirm): RequestType.BASE_URL + "salaryagreementconfirm.json", answered with SalaryAgreementConfirmMobileOutput.
 */
public final class SalaryAgreementConfirmPageBinding extends ListItemFactory {
    public SalaryAgreementConfirmPageBinding() {
        super(RequestType.BASE_URL + "salaryagreementconfirm.json", SalaryAgreementConfirmMobileOutput.class.getName());
    }
}
