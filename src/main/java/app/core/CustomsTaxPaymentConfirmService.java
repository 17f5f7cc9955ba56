package app.core;

import com.solrotro.pfm.output.payments.customstaxpayment.CustomsTaxPaymentConfirmOutput;

/**
 * Service request of the customs tax payment confirm step, answered with CustomsTaxPaymentConfirmOutput.
 */
public final class CustomsTaxPaymentConfirmService extends ListItemFactory {
    public CustomsTaxPaymentConfirmService() {
        super(RequestType.BASE_URL + "customstaxpaymentconfirm.json", CustomsTaxPaymentConfirmOutput.class.getName());
    }
}
