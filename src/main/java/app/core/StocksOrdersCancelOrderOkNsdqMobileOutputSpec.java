package app.core;

import com.solrotro.pfm.output.investments.stockorder.nsdq.StocksOrdersCancelOrderOkNsdqMobileOutput;

/**
 * Service used by the transaction ok pages (TransactionRegistry):
 * RequestType.STOCKS_ORDERS_CANCEL_ORDER_OK_NSDQ, answered with
 * StocksOrdersCancelOrderOkNsdqMobileOutput.
 */
public final class StocksOrdersCancelOrderOkNsdqMobileOutputSpec extends ListItemFactory {
    public StocksOrdersCancelOrderOkNsdqMobileOutputSpec() {
        super(RequestType.STOCKS_ORDERS_CANCEL_ORDER_OK_NSDQ, StocksOrdersCancelOrderOkNsdqMobileOutput.class.getName());
    }
}
