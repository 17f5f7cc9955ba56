package app.core;

import com.solrotro.pfm.output.kmh.KmhApplicationCreditInfoMobileOutput;

/**
 * KMH application credit info, seventh variant: RequestType.KMH_APPLICATION_CREDIT_INFO_MOBILE7.
 */
public final class KmhApplicationCreditInfoMobileBinding7 extends ListItemFactory {
    public KmhApplicationCreditInfoMobileBinding7() {
        super(RequestType.KMH_APPLICATION_CREDIT_INFO_MOBILE7, KmhApplicationCreditInfoMobileOutput.class.getName());
    }
}
