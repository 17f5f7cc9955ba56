/*
 * Pairs the CREDIT_ACCOUNTS_PAYMENT_MOBILE request type with the CreditAccountsPaymentMobileBean
 * class name through ListItemFactory's constructor.
 */
package app.core;

import com.solrotro.pfm.output.credits.CreditAccountsPaymentMobileBean;

public class CreditAccountsPaymentMobileDescriptor extends ListItemFactory{
    public CreditAccountsPaymentMobileDescriptor() {
        super(RequestType.CREDIT_ACCOUNTS_PAYMENT_MOBILE, CreditAccountsPaymentMobileBean.class.getName());
    }
}
