package app.core;

import com.solrotro.pfm.output.kmh.kmhutilization.KmhUtilizationDocumentConfirmMobileOutput;

/**
 * KMH utilization document confirmation, inquiry:
 * RequestType.KMH_UTILIZATION_DOCUMENT_CONFIRM_INQUIRY, answered with
 * KmhUtilizationDocumentConfirmMobileOutput.
 */
public final class KmhUtilizationDocumentConfirmInquiryBinding extends ListItemFactory {
    public KmhUtilizationDocumentConfirmInquiryBinding() {
        super(RequestType.KMH_UTILIZATION_DOCUMENT_CONFIRM_INQUIRY, KmhUtilizationDocumentConfirmMobileOutput.class.getName());
    }
}
