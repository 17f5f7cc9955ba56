package common;

import app.core.ListItemFactory;
import app.core.RequestType;

/**
 * Calculates the rate detail of the time deposit rate cell chosen on the digital cross-selling time deposit page.
 */
public final class CalculateRateService extends ListItemFactory {
    public CalculateRateService() {
        super(RequestType.BASE_URL + "applications/digitalcrossselling/timedepositcalculaterate.json", com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.output.DigitalCrossSellingTimeDepositCalculateRateOutput.class.getName());
    }
}
