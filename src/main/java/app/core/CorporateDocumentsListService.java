package app.core;

import com.solrotro.mobilebanking.corporate.documents.data.output.CorporateDocumentsListMobileOutput;

/**
 * Service of the firm's documents list (CorporateDocumentsListMobileInput: the date and status
 * chosen, route cs//corporate/profile/documents/list), answered with
 * CorporateDocumentsListMobileOutput.
 */
public final class CorporateDocumentsListService extends ListItemFactory {
    public CorporateDocumentsListService() {
        super(RequestType.BASE_URL + "corporatedocumentslist.json", CorporateDocumentsListMobileOutput.class.getName());
    }
}
