package app.core;

import com.solrotro.pfm.output.kmh.kmhutilization.KmhUtilizationConfirmMobileOutput;

/**
 * Service of the confirm step of a KMH utilization: RequestType.BASE_URL + "kmhutilizationconfirm.json", answered with KmhUtilizationConfirmMobileOutput.
 */
public final class KmhUtilizationConfirmMobileBinding extends ListItemFactory {
    public KmhUtilizationConfirmMobileBinding() {
        super(RequestType.BASE_URL + "kmhutilizationconfirm.json", KmhUtilizationConfirmMobileOutput.class.getName());
    }
}
