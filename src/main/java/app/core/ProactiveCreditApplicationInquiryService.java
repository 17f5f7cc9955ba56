package app.core;

import com.solrotro.pfm.output.proactivecredit.ProactiveCreditApplicationInquiryMobileOutput;

/**
 * One poll of the proactive limit calculation: proactivecreditapplicationinquiry.json, answered
 * with ProactiveCreditApplicationInquiryMobileOutput (endRetry false: ask again).
 */
public final class ProactiveCreditApplicationInquiryService extends ListItemFactory {
    public ProactiveCreditApplicationInquiryService() {
        super(RequestType.BASE_URL + "proactivecreditapplicationinquiry.json", ProactiveCreditApplicationInquiryMobileOutput.class.getName());
    }
}
