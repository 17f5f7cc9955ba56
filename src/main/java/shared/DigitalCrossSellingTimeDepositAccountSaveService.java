package shared;

import app.core.ListItemFactory;
import app.core.RequestType;

import com.solrotro.android.bean.DummyOutput;

/**
 * Sends the time deposit account step of a digital cross-selling application: the accounts the
 * amount is collected from, the account name and the extension choice.
 */
public final class DigitalCrossSellingTimeDepositAccountSaveService extends ListItemFactory {
    public DigitalCrossSellingTimeDepositAccountSaveService() {
        super(RequestType.BASE_URL + "applications/digitalcrossselling/timedepositaccountsave.json", DummyOutput.class.getName());
    }
}
