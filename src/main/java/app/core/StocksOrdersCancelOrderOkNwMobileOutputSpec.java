package app.core;

import com.solrotro.pfm.output.investments.stockorder.nw.StocksOrdersCancelOrderOkNwMobileOutput;

/**
 * Service used by the transaction ok pages (TransactionRegistry):
 * RequestType.STOCKS_ORDERS_CANCEL_ORDER_OK_NW, answered with
 * StocksOrdersCancelOrderOkNwMobileOutput.
 */
public final class StocksOrdersCancelOrderOkNwMobileOutputSpec extends ListItemFactory {
    public StocksOrdersCancelOrderOkNwMobileOutputSpec() {
        super(RequestType.STOCKS_ORDERS_CANCEL_ORDER_OK_NW, StocksOrdersCancelOrderOkNwMobileOutput.class.getName());
    }
}
