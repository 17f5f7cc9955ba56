package app.core;

import com.solrotro.pfm.output.documents.DocumentConfirmMobileOutput;

/**
 * Service of the pension promotion's document step (route cs//acandpr/pensionoperations/promotiondocument): RequestType.BASE_URL + "pensionpromotiondocument.json", answered with DocumentConfirmMobileOutput.
 */
public final class PensionPromotionDocumentBinding extends ListItemFactory {
    public PensionPromotionDocumentBinding() {
        super(RequestType.BASE_URL + "pensionpromotiondocument.json", DocumentConfirmMobileOutput.class.getName());
    }
}
