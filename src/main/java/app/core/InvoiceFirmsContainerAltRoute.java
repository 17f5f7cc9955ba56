/*
 * Binds RequestType.INVOICE_FIRMS_CONTAINER_ALT to InvoiceFirmsMobileContainerOutput, the same
 * output class InvoiceFirmsContainerRoute uses.
 */
package app.core;

import com.solrotro.pfm.output.payments.billpayment.InvoiceFirmsMobileContainerOutput;

public final class InvoiceFirmsContainerAltRoute extends ListItemFactory {

    public InvoiceFirmsContainerAltRoute() {
        super(RequestType.INVOICE_FIRMS_CONTAINER_ALT, InvoiceFirmsMobileContainerOutput.class.getName());
    }
}
