package app.core;

import com.solrotro.pfm.output.accountsandproducts.membermerchant.BlockageRemovalTrackingEntryMobileOutput;

/**
 * The service of the member-merchant blockage removal tracking entry, answered with
 * BlockageRemovalTrackingEntryMobileOutput (the class that page casts).
 */
public final class BlockageRemovalTrackingEntryBinding extends ListItemFactory {
    public BlockageRemovalTrackingEntryBinding() {
        super(RequestType.BASE_URL + "blockageremovaltrackingentry.json", BlockageRemovalTrackingEntryMobileOutput.class.getName());
    }
}
