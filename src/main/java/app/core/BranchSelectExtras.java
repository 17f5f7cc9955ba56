package app.core;

import com.solrotro.pfm.output.moneytransfers.BranchListMobileModelOutput;

/**
 * Service of the cs//common/branchselection route: RequestType.BRANCH_LIST_MOBILE_MODEL, answered
 * with BranchListMobileModelOutput.
 */
public final class BranchSelectExtras extends ListItemFactory {
    public BranchSelectExtras() {
        super(RequestType.BRANCH_LIST_MOBILE_MODEL, BranchListMobileModelOutput.class.getName());
    }
}
