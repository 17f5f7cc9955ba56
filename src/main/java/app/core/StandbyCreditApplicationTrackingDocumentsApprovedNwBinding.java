package app.core;

import com.solrotro.pfm.output.creditapplicationnw.CreditUtilizationDocumentOperationNwMobileModelOutput;

/**
 * Service of a credit's approved documents page (route cs//appl/standbycreditapplicationtrackingnw/documentsapproved; StandbyCreditApplicationTrackingDocumentsApprovedNwMobileInput from the documents list, no input from the credit and overdraft pages, which show the credit whose detail is open): RequestType.BASE_URL + "standbycreditapplicationtrackingdocumentsapprovednw.json", answered with CreditUtilizationDocumentOperationNwMobileModelOutput.
 */
public final class StandbyCreditApplicationTrackingDocumentsApprovedNwBinding extends ListItemFactory {
    public StandbyCreditApplicationTrackingDocumentsApprovedNwBinding() {
        super(RequestType.BASE_URL + "standbycreditapplicationtrackingdocumentsapprovednw.json", CreditUtilizationDocumentOperationNwMobileModelOutput.class.getName());
    }
}
