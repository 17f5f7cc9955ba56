package app.core;

import com.solrotro.pfm.output.branchoperations.BranchOperationsListMobileOutput;

/**
 * Service of the cs//public/branchoperations route when no user is logged in:
 * RequestType.PUBLIC_BRANCH_OPERATIONS_LIST_MOBILE, answered with
 * BranchOperationsListMobileOutput.
 */
public final class BranchOpsMasterProvider extends ListItemFactory {
    public BranchOpsMasterProvider() {
        super(RequestType.PUBLIC_BRANCH_OPERATIONS_LIST_MOBILE, BranchOperationsListMobileOutput.class.getName());
    }
}
