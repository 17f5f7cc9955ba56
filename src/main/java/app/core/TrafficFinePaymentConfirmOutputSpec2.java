package app.core;

import com.solrotro.pfm.output.payments.tpc.TrafficFinePaymentConfirmOutput;

/**
 * Service used by ServicePermissionRegistry: RequestType.TRAFFIC_FINE_PAYMENT_CONFIRM2, answered
 * with TrafficFinePaymentConfirmOutput.
 */
public final class TrafficFinePaymentConfirmOutputSpec2 extends ListItemFactory {
    public TrafficFinePaymentConfirmOutputSpec2() {
        super(RequestType.TRAFFIC_FINE_PAYMENT_CONFIRM2, TrafficFinePaymentConfirmOutput.class.getName());
    }
}
