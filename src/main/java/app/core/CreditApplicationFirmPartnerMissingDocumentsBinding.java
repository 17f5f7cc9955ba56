package app.core;

import com.solrotro.pfm.output.creditapplicationnw.CreditApplicationFirmPartnerMissingDocumentsResultContainerOutput;

/**
 * Missing documents of a firm's partners in a credit application, answered with CreditApplicationFirmPartnerMissingDocumentsResultContainerOutput.
 */
public final class CreditApplicationFirmPartnerMissingDocumentsBinding extends ListItemFactory {
    public CreditApplicationFirmPartnerMissingDocumentsBinding() {
        super(RequestType.BASE_URL + "creditapplicationfirmpartnermissingdocuments.json", CreditApplicationFirmPartnerMissingDocumentsResultContainerOutput.class.getName());
    }
}
