package app.core;

import com.solrotro.android.common.pageinitializationparameters.BaseWebActivityPageParameters;

/**
 * Service of the web page where documents are read and approved one after another (route cs//appl/profile/documents/digitalconfirm, DigitalConfirmShowDocumentActivity): the page's start URL: RequestType.BASE_URL + "documentsdigitalconfirm.json", answered with BaseWebActivityPageParameters.
 */
public final class DocumentsDigitalConfirmBinding extends ListItemFactory {
    public DocumentsDigitalConfirmBinding() {
        super(RequestType.BASE_URL + "documentsdigitalconfirm.json", BaseWebActivityPageParameters.class.getName());
    }
}
