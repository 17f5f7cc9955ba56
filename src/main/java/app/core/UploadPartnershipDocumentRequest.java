package app.core;

import com.solrotro.pfm.output.creditapplicationnw.CreditApplicationFirmPartnerMissingDocumentsResultContainerOutput;

/**
 * Uploads a partnership document (CreditCompanyPartnershipDocumentMobileInput: the documents with the picked file attached); answered with the documents as the bank now holds them.
 */
public final class UploadPartnershipDocumentRequest extends ListItemFactory {
    public UploadPartnershipDocumentRequest() {
        super(RequestType.BASE_URL + "creditcompanypartnershipdocumentupload.json", CreditApplicationFirmPartnerMissingDocumentsResultContainerOutput.class.getName());
    }
}
