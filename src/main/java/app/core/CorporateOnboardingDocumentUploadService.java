package app.core;

import com.solrotro.mobilebanking.corporate.onboarding.output.CorporateOnboardingDocumentUploadOutput;

/**
 * Sends one document of a firm's onboarding application (CorporateOnboardingASDocumentInput: the
 * firm, the document type and the file in Base64), answered with the new document's id.
 */
public final class CorporateOnboardingDocumentUploadService extends ListItemFactory {
    public CorporateOnboardingDocumentUploadService() {
        super(RequestType.BASE_URL + "corporateonboarding/corporateuploaddocument.json", CorporateOnboardingDocumentUploadOutput.class.getName());
    }
}
