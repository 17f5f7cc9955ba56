package app.core;

import com.solrotro.android.bean.DummyOutput;

/**
 * Service that tells the bank the salary agreement's confirm or proposal page was left with back
 * (SalaryAgreementBackButtonOperationsMobileInput: the protocol's type, number and sequence):
 * RequestType.BASE_URL + "salaryagreementbackbutton.json"; the pages read nothing from its answer.
 */
public final class SalaryAgreementBackButtonService extends ListItemFactory {
    public SalaryAgreementBackButtonService() {
        super(RequestType.BASE_URL + "salaryagreementbackbutton.json", DummyOutput.class.getName());
    }
}
