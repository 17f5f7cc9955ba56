package app.core;

import com.solrotro.pfm.output.investments.stockorder.nsdq.StocksOrdersCancelOrderConfirmNsdqMobileOutput;

/**
 * The service request that answers with StocksOrdersCancelOrderConfirmNsdqMobileOutput (StocksOrdersCancelOrderConfirmNsdq).
 */
public final class StocksOrdersCancelOrderConfirmNsdqMobileOutputSpec extends ListItemFactory {
    public StocksOrdersCancelOrderConfirmNsdqMobileOutputSpec() {
        super(RequestType.BASE_URL + "stocksorderscancelorderconfirmnsdq.json", StocksOrdersCancelOrderConfirmNsdqMobileOutput.class.getName());
    }
}
