package app.core;

import com.solrotro.pfm.output.kmh.KmhApplicationCreditInfoMobileOutput;

/**
 * Service used by the KMH credit flow: RequestType.KMH_APPLICATION_CREDIT_INFO, answered with
 * KmhApplicationCreditInfoMobileOutput.
 */
public final class KmhApplicationCreditInfoMobileMapping extends ListItemFactory {
    public KmhApplicationCreditInfoMobileMapping() {
        super(RequestType.KMH_APPLICATION_CREDIT_INFO, KmhApplicationCreditInfoMobileOutput.class.getName());
    }
}
