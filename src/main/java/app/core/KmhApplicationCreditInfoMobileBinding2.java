package app.core;

import com.solrotro.pfm.output.kmh.KmhApplicationCreditInfoMobileOutput;

/**
 * KMH application credit info, second variant: RequestType.KMH_APPLICATION_CREDIT_INFO_MOBILE2.
 */
public final class KmhApplicationCreditInfoMobileBinding2 extends ListItemFactory {
    public KmhApplicationCreditInfoMobileBinding2() {
        super(RequestType.KMH_APPLICATION_CREDIT_INFO_MOBILE2, KmhApplicationCreditInfoMobileOutput.class.getName());
    }
}
