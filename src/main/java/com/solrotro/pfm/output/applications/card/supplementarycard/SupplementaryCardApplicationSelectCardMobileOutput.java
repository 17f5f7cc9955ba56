package com.solrotro.pfm.output.applications.card.supplementarycard;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.accountsandproducts.debitcards.rewardtransfer.RewardTransferCardMobileModelOutput;
import java.util.List;

public class SupplementaryCardApplicationSelectCardMobileOutput extends BaseGsonOutput {

	public RewardTransferCardMobileModelOutput referenceCardList;

	public List<String> customerAddressList;

	public String branchListType;

	public String kvkkLightingText;

	public String getKvkkLightingText() {
		return kvkkLightingText;
	}

}
