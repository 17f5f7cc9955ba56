package app.core;

import com.solrotro.pfm.output.payments.transportationcard.TransportationCardChangeStandingOrderConfirmMobileOutput;

/**
 * The service request that answers with TransportationCardChangeStandingOrderConfirmMobileOutput (TransportationCardChangeStandingOrderConfirm).
 */
public final class TransportationCardChangeStandingOrderConfirmRequest extends ListItemFactory {
    public TransportationCardChangeStandingOrderConfirmRequest() {
        super(RequestType.BASE_URL + "transportationcardchangestandingorderconfirm.json", TransportationCardChangeStandingOrderConfirmMobileOutput.class.getName());
    }
}
