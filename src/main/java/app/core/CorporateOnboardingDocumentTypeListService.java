package app.core;

import com.solrotro.mobilebanking.corporate.onboarding.output.CorporateOnboardingASDocumentTypeListOutput;

/**
 * The document types a firm's onboarding application asks for, answered with
 * CorporateOnboardingASDocumentTypeListOutput.
 */
public final class CorporateOnboardingDocumentTypeListService extends ListItemFactory {
    public CorporateOnboardingDocumentTypeListService() {
        super(RequestType.BASE_URL + "corporateonboarding/corporatedocumenttypelist.json", CorporateOnboardingASDocumentTypeListOutput.class.getName());
    }
}
