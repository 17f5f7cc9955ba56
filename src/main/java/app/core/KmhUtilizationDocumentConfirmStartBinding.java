package app.core;

import com.solrotro.pfm.output.kmh.kmhutilization.KmhUtilizationDocumentConfirmMobileOutput;

/**
 * KMH utilization document confirmation, start:
 * RequestType.KMH_UTILIZATION_DOCUMENT_CONFIRM_START, answered with
 * KmhUtilizationDocumentConfirmMobileOutput.
 */
public final class KmhUtilizationDocumentConfirmStartBinding extends ListItemFactory {
    public KmhUtilizationDocumentConfirmStartBinding() {
        super(RequestType.KMH_UTILIZATION_DOCUMENT_CONFIRM_START, KmhUtilizationDocumentConfirmMobileOutput.class.getName());
    }
}
