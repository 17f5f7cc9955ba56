package app.core;

import com.solrotro.pfm.output.payments.billpayment.PotentialBillPaymentStep2MobileOutput;

/**
 * The service request that answers with PotentialBillPaymentStep2MobileOutput (PotentialBillPaymentStep2).
 */
public final class PotentialBillInvoiceService extends ListItemFactory {
    public PotentialBillInvoiceService() {
        super(RequestType.BASE_URL + "potentialbillpaymentstep2.json", PotentialBillPaymentStep2MobileOutput.class.getName());
    }
}
