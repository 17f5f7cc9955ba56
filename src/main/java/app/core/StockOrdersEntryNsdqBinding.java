package app.core;

import com.solrotro.pfm.output.investments.stockorder.nsdq.StockOrdersEntryNsdqMobileOutput;

/**
 * Service of the cs//invst/stockorders/entrynsdq route: the customer's investment accounts whose
 * stock orders the page lists, answered with StockOrdersEntryNsdqMobileOutput.
 */
public final class StockOrdersEntryNsdqBinding extends ListItemFactory {
    public StockOrdersEntryNsdqBinding() {
        super(RequestType.BASE_URL + "stockordersentrynsdq.json", StockOrdersEntryNsdqMobileOutput.class.getName());
    }
}
