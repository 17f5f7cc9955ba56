package common;

import app.core.ListItemFactory;
import app.core.RequestType;

/**
 * Tells whether keeping the due date on a workday moves the time deposit's due date.
 */
public final class DueDateWorkdayService extends ListItemFactory {
    public DueDateWorkdayService() {
        super(RequestType.BASE_URL + "applications/digitalcrossselling/timedepositduedateworkday.json", com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.output.DigitalCrossSellingWorkdayDueDateOutput.class.getName());
    }
}
