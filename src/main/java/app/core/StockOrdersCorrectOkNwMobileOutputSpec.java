package app.core;

import com.solrotro.pfm.output.investments.stockorder.nw.StockOrdersCorrectOkNwMobileOutput;

/**
 * Service used by the transaction ok pages (TransactionRegistry):
 * RequestType.STOCK_ORDERS_CORRECT_OK_NW, answered with StockOrdersCorrectOkNwMobileOutput.
 */
public final class StockOrdersCorrectOkNwMobileOutputSpec extends ListItemFactory {
    public StockOrdersCorrectOkNwMobileOutputSpec() {
        super(RequestType.STOCK_ORDERS_CORRECT_OK_NW, StockOrdersCorrectOkNwMobileOutput.class.getName());
    }
}
