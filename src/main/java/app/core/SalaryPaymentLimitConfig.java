/*
 * Binds the SALARY_PAYMENT_OK request type to its mobile output class by name and overrides the
 * connect and read timeouts with 10000 and 95000.
 */
package app.core;

import com.solrotro.pfm.output.moneytransfers.salarypayment.SalaryPaymentOkMobileOutput;

public final class SalaryPaymentLimitConfig extends ListItemFactory {

    public SalaryPaymentLimitConfig() {
        super(RequestType.SALARY_PAYMENT_OK, SalaryPaymentOkMobileOutput.class.getName());
    }

    @Override
    protected final int getConnectTimeout() {
        return 10000;
    }

    @Override
    protected final int getReadTimeout() {
        return 95000;
    }

}
