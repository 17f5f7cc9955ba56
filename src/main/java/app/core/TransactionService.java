package app.core;

import com.solrotro.pfm.output.accountsandproducts.RewardTransferConfirmMobileOutput;

/**
 * Service request of the reward transfer confirm step, answered with RewardTransferConfirmMobileOutput.
 */
public final class TransactionService extends ListItemFactory {
    public TransactionService() {
        super(RequestType.BASE_URL + "rewardtransferconfirm.json", RewardTransferConfirmMobileOutput.class.getName());
    }
}
