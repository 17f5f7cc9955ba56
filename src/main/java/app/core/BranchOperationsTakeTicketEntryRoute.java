/*
 * Binds RequestType.BRANCH_OPERATIONS_TAKE_TICKET_ENTRY to the fully qualified name of
 * BranchOperationsTakeTicketEntryMobileOutput through the ListItemFactory constructor.
 */
package app.core;

import com.solrotro.pfm.output.branchoperations.BranchOperationsTakeTicketEntryMobileOutput;

public final class BranchOperationsTakeTicketEntryRoute extends ListItemFactory {

    public BranchOperationsTakeTicketEntryRoute() {
        super(RequestType.BRANCH_OPERATIONS_TAKE_TICKET_ENTRY, BranchOperationsTakeTicketEntryMobileOutput.class.getName());
    }
}
