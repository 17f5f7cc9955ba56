package app.core;

import com.solrotro.pfm.output.marketinfo.MarketInfoMobileGraphOutput;

/**
 * Graph image of a market instrument, answered with MarketInfoMobileGraphOutput.
 */
public final class MarketGraphService extends ListItemFactory {
    public MarketGraphService() {
        super(RequestType.BASE_URL + "marketinfograph.json", MarketInfoMobileGraphOutput.class.getName());
    }
}
