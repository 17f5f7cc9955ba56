/*
 * Carries what a reward-transfer entry step returns: a model of cards to choose from, one card
 * with its transaction list, three card-kind flags, the chosen card number and a limit holder.
 */
package com.solrotro.pfm.output.accountsandproducts;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.accountsandproducts.debitcards.rewardtransfer.RewardTransferCardMobileModelOutput;
import com.solrotro.pfm.output.accountsandproducts.debitcards.rewardtransfer.RewardTransferCardMobileOutput;

public class RewardTransferEntryMobileOutput extends BaseGsonOutput {
	
	public RewardTransferCardMobileModelOutput availCards;
    public RewardTransferCardMobileOutput transactionListOutputCard;
	public boolean otherCard;
	public boolean flexiCard;
	public boolean amexCard;
	public String selectedCardNo;
    MinMaxLimitOutput minMaxLimitOutput;
	
}
