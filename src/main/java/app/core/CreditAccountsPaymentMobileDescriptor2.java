package app.core;

import com.solrotro.pfm.output.credits.CreditAccountsPaymentOkOutput;

/**
 * Service used by ServicePermissionRegistry: RequestType.CREDIT_ACCOUNTS_PAYMENT2, answered with
 * CreditAccountsPaymentOkOutput.
 */
public final class CreditAccountsPaymentMobileDescriptor2 extends ListItemFactory {
    public CreditAccountsPaymentMobileDescriptor2() {
        super(RequestType.CREDIT_ACCOUNTS_PAYMENT2, CreditAccountsPaymentOkOutput.class.getName());
    }
}
