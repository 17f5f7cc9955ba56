package app.core;

import com.solrotro.pfm.output.branchoperations.CustomerSegmentInfoMobileOutput;

/**
 * Service of the cs//public/branchoperationshub route: RequestType.CUSTOMER_SEGMENT_INFO_MOBILE,
 * answered with CustomerSegmentInfoMobileOutput.
 */
public final class BranchHubExtras extends ListItemFactory {
    public BranchHubExtras() {
        super(RequestType.CUSTOMER_SEGMENT_INFO_MOBILE, CustomerSegmentInfoMobileOutput.class.getName());
    }
}
