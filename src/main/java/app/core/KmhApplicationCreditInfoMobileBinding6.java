package app.core;

import com.solrotro.pfm.output.kmh.KmhApplicationCreditInfoMobileOutput;

/**
 * KMH application credit info, sixth variant: RequestType.KMH_APPLICATION_CREDIT_INFO_MOBILE6.
 */
public final class KmhApplicationCreditInfoMobileBinding6 extends ListItemFactory {
    public KmhApplicationCreditInfoMobileBinding6() {
        super(RequestType.KMH_APPLICATION_CREDIT_INFO_MOBILE6, KmhApplicationCreditInfoMobileOutput.class.getName());
    }
}
