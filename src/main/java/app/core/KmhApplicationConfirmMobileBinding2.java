package app.core;

import com.solrotro.pfm.output.kmh.KmhApplicationConfirmMobileOutput;

/**
 * Service used by ServicePermissionRegistry: RequestType.KMH_APPLICATION_CONFIRM2, answered with
 * KmhApplicationConfirmMobileOutput.
 */
public final class KmhApplicationConfirmMobileBinding2 extends ListItemFactory {
    public KmhApplicationConfirmMobileBinding2() {
        super(RequestType.KMH_APPLICATION_CONFIRM2, KmhApplicationConfirmMobileOutput.class.getName());
    }
}
