package app.core;

import com.solrotro.pfm.output.payments.tax.TaxPaymentTaxTypeSelectionOutput;

/**
 * The service request that answers with TaxPaymentTaxTypeSelectionOutput (TaxPaymentTaxTypeSelection).
 */
public final class TaxPaymentTaxTypeSelectionOutputSpec extends ListItemFactory {
    public TaxPaymentTaxTypeSelectionOutputSpec() {
        super(RequestType.BASE_URL + "taxpaymenttaxtypeselection.json", TaxPaymentTaxTypeSelectionOutput.class.getName());
    }
}
