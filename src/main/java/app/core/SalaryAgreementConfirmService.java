package app.core;

import com.solrotro.pfm.output.BaseTransactionOKMobileOutput;

/**
 * Service of the salary agreement's approval without digital documents (empty input):
 * RequestType.BASE_URL + "salaryagreementconfirmok.json", answered with BaseTransactionOKMobileOutput.
 */
public final class SalaryAgreementConfirmService extends ListItemFactory {
    public SalaryAgreementConfirmService() {
        super(RequestType.BASE_URL + "salaryagreementconfirmok.json", BaseTransactionOKMobileOutput.class.getName());
    }
}
