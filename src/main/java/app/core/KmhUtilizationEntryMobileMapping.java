package app.core;

import com.solrotro.pfm.output.kmh.kmhutilization.KmhUtilizationEntryMobileOutput;

/**
 * Service used by the KMH credit flow: RequestType.KMH_UTILIZATION_ENTRY, answered with
 * KmhUtilizationEntryMobileOutput.
 */
public final class KmhUtilizationEntryMobileMapping extends ListItemFactory {
    public KmhUtilizationEntryMobileMapping() {
        super(RequestType.KMH_UTILIZATION_ENTRY, KmhUtilizationEntryMobileOutput.class.getName());
    }
}
