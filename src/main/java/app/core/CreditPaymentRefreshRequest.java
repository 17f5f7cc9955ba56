package app.core;

import com.solrotro.pfm.output.creditsnw.CreditAccountsPaymentNwMobileBean;

/**
 * Refreshes a credit installment payment for another paying account, answered with CreditAccountsPaymentNwMobileBean.
 */
public final class CreditPaymentRefreshRequest extends ListItemFactory {
    public CreditPaymentRefreshRequest() {
        super(RequestType.BASE_URL + "creditaccountpaymentrefresh.json", CreditAccountsPaymentNwMobileBean.class.getName());
    }
}
