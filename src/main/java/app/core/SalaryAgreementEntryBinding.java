package app.core;

import com.solrotro.pfm.output.salarycustomer.agreement.SalaryAgreementEntryMobileOutput;

/**
 * Service of the salary agreement entry page (route cs//salaryagreement/entry): RequestType.BASE_URL + "salaryagreemententry.json", answered with SalaryAgreementEntryMobileOutput.
 */
public final class SalaryAgreementEntryBinding extends ListItemFactory {
    public SalaryAgreementEntryBinding() {
        super(RequestType.BASE_URL + "salaryagreemententry.json", SalaryAgreementEntryMobileOutput.class.getName());
    }
}
