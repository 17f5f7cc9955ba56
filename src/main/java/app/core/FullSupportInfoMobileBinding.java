package app.core;

import com.solrotro.pfm.output.fullsupport.FullSupportInfoMobileOutput;

/**
 * Service used by the KMH credit flow: RequestType.FULL_SUPPORT_INFO, answered with
 * FullSupportInfoMobileOutput.
 */
public final class FullSupportInfoMobileBinding extends ListItemFactory {
    public FullSupportInfoMobileBinding() {
        super(RequestType.FULL_SUPPORT_INFO, FullSupportInfoMobileOutput.class.getName());
    }
}
