package app.core;

import com.solrotro.pfm.output.payments.recordedbills.InvoiceFirmPaymentInstrumentsMobileOutput;

/**
 * Service request of the invoice firm payment instruments step, answered with InvoiceFirmPaymentInstrumentsMobileOutput.
 */
public final class PaymentInstrumentsOperation extends ListItemFactory {
    public PaymentInstrumentsOperation() {
        super(RequestType.BASE_URL + "invoicefirmpaymentinstruments.json", InvoiceFirmPaymentInstrumentsMobileOutput.class.getName());
    }
}
