package app.core;

import com.solrotro.pfm.output.investments.stockorder.nsdq.StockOrdersCorrectEntryNsdqMobileOutput;

/**
 * Service of the cs//invst/stockorders/edit/entrynsdq route: the waiting stock order's edit entry
 * (its seances, price limits and price steps), answered with StockOrdersCorrectEntryNsdqMobileOutput.
 */
public final class StockOrdersCorrectEntryNsdqBinding extends ListItemFactory {
    public StockOrdersCorrectEntryNsdqBinding() {
        super(RequestType.BASE_URL + "stockorderscorrectentrynsdq.json", StockOrdersCorrectEntryNsdqMobileOutput.class.getName());
    }
}
