package app.core;

import com.solrotro.pfm.output.moneytransfers.salarypayment.SalaryPaymentConfirmMobileOutput;

/**
 * Salary payment confirm with the commission account picked on the commission page: RequestType.BASE_URL + "salarypaymentcommissionconfirm.json", answered with SalaryPaymentConfirmMobileOutput.
 */
public final class SalaryPaymentConfirmBinding2 extends ListItemFactory {
    public SalaryPaymentConfirmBinding2() {
        super(RequestType.BASE_URL + "salarypaymentcommissionconfirm.json", SalaryPaymentConfirmMobileOutput.class.getName());
    }
}
