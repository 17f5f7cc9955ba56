package app.core;

import com.solrotro.pfm.output.kmh.KmhApplicationCreditInfoMobileOutput;

/**
 * Credit info of a KMH limit increase reached by redirection: RequestType.KMH_LIMIT_INCREASE_REDIRECTION.
 */
public final class KmhLimitIncreaseRedirectionMapping extends ListItemFactory {
    public KmhLimitIncreaseRedirectionMapping() {
        super(RequestType.KMH_LIMIT_INCREASE_REDIRECTION, KmhApplicationCreditInfoMobileOutput.class.getName());
    }
}
