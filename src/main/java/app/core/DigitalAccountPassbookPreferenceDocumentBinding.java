package app.core;

import com.solrotro.pfm.output.documents.DocumentConfirmMobileOutput;

/**
 * Service of the digital account passbook preference's document step (route cs//acandpr/accountpassbookpreference/documentconfirm): RequestType.BASE_URL + "accountpassbookpreferencedocumentconfirm.json", answered with DocumentConfirmMobileOutput.
 */
public final class DigitalAccountPassbookPreferenceDocumentBinding extends ListItemFactory {
    public DigitalAccountPassbookPreferenceDocumentBinding() {
        super(RequestType.BASE_URL + "accountpassbookpreferencedocumentconfirm.json", DocumentConfirmMobileOutput.class.getName());
    }
}
