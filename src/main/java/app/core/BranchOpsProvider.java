package app.core;

import com.solrotro.pfm.output.branchoperations.BranchOperationsListMobileOutput;

/**
 * Service of the cs//public/branchoperations route: RequestType.BRANCH_OPERATIONS_LIST_MOBILE,
 * answered with BranchOperationsListMobileOutput.
 */
public final class BranchOpsProvider extends ListItemFactory {
    public BranchOpsProvider() {
        super(RequestType.BRANCH_OPERATIONS_LIST_MOBILE, BranchOperationsListMobileOutput.class.getName());
    }
}
