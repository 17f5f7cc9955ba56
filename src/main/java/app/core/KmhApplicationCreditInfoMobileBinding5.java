package app.core;

import com.solrotro.pfm.output.kmh.KmhApplicationCreditInfoMobileOutput;

/**
 * KMH application credit info, fifth variant: RequestType.KMH_APPLICATION_CREDIT_INFO_MOBILE5.
 */
public final class KmhApplicationCreditInfoMobileBinding5 extends ListItemFactory {
    public KmhApplicationCreditInfoMobileBinding5() {
        super(RequestType.KMH_APPLICATION_CREDIT_INFO_MOBILE5, KmhApplicationCreditInfoMobileOutput.class.getName());
    }
}
