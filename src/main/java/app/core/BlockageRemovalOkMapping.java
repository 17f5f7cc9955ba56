package app.core;

import com.solrotro.pfm.output.accountsandproducts.membermerchant.BlockageRemovalOkMobileOutput;

/**
 * Service used by the transaction ok pages (TransactionRegistry): RequestType.BLOCKAGE_REMOVAL_OK,
 * answered with BlockageRemovalOkMobileOutput.
 */
public final class BlockageRemovalOkMapping extends ListItemFactory {
    public BlockageRemovalOkMapping() {
        super(RequestType.BLOCKAGE_REMOVAL_OK, BlockageRemovalOkMobileOutput.class.getName());
    }
}
