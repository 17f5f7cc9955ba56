package app.core;

import com.solrotro.android.output.ErrorOutput;
import com.solrotro.pfm.output.creditapplicationnw.CreditUtilizationDocumentPostNwMobileOutput;

/**
 * Service used by ServicePermissionRegistry: RequestType.CREDIT_UTILIZATION_DOCUMENT_POST_NW,
 * answered with CreditUtilizationDocumentPostNwMobileOutput.
 */
public final class CreditUtilizationDocumentPostNwMobileBinding extends ListItemFactory {
    public CreditUtilizationDocumentPostNwMobileBinding() {
        super(RequestType.CREDIT_UTILIZATION_DOCUMENT_POST_NW, CreditUtilizationDocumentPostNwMobileOutput.class.getName());
    }

    /**
     * True for the error this service's callers handle themselves: 020002, the code
     * ServicePermissionRegistry lets through for it (no e-mail address to send the documents to).
     */
    public static boolean isTargetError(ErrorOutput errorOutput) {
        return errorOutput != null && "020002".equals(errorOutput.getErrorID());
    }
}
