package app.core;

import com.solrotro.pfm.output.payments.hgs.HgsUpdateEntryMobileOutput;

/**
 * Service used by its route (core.NavigationTarget): RequestType.HGS_UPDATE_ENTRY, answered with
 * HgsUpdateEntryMobileOutput.
 */
public final class HgsUpdateEntryMobileBinding extends ListItemFactory {
    public HgsUpdateEntryMobileBinding() {
        super(RequestType.HGS_UPDATE_ENTRY, HgsUpdateEntryMobileOutput.class.getName());
    }
}
