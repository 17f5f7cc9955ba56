package app.core;

import com.solrotro.pfm.output.payments.tpc.TrafficFinePaymentMobileOkOutput;

/**
 * Service used by the transaction ok pages (TransactionRegistry):
 * RequestType.TRAFFIC_FINE_PAYMENT_MOBILE_OK2, answered with TrafficFinePaymentMobileOkOutput.
 */
public final class TrafficFinePaymentMobileOkOutputSpec2 extends ListItemFactory {
    public TrafficFinePaymentMobileOkOutputSpec2() {
        super(RequestType.TRAFFIC_FINE_PAYMENT_MOBILE_OK2, TrafficFinePaymentMobileOkOutput.class.getName());
    }
}
