package app.core;

import com.solrotro.pfm.output.payments.transportationcard.TransportationCardTopupEntryPaymentInfoMobileOutput;

/**
 * The service request that answers with TransportationCardTopupEntryPaymentInfoMobileOutput (TransportationCardTopupEntryPaymentInfo).
 */
public final class TransportationCardTopupEntryPaymentInfoRequest extends ListItemFactory {
    public TransportationCardTopupEntryPaymentInfoRequest() {
        super(RequestType.BASE_URL + "transportationcardtopupentrypaymentinfo.json", TransportationCardTopupEntryPaymentInfoMobileOutput.class.getName());
    }
}
