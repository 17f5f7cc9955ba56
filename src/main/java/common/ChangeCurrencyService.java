package common;

import app.core.ListItemFactory;
import app.core.RequestType;

/**
 * Tells whether the customer has an account in the currency chosen on the digital cross-selling time deposit page, and its balance.
 */
public final class ChangeCurrencyService extends ListItemFactory {
    public ChangeCurrencyService() {
        super(RequestType.BASE_URL + "applications/digitalcrossselling/timedepositchangecurrency.json", com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.output.DigitalCrossSellingTimeDepositChangeCurrencyOutput.class.getName());
    }
}
