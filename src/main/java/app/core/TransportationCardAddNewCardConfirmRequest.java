package app.core;

import com.solrotro.pfm.output.payments.transportationcard.TransportationCardAddNewCardConfirmMobileOutput;

/**
 * The service request that answers with TransportationCardAddNewCardConfirmMobileOutput (TransportationCardAddNewCardConfirm).
 */
public final class TransportationCardAddNewCardConfirmRequest extends ListItemFactory {
    public TransportationCardAddNewCardConfirmRequest() {
        super(RequestType.BASE_URL + "transportationcardaddnewcardconfirm.json", TransportationCardAddNewCardConfirmMobileOutput.class.getName());
    }
}
