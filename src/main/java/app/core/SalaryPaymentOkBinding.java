package app.core;

import com.solrotro.pfm.output.moneytransfers.salarypayment.SalaryPaymentOkMobileOutput;

/**
 * Service used by the transaction ok pages (TransactionRegistry): RequestType.SALARY_PAYMENT_OK,
 * answered with SalaryPaymentOkMobileOutput.
 */
public final class SalaryPaymentOkBinding extends ListItemFactory {
    public SalaryPaymentOkBinding() {
        super(RequestType.SALARY_PAYMENT_OK, SalaryPaymentOkMobileOutput.class.getName());
    }
}
