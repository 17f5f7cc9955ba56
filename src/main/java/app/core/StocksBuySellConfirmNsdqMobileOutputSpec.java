package app.core;

import com.solrotro.pfm.output.investments.stock.nsdq.StocksBuySellConfirmNsdqMobileOutput;

/**
 * The stock buy/sell page's confirm service, answered with StocksBuySellConfirmNsdqMobileOutput.
 */
public final class StocksBuySellConfirmNsdqMobileOutputSpec extends ListItemFactory {
    public StocksBuySellConfirmNsdqMobileOutputSpec() {
        super(RequestType.BASE_URL + "stocksbuysellconfirmnsdq.json", StocksBuySellConfirmNsdqMobileOutput.class.getName());
    }
}
