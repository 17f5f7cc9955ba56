package app.core;

import com.solrotro.pfm.output.moneytransfers.swift.SwiftRequestInvoiceMobileOutput;

/**
 * The service request that answers with SwiftRequestInvoiceMobileOutput (SwiftRequestInvoice).
 */
public final class InvoiceOkResponseType extends ListItemFactory {
    public InvoiceOkResponseType() {
        super(RequestType.BASE_URL + "swiftrequestinvoice.json", SwiftRequestInvoiceMobileOutput.class.getName());
    }
}
