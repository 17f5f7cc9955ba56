package app.core;

import com.solrotro.pfm.output.fullsupport.FullSupportMobileOutput;

/**
 * Service used by the KMH credit flow: RequestType.FULL_SUPPORT, answered with
 * FullSupportMobileOutput.
 */
public final class FullSupportMobileBinding extends ListItemFactory {
    public FullSupportMobileBinding() {
        super(RequestType.FULL_SUPPORT, FullSupportMobileOutput.class.getName());
    }
}
