package app.core;

import com.solrotro.pfm.output.kmh.KmhApplicationCreditInfoMobileOutput;

/**
 * KMH application credit info, third variant: RequestType.KMH_APPLICATION_CREDIT_INFO_MOBILE3.
 */
public final class KmhApplicationCreditInfoMobileBinding3 extends ListItemFactory {
    public KmhApplicationCreditInfoMobileBinding3() {
        super(RequestType.KMH_APPLICATION_CREDIT_INFO_MOBILE3, KmhApplicationCreditInfoMobileOutput.class.getName());
    }
}
