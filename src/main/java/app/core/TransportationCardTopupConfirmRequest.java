package app.core;

import com.solrotro.pfm.output.payments.transportationcard.TransportationCardTopupConfirmMobileOutput;

/**
 * The service request that answers with TransportationCardTopupConfirmMobileOutput (TransportationCardTopupConfirm).
 */
public final class TransportationCardTopupConfirmRequest extends ListItemFactory {
    public TransportationCardTopupConfirmRequest() {
        super(RequestType.BASE_URL + "transportationcardtopupconfirm.json", TransportationCardTopupConfirmMobileOutput.class.getName());
    }
}
