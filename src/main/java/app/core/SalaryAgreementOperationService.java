package app.core;

import com.solrotro.pfm.output.BaseTransactionOKMobileOutput;

/**
 * Service of the salary agreement's completion when its operation is a cancel (empty input):
 * RequestType.BASE_URL + "salaryagreementoperation.json", answered with BaseTransactionOKMobileOutput.
 */
public final class SalaryAgreementOperationService extends ListItemFactory {
    public SalaryAgreementOperationService() {
        super(RequestType.BASE_URL + "salaryagreementoperation.json", BaseTransactionOKMobileOutput.class.getName());
    }
}
