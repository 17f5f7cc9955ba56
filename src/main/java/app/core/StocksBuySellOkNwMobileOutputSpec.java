package app.core;

import com.solrotro.pfm.output.investments.stock.nw.StocksBuySellOkNwMobileOutput;

/**
 * Service used by the transaction ok pages (TransactionRegistry): RequestType.STOCKS_BUY_SELL_OK_NW, answered with StocksBuySellOkNwMobileOutput.
 */
public final class StocksBuySellOkNwMobileOutputSpec extends ListItemFactory {
    public StocksBuySellOkNwMobileOutputSpec() {
        super(RequestType.STOCKS_BUY_SELL_OK_NW, StocksBuySellOkNwMobileOutput.class.getName());
    }
}
