package core;

import app.core.ListItemFactory;
import app.core.RequestType;
import com.solrotro.pfm.output.accountsandproducts.GarantiBranchesListMobileModelOutput;

/**
 * Branches of the chosen city and district, answered with GarantiBranchesListMobileModelOutput.
 */
public final class BranchListService extends ListItemFactory {
    public BranchListService() {
        super(RequestType.BASE_URL + "currentaccountopenbranchlist.json", GarantiBranchesListMobileModelOutput.class.getName());
    }
}
