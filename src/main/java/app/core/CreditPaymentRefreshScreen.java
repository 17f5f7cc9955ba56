package app.core;

import com.solrotro.pfm.output.credits.CreditAccountsPaymentMobileBean;

/**
 * The credit installment payment page's refresh after another paying account is picked
 * (CreditAccountPaymentRefreshInput), answered with the page's CreditAccountsPaymentMobileBean.
 */
public final class CreditPaymentRefreshScreen extends ListItemFactory {
    public CreditPaymentRefreshScreen() {
        super(RequestType.BASE_URL + "creditaccountpaymentrefresh.json", CreditAccountsPaymentMobileBean.class.getName());
    }
}
