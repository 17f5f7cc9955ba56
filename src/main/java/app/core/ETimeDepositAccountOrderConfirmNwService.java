package app.core;

import com.solrotro.pfm.output.accountsandproducts.etimedepositaccount.orders.ETimeDepositAccountOrderConfirmNwMobileOutput;

/**
 * Service request of the e time deposit account order confirm nw step, answered with ETimeDepositAccountOrderConfirmNwMobileOutput.
 */
public final class ETimeDepositAccountOrderConfirmNwService extends ListItemFactory {
    public ETimeDepositAccountOrderConfirmNwService() {
        super(RequestType.BASE_URL + "etimedepositaccountorderconfirmnw.json", ETimeDepositAccountOrderConfirmNwMobileOutput.class.getName());
    }
}
