package app.core;

import com.solrotro.pfm.output.investments.currencytransactions.buysell.ratefreeze.ExchangeBuySellRateFreezeEntryMobileOutput;

/**
 * Service request of the exchange buy sell rate freeze entry step, answered with ExchangeBuySellRateFreezeEntryMobileOutput.
 */
public final class RateFreezeEntryService extends ListItemFactory {
    public RateFreezeEntryService() {
        super(RequestType.BASE_URL + "exchangebuysellratefreezeentry.json", ExchangeBuySellRateFreezeEntryMobileOutput.class.getName());
    }
}
