package app.core;

import com.solrotro.pfm.output.investments.currencytransactions.buysell.ratefreeze.ExchangeBuySellRateFreezeRateQueryMobileOutput;

/**
 * Service request of the exchange buy sell rate freeze rate query step, answered with ExchangeBuySellRateFreezeRateQueryMobileOutput.
 */
public final class RateFreezeRateQueryService extends ListItemFactory {
    public RateFreezeRateQueryService() {
        super(RequestType.BASE_URL + "exchangebuysellratefreezeratequery.json", ExchangeBuySellRateFreezeRateQueryMobileOutput.class.getName());
    }
}
