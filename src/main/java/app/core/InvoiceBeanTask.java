package app.core;

import com.solrotro.pfm.output.moneytransfers.swift.SwiftRequestInvoiceMobileOutput;

/**
 * The service request that deletes an invoice of the SWIFT request (SwiftRequestInvoiceDeleteMobileInput)
 * and answers with the invoices left (SwiftRequestInvoiceMobileOutput).
 */
public final class InvoiceBeanTask extends ListItemFactory {
    public InvoiceBeanTask() {
        super(RequestType.BASE_URL + "swiftrequestinvoicedelete.json", SwiftRequestInvoiceMobileOutput.class.getName());
    }
}
