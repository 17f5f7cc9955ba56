package app.core;

import com.solrotro.pfm.output.payments.transportationcard.TransportationCardChangeStandingOrderConfirmMobileOutput;

/**
 * The confirm step of a recorded transportation card's new standing order
 * (TransportationCardSetupStandingOrderEntryActivity), answered with the standing order's confirm
 * output.
 */
public final class TransportationCardSetupStandingOrderConfirmRequest extends ListItemFactory {
    public TransportationCardSetupStandingOrderConfirmRequest() {
        super(RequestType.BASE_URL + "transportationcardsetupstandingorderconfirm.json", TransportationCardChangeStandingOrderConfirmMobileOutput.class.getName());
    }
}
