package common;

import app.core.ListItemFactory;
import app.core.RequestType;

/**
 * Reloads the time deposit rates for the amount, currency and purpose entered on the digital cross-selling time deposit page.
 */
public final class RefreshRatesService extends ListItemFactory {
    public RefreshRatesService() {
        super(RequestType.BASE_URL + "applications/digitalcrossselling/timedepositrefreshrates.json", com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.output.DigitalCrossSellingTimeDepositRefreshOutput.class.getName());
    }
}
