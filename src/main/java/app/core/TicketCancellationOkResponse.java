package app.core;

import com.solrotro.mobilebanking.accountsandproducts.insurance.data.model.ticketcancellation.TicketCancellationInsuranceOkMobileOutput;

/**
 * Service request of the ticket cancellation insurance's ok step, answered with
 * TicketCancellationInsuranceOkMobileOutput.
 */
public final class TicketCancellationOkResponse extends ListItemFactory {
    public TicketCancellationOkResponse() {
        super(RequestType.BASE_URL + "ticketcancellationinsuranceok.json", TicketCancellationInsuranceOkMobileOutput.class.getName());
    }
}
