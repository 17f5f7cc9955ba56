package app.core;

import com.solrotro.pfm.output.investments.currencytransactions.buysell.ratefreeze.ExchangeBuySellRateFreezeConfirmMobileOutput;

/**
 * Service request of the exchange buy sell rate freeze confirm step, answered with ExchangeBuySellRateFreezeConfirmMobileOutput.
 */
public final class RateFreezeConfirmService extends ListItemFactory {
    public RateFreezeConfirmService() {
        super(RequestType.BASE_URL + "exchangebuysellratefreezeconfirm.json", ExchangeBuySellRateFreezeConfirmMobileOutput.class.getName());
    }
}
