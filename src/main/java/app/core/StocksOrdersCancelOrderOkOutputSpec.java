package app.core;

import com.solrotro.pfm.output.investments.stockorder.StocksOrdersCancelOrderOkMobileOutput;

/**
 * Service used by the transaction ok pages (TransactionRegistry):
 * RequestType.STOCKS_ORDERS_CANCEL_ORDER_OK, answered with StocksOrdersCancelOrderOkMobileOutput.
 */
public final class StocksOrdersCancelOrderOkOutputSpec extends ListItemFactory {
    public StocksOrdersCancelOrderOkOutputSpec() {
        super(RequestType.STOCKS_ORDERS_CANCEL_ORDER_OK, StocksOrdersCancelOrderOkMobileOutput.class.getName());
    }
}
