package app.core;

import com.solrotro.pfm.output.creditsnw.CreditAccountsPaymentNwMobileBean;

/**
 * The installment payment entry of a credit (the credit detail page's pay action):
 * RequestType.BASE_URL + "creditaccountpaymententrynw.json", answered with
 * CreditAccountsPaymentNwMobileBean.
 */
public final class CreditAccountBinding extends ListItemFactory {
    public CreditAccountBinding() {
        super(RequestType.BASE_URL + "creditaccountpaymententrynw.json", CreditAccountsPaymentNwMobileBean.class.getName());
    }
}
