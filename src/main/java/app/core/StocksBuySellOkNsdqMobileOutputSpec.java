package app.core;

import com.solrotro.pfm.output.investments.stock.nsdq.StocksBuySellOkNsdqMobileOutput;

/**
 * Service used by the transaction ok pages (TransactionRegistry):
 * RequestType.STOCKS_BUY_SELL_OK_NSDQ, answered with StocksBuySellOkNsdqMobileOutput.
 */
public final class StocksBuySellOkNsdqMobileOutputSpec extends ListItemFactory {
    public StocksBuySellOkNsdqMobileOutputSpec() {
        super(RequestType.STOCKS_BUY_SELL_OK_NSDQ, StocksBuySellOkNsdqMobileOutput.class.getName());
    }
}
