package app.core;

import com.solrotro.pfm.output.moneytransfers.salarypayment.SalaryPaymentEntryMobileOutput;

/**
 * Salary payment, entry step (route cs//corporate/mntr/salarypayment/entry), answered with
 * SalaryPaymentEntryMobileOutput, which SalaryPaymentActivity casts.
 */
public final class SalaryPaymentEntryBinding extends ListItemFactory {
    public SalaryPaymentEntryBinding() {
        super(RequestType.BASE_URL + "salarypaymententry.json", SalaryPaymentEntryMobileOutput.class.getName());
    }
}
