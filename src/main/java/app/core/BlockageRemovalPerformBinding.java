package app.core;

import com.solrotro.pfm.output.accountsandproducts.membermerchant.BlockageRemovalPerformMobileModelOutput;

/**
 * The service of the member-merchant blockage removal (ajax) entry, answered with BlockageRemovalPerformMobileModelOutput (the class that page casts).
 */
public final class BlockageRemovalPerformBinding extends ListItemFactory {
    public BlockageRemovalPerformBinding() {
        super(RequestType.BASE_URL + "blockageremovalperform.json", BlockageRemovalPerformMobileModelOutput.class.getName());
    }
}
