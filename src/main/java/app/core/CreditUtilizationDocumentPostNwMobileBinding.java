package app.core;

import com.solrotro.pfm.output.creditapplicationnw.CreditUtilizationDocumentPostNwMobileOutput;

/**
 * Service used by ServicePermissionRegistry: RequestType.CREDIT_UTILIZATION_DOCUMENT_POST_NW,
 * answered with CreditUtilizationDocumentPostNwMobileOutput.
 */
public final class CreditUtilizationDocumentPostNwMobileBinding extends ListItemFactory {
    public CreditUtilizationDocumentPostNwMobileBinding() {
        super(RequestType.CREDIT_UTILIZATION_DOCUMENT_POST_NW, CreditUtilizationDocumentPostNwMobileOutput.class.getName());
    }
}
