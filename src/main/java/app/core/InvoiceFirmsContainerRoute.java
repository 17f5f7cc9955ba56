/*
 * Binds RequestType.INVOICE_FIRMS_CONTAINER to the fully qualified name of
 * InvoiceFirmsMobileContainerOutput through ListItemFactory.
 */
package app.core;

import com.solrotro.pfm.output.payments.billpayment.InvoiceFirmsMobileContainerOutput;

public final class InvoiceFirmsContainerRoute extends ListItemFactory {

    public InvoiceFirmsContainerRoute() {
        super(RequestType.INVOICE_FIRMS_CONTAINER, InvoiceFirmsMobileContainerOutput.class.getName());
    }
}
