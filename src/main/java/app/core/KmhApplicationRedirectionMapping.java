package app.core;

import com.solrotro.pfm.output.kmh.KmhApplicationCreditInfoMobileOutput;

/**
 * Credit info of a KMH application reached by redirection: RequestType.KMH_APPLICATION_REDIRECTION.
 */
public final class KmhApplicationRedirectionMapping extends ListItemFactory {
    public KmhApplicationRedirectionMapping() {
        super(RequestType.KMH_APPLICATION_REDIRECTION, KmhApplicationCreditInfoMobileOutput.class.getName());
    }
}
