package app.core;

import com.solrotro.pfm.output.kmh.KmhApplicationCreditInfoMobileOutput;

/**
 * KMH application credit info: RequestType.KMH_APPLICATION_CREDIT_INFO_MOBILE.
 */
public final class KmhApplicationCreditInfoMobileBinding extends ListItemFactory {
    public KmhApplicationCreditInfoMobileBinding() {
        super(RequestType.KMH_APPLICATION_CREDIT_INFO_MOBILE, KmhApplicationCreditInfoMobileOutput.class.getName());
    }
}
