package app.core;

import com.solrotro.pfm.output.payments.mtv.MTVOfllineEntryOutput;

/**
 * The service of the MTV (motor vehicle tax) offline payment entry page (cs//pymnt/mtv/offline/entry), answered with MTVOfllineEntryOutput.
 */
public final class MTVOfflineEntryBinding extends ListItemFactory {
    public MTVOfflineEntryBinding() {
        super(RequestType.BASE_URL + "mtvofflineentry.json", MTVOfllineEntryOutput.class.getName());
    }
}
