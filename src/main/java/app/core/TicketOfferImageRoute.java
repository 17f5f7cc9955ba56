/*
 * Binds RequestType.TICKET_OFFER_IMAGE to the fully qualified name of TicketOfferImageOutput via
 * ListItemFactory.
 */
package app.core;

import com.solrotro.pfm.output.branchoperations.TicketOfferImageOutput;

public final class TicketOfferImageRoute extends ListItemFactory {

    public TicketOfferImageRoute() {
        super(RequestType.TICKET_OFFER_IMAGE, TicketOfferImageOutput.class.getName());
    }
}
