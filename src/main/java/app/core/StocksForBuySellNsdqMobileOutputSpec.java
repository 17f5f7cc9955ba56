package app.core;

import com.solrotro.pfm.output.investments.stock.nsdq.StocksForBuySellNsdqMobileOutput;

/**
 * The service request that answers with StocksForBuySellNsdqMobileOutput (StocksForBuySellNsdq).
 */
public final class StocksForBuySellNsdqMobileOutputSpec extends ListItemFactory {
    public StocksForBuySellNsdqMobileOutputSpec() {
        super(RequestType.BASE_URL + "stocksforbuysellnsdq.json", StocksForBuySellNsdqMobileOutput.class.getName());
    }
}
