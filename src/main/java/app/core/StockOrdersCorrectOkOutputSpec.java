package app.core;

import com.solrotro.pfm.output.investments.stockorder.StockOrdersCorrectOkMobileOutput;

/**
 * Service used by the transaction ok pages (TransactionRegistry):
 * RequestType.STOCK_ORDERS_CORRECT_OK, answered with StockOrdersCorrectOkMobileOutput.
 */
public final class StockOrdersCorrectOkOutputSpec extends ListItemFactory {
    public StockOrdersCorrectOkOutputSpec() {
        super(RequestType.STOCK_ORDERS_CORRECT_OK, StockOrdersCorrectOkMobileOutput.class.getName());
    }
}
