package app.core;

import com.solrotro.pfm.output.payments.hgs.OgsUpdateEntryOutput;

/**
 * Service used by its route (core.NavigationTarget): RequestType.OGS_UPDATE_ENTRY, answered with
 * OgsUpdateEntryOutput.
 */
public final class OgsUpdateEntryBinding extends ListItemFactory {
    public OgsUpdateEntryBinding() {
        super(RequestType.OGS_UPDATE_ENTRY, OgsUpdateEntryOutput.class.getName());
    }
}
