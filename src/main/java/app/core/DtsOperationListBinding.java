package app.core;

import com.solrotro.pfm.output.corporate.cashmanagement.dts.DTSOperationListModelMobileOutput;

/**
 * DTS operation list, answered with DTSOperationListModelMobileOutput.
 */
public final class DtsOperationListBinding extends ListItemFactory {
    public DtsOperationListBinding() {
        super(RequestType.BASE_URL + "dtsoperationlist.json", DTSOperationListModelMobileOutput.class.getName());
    }
}
