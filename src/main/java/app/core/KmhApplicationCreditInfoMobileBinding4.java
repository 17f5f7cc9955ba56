package app.core;

import com.solrotro.pfm.output.kmh.KmhApplicationCreditInfoMobileOutput;

/**
 * KMH application credit info, fourth variant: RequestType.KMH_APPLICATION_CREDIT_INFO_MOBILE4.
 */
public final class KmhApplicationCreditInfoMobileBinding4 extends ListItemFactory {
    public KmhApplicationCreditInfoMobileBinding4() {
        super(RequestType.KMH_APPLICATION_CREDIT_INFO_MOBILE4, KmhApplicationCreditInfoMobileOutput.class.getName());
    }
}
