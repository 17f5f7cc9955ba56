package app.core;

import com.solrotro.pfm.output.kmh.kmhutilization.KmhUtilizationInquiryMobileOutput;

/**
 * Service used by the KMH flows: RequestType.KMH_UTILIZATION_INQUIRY, answered with
 * KmhUtilizationInquiryMobileOutput.
 */
public final class KmhUtilizationInquiryMobileBinding extends ListItemFactory {
    public KmhUtilizationInquiryMobileBinding() {
        super(RequestType.KMH_UTILIZATION_INQUIRY, KmhUtilizationInquiryMobileOutput.class.getName());
    }
}
