package app.core;

import com.solrotro.pfm.output.investments.stockorder.nsdq.StockOrdersCorrectOkNsdqMobileOutput;

/**
 * Service used by the transaction ok pages (TransactionRegistry):
 * RequestType.STOCK_ORDERS_CORRECT_OK_NSDQ, answered with StockOrdersCorrectOkNsdqMobileOutput.
 */
public final class StockOrdersCorrectOkNsdqMobileOutputSpec extends ListItemFactory {
    public StockOrdersCorrectOkNsdqMobileOutputSpec() {
        super(RequestType.STOCK_ORDERS_CORRECT_OK_NSDQ, StockOrdersCorrectOkNsdqMobileOutput.class.getName());
    }
}
