package app.core;

import com.solrotro.pfm.output.kmh.KmhApplicationOkMobileOutput;

/**
 * Service used by the KMH flows: RequestType.KMH_APPLICATION_OK, answered with
 * KmhApplicationOkMobileOutput.
 */
public final class KmhApplicationOkMobileBinding extends ListItemFactory {
    public KmhApplicationOkMobileBinding() {
        super(RequestType.KMH_APPLICATION_OK, KmhApplicationOkMobileOutput.class.getName());
    }
}
