package app.core;

import com.solrotro.pfm.output.payments.transportationcard.TransportationCardDeleteCardRecordConfirmMobileOutput;

/**
 * The service request that answers with TransportationCardDeleteCardRecordConfirmMobileOutput.
 */
public final class DeleteCardOutputType extends ListItemFactory {
    public DeleteCardOutputType() {
        super(RequestType.BASE_URL + "transportationcarddeletecardrecordconfirm.json", TransportationCardDeleteCardRecordConfirmMobileOutput.class.getName());
    }
}
