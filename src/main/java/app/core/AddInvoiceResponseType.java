package app.core;

import com.solrotro.pfm.output.moneytransfers.swift.SwiftRequestInvoiceMobileOutput;

/**
 * The service request that adds an invoice to the SWIFT request (SwiftRequestAddInvoiceOkMobileInput)
 * and answers with the request's invoices (SwiftRequestInvoiceMobileOutput).
 */
public final class AddInvoiceResponseType extends ListItemFactory {
    public AddInvoiceResponseType() {
        super(RequestType.BASE_URL + "swiftrequestaddinvoiceok.json", SwiftRequestInvoiceMobileOutput.class.getName());
    }
}
