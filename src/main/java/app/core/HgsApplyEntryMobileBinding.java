package app.core;

import com.solrotro.pfm.output.payments.hgs.HgsApplyEntryMobileOutput;

/**
 * Service used by its route (core.NavigationTarget): RequestType.HGS_APPLY_ENTRY, answered with
 * HgsApplyEntryMobileOutput.
 */
public final class HgsApplyEntryMobileBinding extends ListItemFactory {
    public HgsApplyEntryMobileBinding() {
        super(RequestType.HGS_APPLY_ENTRY, HgsApplyEntryMobileOutput.class.getName());
    }
}
