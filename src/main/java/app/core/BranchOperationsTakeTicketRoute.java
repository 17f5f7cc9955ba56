/*
 * Binds RequestType.BRANCH_OPERATIONS_TAKE_TICKET to the fully qualified name of
 * BranchOperationsTakeTicketOutput through the ListItemFactory constructor.
 */
package app.core;

import com.solrotro.pfm.output.branchoperations.BranchOperationsTakeTicketOutput;

public final class BranchOperationsTakeTicketRoute extends ListItemFactory {

    public BranchOperationsTakeTicketRoute() {
        super(RequestType.BRANCH_OPERATIONS_TAKE_TICKET, BranchOperationsTakeTicketOutput.class.getName());
    }
}
