package core;

import app.core.ListItemFactory;
import app.core.RequestType;
import com.solrotro.pfm.output.marketinfo.MarketInfoMobileOutput;

/**
 * Market summary, answered with MarketInfoMobileOutput.
 */
public final class MarketInfoRequest extends ListItemFactory {
    public MarketInfoRequest() {
        super(RequestType.BASE_URL + "marketinfo.json", MarketInfoMobileOutput.class.getName());
    }
}
