package app.core;

import com.solrotro.pfm.output.kmh.KmhApplicationCreditInfoMobileOutput;

/**
 * KMH limit increase credit info: RequestType.KMH_LIMIT_INCREASE_CREDIT_INFO_MOBILE, answered with
 * KmhApplicationCreditInfoMobileOutput.
 */
public final class KmhLimitIncreaseCreditInfoMobileMapping extends ListItemFactory {
    public KmhLimitIncreaseCreditInfoMobileMapping() {
        super(RequestType.KMH_LIMIT_INCREASE_CREDIT_INFO_MOBILE, KmhApplicationCreditInfoMobileOutput.class.getName());
    }
}
