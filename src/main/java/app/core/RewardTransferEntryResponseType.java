/*
 * Pairs the REWARD_TRANSFER_ENTRY request type with the fully qualified name of
 * RewardTransferEntryMobileOutput for ListItemFactory.
 */
package app.core;

import com.solrotro.pfm.output.accountsandproducts.RewardTransferEntryMobileOutput;

public final class RewardTransferEntryResponseType extends ListItemFactory {
    public RewardTransferEntryResponseType() {
        super(RequestType.REWARD_TRANSFER_ENTRY, RewardTransferEntryMobileOutput.class.getName());
    }
}
