package app.core;

import com.solrotro.pfm.output.moneytransfers.salarypayment.SalaryPaymentConfirmMobileOutput;

/**
 * New salary payment recipient record, confirm step, answered with SalaryPaymentConfirmMobileOutput.
 */
public final class SalaryNewRecordConfirmBinding extends ListItemFactory {
    public SalaryNewRecordConfirmBinding() {
        super(RequestType.BASE_URL + "salarynewrecordconfirm.json", SalaryPaymentConfirmMobileOutput.class.getName());
    }
}
