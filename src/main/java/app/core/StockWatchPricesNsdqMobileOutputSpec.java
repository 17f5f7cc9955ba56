package app.core;

import com.solrotro.pfm.output.investments.stock.nsdq.StockWatchPricesNsdqMobileOutput;

/**
 * The chosen stock's prices, sessions and order types, answered with StockWatchPricesNsdqMobileOutput.
 */
public final class StockWatchPricesNsdqMobileOutputSpec extends ListItemFactory {
    public StockWatchPricesNsdqMobileOutputSpec() {
        super(RequestType.BASE_URL + "stockwatchpricesnsdq.json", StockWatchPricesNsdqMobileOutput.class.getName());
    }
}
