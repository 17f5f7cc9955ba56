/*
 * Wraps a list of RewardTransferCardMobileOutput items in a public field with no default, so it
 * stays null until assigned.
 */
package com.solrotro.pfm.output.accountsandproducts.debitcards.rewardtransfer;

import com.solrotro.android.bean.BaseGsonOutput;

import java.util.List;

public class RewardTransferCardMobileModelOutput extends BaseGsonOutput{

    public List<RewardTransferCardMobileOutput> transCards;



}
