package shared;

import app.core.ListItemFactory;
import app.core.RequestType;

import com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.output.DigitalCrossSellingTimeDepositAccountSelectionMobileOutput;

/**
 * Sends the account chosen to fund the time deposit account step; answers the accounts its
 * extension may use.
 */
public final class DigitalCrossSellingTimeDepositSelectAccountService extends ListItemFactory {
    public DigitalCrossSellingTimeDepositSelectAccountService() {
        super(RequestType.BASE_URL + "applications/digitalcrossselling/timedepositselectaccount.json", DigitalCrossSellingTimeDepositAccountSelectionMobileOutput.class.getName());
    }
}
