package common;

import app.core.ListItemFactory;
import app.core.RequestType;
import com.solrotro.pfm.output.investments.currencytransactions.buysell.ratefreeze.ExchangeBuySellRateFreezeOkMobileOutput;

/**
 * Service request of the exchange buy sell rate freeze ok step, answered with ExchangeBuySellRateFreezeOkMobileOutput.
 */
public final class RateFreezeOkService extends ListItemFactory {
    public RateFreezeOkService() {
        super(RequestType.BASE_URL + "exchangebuysellratefreezeok.json", ExchangeBuySellRateFreezeOkMobileOutput.class.getName());
    }
}
