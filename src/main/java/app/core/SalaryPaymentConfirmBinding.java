package app.core;

import com.solrotro.pfm.output.moneytransfers.salarypayment.SalaryPaymentConfirmMobileOutput;

/**
 * Salary payment, confirm step, answered with SalaryPaymentConfirmMobileOutput.
 */
public final class SalaryPaymentConfirmBinding extends ListItemFactory {
    public SalaryPaymentConfirmBinding() {
        super(RequestType.BASE_URL + "salarypaymentconfirm.json", SalaryPaymentConfirmMobileOutput.class.getName());
    }
}
