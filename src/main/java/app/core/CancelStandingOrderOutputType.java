package app.core;

import com.solrotro.pfm.output.payments.transportationcard.TransportationCardCancelStandingOrderConfirmMobileOutput;

/**
 * The service request that answers with TransportationCardCancelStandingOrderConfirmMobileOutput.
 */
public final class CancelStandingOrderOutputType extends ListItemFactory {
    public CancelStandingOrderOutputType() {
        super(RequestType.BASE_URL + "transportationcardcancelstandingorderconfirm.json", TransportationCardCancelStandingOrderConfirmMobileOutput.class.getName());
    }
}
