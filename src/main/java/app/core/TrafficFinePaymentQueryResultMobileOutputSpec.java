package app.core;

import com.solrotro.pfm.output.payments.tpc.TrafficFinePaymentQueryResultMobileOutput;

/**
 * Service used by ServicePermissionRegistry: RequestType.TRAFFIC_FINE_PAYMENT_QUERY_RESULT,
 * answered with TrafficFinePaymentQueryResultMobileOutput.
 */
public final class TrafficFinePaymentQueryResultMobileOutputSpec extends ListItemFactory {
    public TrafficFinePaymentQueryResultMobileOutputSpec() {
        super(RequestType.TRAFFIC_FINE_PAYMENT_QUERY_RESULT, TrafficFinePaymentQueryResultMobileOutput.class.getName());
    }
}
