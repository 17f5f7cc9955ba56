package com.solrotro.pfm.output.applications.card.supplementarycard;

import com.solrotro.android.bean.BaseGsonOutput;

public class SupplementaryCardApplicationSelectCardMobileOutput extends BaseGsonOutput {

	public String referenceCardList;

	public String customerAddressList;

	public String branchListType;

	public String kvkkLightingText;

	public String getKvkkLightingText() {
		return kvkkLightingText;
	}

}
