package app.core;

import com.solrotro.pfm.output.moneytransfers.salarypayment.SalaryPaymentOkMobileOutput;

/**
 * Service used by the transaction ok pages (TransactionRegistry): RequestType.SALARY_PAYMENT_OK2,
 * answered with SalaryPaymentOkMobileOutput.
 */
public final class SalaryPaymentOkBinding2 extends ListItemFactory {
    public SalaryPaymentOkBinding2() {
        super(RequestType.SALARY_PAYMENT_OK2, SalaryPaymentOkMobileOutput.class.getName());
    }
}
