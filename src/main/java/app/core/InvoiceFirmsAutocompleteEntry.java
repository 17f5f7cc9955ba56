package app.core;

import com.solrotro.pfm.output.payments.billpayment.InvoiceFirmsMobileContainerOutput;

/**
 * The bill firms whose names match a search (InvoiceFirmsAutocompleteMobileInput.searchQuery, at
 * least three letters), answered with InvoiceFirmsMobileContainerOutput.
 */
public final class InvoiceFirmsAutocompleteEntry extends ListItemFactory {
    public InvoiceFirmsAutocompleteEntry() {
        super(RequestType.BASE_URL + "invoicefirmsautocomplete.json", InvoiceFirmsMobileContainerOutput.class.getName());
    }
}
