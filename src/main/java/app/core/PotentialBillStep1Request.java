package app.core;

import com.solrotro.pfm.output.payments.billpayment.PotentialBillPaymentStep1MobileOutput;

/**
 * The service request that answers with PotentialBillPaymentStep1MobileOutput (PotentialBillPaymentStep1).
 */
public final class PotentialBillStep1Request extends ListItemFactory {
    public PotentialBillStep1Request() {
        super(RequestType.BASE_URL + "potentialbillpaymentstep1.json", PotentialBillPaymentStep1MobileOutput.class.getName());
    }
}
