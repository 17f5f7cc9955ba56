/*
 * Binds RequestType.INVOICE_FIRM_TYPES_CONTAINER to the fully qualified name of
 * InvoiceFirmTypesMobileContainerOutput through the ListItemFactory constructor.
 */
package app.core;

import com.solrotro.pfm.output.payments.billpayment.InvoiceFirmTypesMobileContainerOutput;

public final class InvoiceFirmTypesContainerRoute extends ListItemFactory {

    public InvoiceFirmTypesContainerRoute() {
        super(RequestType.INVOICE_FIRM_TYPES_CONTAINER, InvoiceFirmTypesMobileContainerOutput.class.getName());
    }
}
