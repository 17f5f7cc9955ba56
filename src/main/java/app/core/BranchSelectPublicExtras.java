package app.core;

import com.solrotro.pfm.output.moneytransfers.BranchListContainerMobileOutput;

/**
 * Service of the cs//common/branchselectionpublic route: RequestType.BRANCH_LIST_CONTAINER_MOBILE,
 * answered with BranchListContainerMobileOutput.
 */
public final class BranchSelectPublicExtras extends ListItemFactory {
    public BranchSelectPublicExtras() {
        super(RequestType.BRANCH_LIST_CONTAINER_MOBILE, BranchListContainerMobileOutput.class.getName());
    }
}
