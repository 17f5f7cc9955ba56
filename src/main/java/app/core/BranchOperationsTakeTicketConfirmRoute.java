/*
 * Binds RequestType.BRANCH_OPERATIONS_TAKE_TICKET_CONFIRM to the fully qualified name of
 * BranchOperationsTakeTicketConfirmMobileOutput through the ListItemFactory constructor.
 */
package app.core;

import com.solrotro.pfm.output.branchoperations.BranchOperationsTakeTicketConfirmMobileOutput;

public final class BranchOperationsTakeTicketConfirmRoute extends ListItemFactory {

    public BranchOperationsTakeTicketConfirmRoute() {
        super(RequestType.BRANCH_OPERATIONS_TAKE_TICKET_CONFIRM, BranchOperationsTakeTicketConfirmMobileOutput.class.getName());
    }
}
