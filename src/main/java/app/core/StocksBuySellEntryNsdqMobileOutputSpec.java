package app.core;

import com.solrotro.pfm.output.investments.stock.nsdq.StocksBuySellEntryNsdqMobileOutput;

/**
 * The stock buy/sell page's entry service, answered with StocksBuySellEntryNsdqMobileOutput.
 */
public final class StocksBuySellEntryNsdqMobileOutputSpec extends ListItemFactory {
    public StocksBuySellEntryNsdqMobileOutputSpec() {
        super(RequestType.BASE_URL + "stocksbuysellentrynsdq.json", StocksBuySellEntryNsdqMobileOutput.class.getName());
    }
}
