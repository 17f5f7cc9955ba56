package common;

import app.core.ListItemFactory;
import app.core.RequestType;

/**
 * Saves the time deposit chosen on the digital cross-selling time deposit page into the application.
 */
public final class SaveTimeDepositService extends ListItemFactory {
    public SaveTimeDepositService() {
        super(RequestType.BASE_URL + "applications/digitalcrossselling/timedepositsavetimedeposit.json", com.solrotro.android.bean.DummyOutput.class.getName());
    }
}
