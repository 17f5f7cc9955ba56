package core;

import app.core.ListItemFactory;
import app.core.RequestType;
import com.solrotro.pfm.output.marketinfo.MarketStockValuesMobileOutput;

/**
 * Stock values of the market page, answered with MarketStockValuesMobileOutput.
 */
public final class MarketStockValuesRequest extends ListItemFactory {
    public MarketStockValuesRequest() {
        super(RequestType.BASE_URL + "marketstockvalues.json", MarketStockValuesMobileOutput.class.getName());
    }
}
