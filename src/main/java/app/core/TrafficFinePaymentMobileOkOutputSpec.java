package app.core;

import com.solrotro.pfm.output.payments.tpc.TrafficFinePaymentMobileOkOutput;

/**
 * Service used by the transaction ok pages (TransactionRegistry):
 * RequestType.TRAFFIC_FINE_PAYMENT_MOBILE_OK, answered with TrafficFinePaymentMobileOkOutput.
 */
public final class TrafficFinePaymentMobileOkOutputSpec extends ListItemFactory {
    public TrafficFinePaymentMobileOkOutputSpec() {
        super(RequestType.TRAFFIC_FINE_PAYMENT_MOBILE_OK, TrafficFinePaymentMobileOkOutput.class.getName());
    }
}
