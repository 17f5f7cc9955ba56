package app.core;

import com.solrotro.pfm.output.accountsandproducts.membermerchant.BlockageRemovalTrackingMobileModelOutput;

/**
 * The service of the member-merchant blockage removal tracking list, answered with BlockageRemovalTrackingMobileModelOutput (the class that page casts).
 */
public final class BlockageRemovalTrackingListBinding extends ListItemFactory {
    public BlockageRemovalTrackingListBinding() {
        super(RequestType.BASE_URL + "blockageremovaltrackinglist.json", BlockageRemovalTrackingMobileModelOutput.class.getName());
    }
}
