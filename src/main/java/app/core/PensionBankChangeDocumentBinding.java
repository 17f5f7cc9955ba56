package app.core;

import com.solrotro.pfm.output.documents.DocumentConfirmMobileOutput;

/**
 * Service of the pension bank change's document step (route cs//acandpr/pensionoperations/bankchangedocument): RequestType.BASE_URL + "pensionbankchangedocument.json", answered with DocumentConfirmMobileOutput.
 */
public final class PensionBankChangeDocumentBinding extends ListItemFactory {
    public PensionBankChangeDocumentBinding() {
        super(RequestType.BASE_URL + "pensionbankchangedocument.json", DocumentConfirmMobileOutput.class.getName());
    }
}
