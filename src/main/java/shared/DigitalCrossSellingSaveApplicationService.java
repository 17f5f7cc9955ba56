package shared;

import app.core.ListItemFactory;
import app.core.RequestType;

import com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.output.DigitalCrossSellingApplicationMobileOutput;

/**
 * Sends the products chosen on the offer page as a new application; answers the stepper of its first step.
 */
public final class DigitalCrossSellingSaveApplicationService extends ListItemFactory {
    public DigitalCrossSellingSaveApplicationService() {
        super(RequestType.BASE_URL + "applications/digitalcrossselling/offersaveapplication.json", DigitalCrossSellingApplicationMobileOutput.class.getName());
    }
}
