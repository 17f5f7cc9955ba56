package common;

import com.solrotro.pfm.output.investments.etimedepositaccount.change.ETimeDepositAccountChangeRatesMobileOutput;

import app.core.ListItemFactory;
import app.core.RequestType;

/**
 * Service request of the time deposit change page: the change page's rate tables again, for a typed amount or a product's other term, answered with ETimeDepositAccountChangeRatesMobileOutput.
 */
public final class RefreshRatesParser extends ListItemFactory {
    public RefreshRatesParser() {
        super(RequestType.BASE_URL + "etimedepositaccountchangerefreshrates.json", ETimeDepositAccountChangeRatesMobileOutput.class.getName());
    }
}
