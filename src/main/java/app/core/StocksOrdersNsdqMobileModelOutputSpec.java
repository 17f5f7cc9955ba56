package app.core;

import com.solrotro.pfm.output.investments.stockorder.nsdq.StocksOrdersNsdqMobileModelOutput;

/**
 * Service of the stock orders list (nsdq): RequestType.BASE_URL + "stocksordersnsdq.json", answered with StocksOrdersNsdqMobileModelOutput.
 */
public final class StocksOrdersNsdqMobileModelOutputSpec extends ListItemFactory {
    public StocksOrdersNsdqMobileModelOutputSpec() {
        super(RequestType.BASE_URL + "stocksordersnsdq.json", StocksOrdersNsdqMobileModelOutput.class.getName());
    }
}
