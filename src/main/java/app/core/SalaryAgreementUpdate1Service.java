package app.core;

import com.solrotro.pfm.output.salarycustomer.agreement.SalaryAgreementEntryMobileOutput;

/**
 * Service of a salary agreement's entry for its update (SalaryPaymentOperationsDetailInput: the
 * agreement): RequestType.BASE_URL + "salaryagreementupdate1.json", answered with
 * SalaryAgreementEntryMobileOutput.
 */
public final class SalaryAgreementUpdate1Service extends ListItemFactory {
    public SalaryAgreementUpdate1Service() {
        super(RequestType.BASE_URL + "salaryagreementupdate1.json", SalaryAgreementEntryMobileOutput.class.getName());
    }
}
