package app.core;

import com.solrotro.pfm.output.accountsandproducts.AccountStatementMobileOutput;

/**
 * Service request of the account statement step, answered with AccountStatementMobileOutput.
 */
public final class ServiceRequestCallback extends ListItemFactory {
    public ServiceRequestCallback() {
        super(RequestType.BASE_URL + "accountstatement.json", AccountStatementMobileOutput.class.getName());
    }
}
