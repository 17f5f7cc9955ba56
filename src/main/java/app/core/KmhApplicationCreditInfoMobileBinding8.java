package app.core;

import com.solrotro.pfm.output.kmh.KmhApplicationCreditInfoMobileOutput;

/**
 * KMH application credit info, eighth variant: RequestType.KMH_APPLICATION_CREDIT_INFO_MOBILE8.
 */
public final class KmhApplicationCreditInfoMobileBinding8 extends ListItemFactory {
    public KmhApplicationCreditInfoMobileBinding8() {
        super(RequestType.KMH_APPLICATION_CREDIT_INFO_MOBILE8, KmhApplicationCreditInfoMobileOutput.class.getName());
    }
}
