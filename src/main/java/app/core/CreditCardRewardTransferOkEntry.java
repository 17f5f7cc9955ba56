package app.core;

import com.solrotro.pfm.output.accountsandproducts.RewardTransferOkMobileOutput;

/**
 * Credit card reward transfer ok page: RequestType.CREDIT_CARD_REWARD_TRANSFER_OK, answered with
 * RewardTransferOkMobileOutput.
 */
public final class CreditCardRewardTransferOkEntry extends ListItemFactory {
    public CreditCardRewardTransferOkEntry() {
        super(RequestType.CREDIT_CARD_REWARD_TRANSFER_OK, RewardTransferOkMobileOutput.class.getName());
    }
}
