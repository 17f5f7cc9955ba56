package app.core;

import com.solrotro.pfm.output.payments.hgs.HgsApplyEntry2MobileOutput;

/**
 * Service used by its route (core.NavigationTarget): RequestType.HGS_APPLY_ENTRY2, answered with
 * HgsApplyEntry2MobileOutput.
 */
public final class HgsApplyEntry2MobileBinding extends ListItemFactory {
    public HgsApplyEntry2MobileBinding() {
        super(RequestType.HGS_APPLY_ENTRY2, HgsApplyEntry2MobileOutput.class.getName());
    }
}
