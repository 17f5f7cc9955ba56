package app.core;

import com.solrotro.pfm.output.kmh.KmhApplicationOkMobileOutput;

/**
 * Polls the result of a KMH application: RequestType.KMH_APPLICATION_RESULT, answered with
 * KmhApplicationOkMobileOutput.
 */
public final class KmhApplicationResultBinding extends ListItemFactory {
    public KmhApplicationResultBinding() {
        super(RequestType.KMH_APPLICATION_RESULT, KmhApplicationOkMobileOutput.class.getName());
    }
}
