package app.core;

import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditApplyNBSMInquiryNwMobileOutput;

/**
 * Polls the NBSM inquiry of a standby credit application until endRetry, answered with StandbyCreditApplyNBSMInquiryNwMobileOutput.
 */
public final class StandbyCreditApplyNbsmInquiryNwBinding extends ListItemFactory {
    public StandbyCreditApplyNbsmInquiryNwBinding() {
        super(RequestType.BASE_URL + "standbycreditapplynbsminquirynw.json", StandbyCreditApplyNBSMInquiryNwMobileOutput.class.getName());
    }
}
