package app.core;

import com.solrotro.pfm.output.investments.stock.StocksBuySellOkMobileOutput;

/**
 * Service used by the transaction ok pages (TransactionRegistry): RequestType.STOCKS_BUY_SELL_OK, answered with StocksBuySellOkMobileOutput.
 */
public final class StockBuySellOkOutputSpec extends ListItemFactory {
    public StockBuySellOkOutputSpec() {
        super(RequestType.STOCKS_BUY_SELL_OK, StocksBuySellOkMobileOutput.class.getName());
    }
}
