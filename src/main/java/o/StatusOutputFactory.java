package o;

import app.core.ListItemFactory;
import app.core.RequestType;

import com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.output.DigitalCrossSellingApplicationStatusOutput;

/**
 * Loads the status of each product of the digital cross-selling application (the status page
 * polls it).
 */
public final class StatusOutputFactory extends ListItemFactory {
    public StatusOutputFactory() {
        super(RequestType.BASE_URL + "applications/digitalcrossselling/applicationstatus.json",
                DigitalCrossSellingApplicationStatusOutput.class.getName());
    }
}
