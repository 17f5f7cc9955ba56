package app.core;

import com.solrotro.pfm.output.payments.tpc.TrafficFinePaymentEntryMobileOutput;

/**
 * The service request that answers with TrafficFinePaymentEntryMobileOutput (TrafficFinePaymentEntry).
 */
public final class TrafficFinePaymentEntryMobileOutputSpec2 extends ListItemFactory {
    public TrafficFinePaymentEntryMobileOutputSpec2() {
        super(RequestType.BASE_URL + "trafficfinepaymententry.json", TrafficFinePaymentEntryMobileOutput.class.getName());
    }
}
