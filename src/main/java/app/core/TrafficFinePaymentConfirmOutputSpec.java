package app.core;

import com.solrotro.pfm.output.payments.tpc.TrafficFinePaymentConfirmOutput;

/**
 * Service used by ServicePermissionRegistry: RequestType.TRAFFIC_FINE_PAYMENT_CONFIRM, answered
 * with TrafficFinePaymentConfirmOutput.
 */
public final class TrafficFinePaymentConfirmOutputSpec extends ListItemFactory {
    public TrafficFinePaymentConfirmOutputSpec() {
        super(RequestType.TRAFFIC_FINE_PAYMENT_CONFIRM, TrafficFinePaymentConfirmOutput.class.getName());
    }
}
