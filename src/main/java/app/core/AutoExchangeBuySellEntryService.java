package app.core;

import com.solrotro.output.investments.autoexchange.AutoExchangeBuySellEntryOutput;

/**
 * Service request of the auto exchange buy sell entry step, answered with AutoExchangeBuySellEntryOutput.
 */
public final class AutoExchangeBuySellEntryService extends ListItemFactory {
    public AutoExchangeBuySellEntryService() {
        super(RequestType.BASE_URL + "autoexchangebuysellentry.json", AutoExchangeBuySellEntryOutput.class.getName());
    }
}
