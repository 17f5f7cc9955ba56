package app.core;

import com.solrotro.pfm.output.branchoperations.BranchOperationsTakeTicketOutput;

/**
 * Service of the routes cs//public//taketicket, cs//public//displayticket:
 * RequestType.BRANCH_OPERATIONS_TAKE_TICKET, answered with BranchOperationsTakeTicketOutput.
 */
public final class DisplayTicketExtras extends ListItemFactory {
    public DisplayTicketExtras() {
        super(RequestType.BRANCH_OPERATIONS_TAKE_TICKET, BranchOperationsTakeTicketOutput.class.getName());
    }
}
