package app.core;

import com.solrotro.pfm.output.accountsandproducts.membermerchant.BlokageRemovalMobileModelOutput;

/**
 * The service request that answers with BlokageRemovalMobileModelOutput (BlokageRemoval).
 */
public final class BlokageRemovalBinding extends ListItemFactory {
    public BlokageRemovalBinding() {
        super(RequestType.BASE_URL + "blokageremoval.json", BlokageRemovalMobileModelOutput.class.getName());
    }
}
