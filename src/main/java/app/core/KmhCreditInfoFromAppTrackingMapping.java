package app.core;

import com.solrotro.pfm.output.kmh.KmhApplicationCreditInfoMobileOutput;

/**
 * KMH credit info reached from application tracking:
 * RequestType.KMH_CREDIT_INFO_FROM_APP_TRACKING, answered with
 * KmhApplicationCreditInfoMobileOutput.
 */
public final class KmhCreditInfoFromAppTrackingMapping extends ListItemFactory {
    public KmhCreditInfoFromAppTrackingMapping() {
        super(RequestType.KMH_CREDIT_INFO_FROM_APP_TRACKING, KmhApplicationCreditInfoMobileOutput.class.getName());
    }
}
