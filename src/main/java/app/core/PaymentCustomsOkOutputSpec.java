package app.core;

import com.solrotro.pfm.output.payments.customstaxpayment.CustomsTaxPaymentOkOutput;

/**
 * Customs tax payment ok page: RequestType.PAYMENT_CUSTOMS_OK, answered with
 * CustomsTaxPaymentOkOutput.
 */
public final class PaymentCustomsOkOutputSpec extends ListItemFactory {
    public PaymentCustomsOkOutputSpec() {
        super(RequestType.PAYMENT_CUSTOMS_OK, CustomsTaxPaymentOkOutput.class.getName());
    }
}
