package app.core;

import com.solrotro.pfm.output.kmh.KmhApplicationConfirmMobileOutput;

/**
 * Service used by ServicePermissionRegistry: RequestType.KMH_APPLICATION_CONFIRM, answered with
 * KmhApplicationConfirmMobileOutput.
 */
public final class KmhApplicationConfirmMobileBinding extends ListItemFactory {
    public KmhApplicationConfirmMobileBinding() {
        super(RequestType.KMH_APPLICATION_CONFIRM, KmhApplicationConfirmMobileOutput.class.getName());
    }
}
