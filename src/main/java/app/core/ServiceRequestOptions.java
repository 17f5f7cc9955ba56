package app.core;

import com.solrotro.pfm.output.accountsandproducts.membermerchant.BlockageRemovalConfirmMobileOutput;

/**
 * The service request that answers with BlockageRemovalConfirmMobileOutput (BlockageRemovalConfirm).
 */
public final class ServiceRequestOptions extends ListItemFactory {
    public ServiceRequestOptions() {
        super(RequestType.BASE_URL + "blockageremovalconfirm.json", BlockageRemovalConfirmMobileOutput.class.getName());
    }
}
