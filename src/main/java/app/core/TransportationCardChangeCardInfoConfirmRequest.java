package app.core;

import com.solrotro.pfm.output.payments.transportationcard.TransportationCardChangeCardInfoConfirmMobileOutput;

/**
 * The service request that answers with TransportationCardChangeCardInfoConfirmMobileOutput (TransportationCardChangeCardInfoConfirm).
 */
public final class TransportationCardChangeCardInfoConfirmRequest extends ListItemFactory {
    public TransportationCardChangeCardInfoConfirmRequest() {
        super(RequestType.BASE_URL + "transportationcardchangecardinfoconfirm.json", TransportationCardChangeCardInfoConfirmMobileOutput.class.getName());
    }
}
