package app.core;

import com.solrotro.mobilebanking.kmh.data.model.output.CreditCompanyPartnershipDocumentUploadOkMobileOutput;

/**
 * Ends the partnership documents' upload: whether every required document is in, and the message the result page shows.
 */
public final class PartnershipDocumentUploadOkRequest extends ListItemFactory {
    public PartnershipDocumentUploadOkRequest() {
        super(RequestType.BASE_URL + "creditcompanypartnershipdocumentuploadok.json", CreditCompanyPartnershipDocumentUploadOkMobileOutput.class.getName());
    }
}
