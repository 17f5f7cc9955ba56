package com.solrotro.pfm.output.applications.card.supplementarycard;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileModelOutput;
import com.solrotro.pfm.output.common.CustomerAddressMobileOutput;
import java.util.List;

public class SupplementaryCardApplicationSelectCardMobileOutput extends BaseGsonOutput {

	public TransCardMobileModelOutput referenceCardList;

	public List<CustomerAddressMobileOutput> customerAddressList;

	public String branchListType;

	public String kvkkLightingText;

	public String getKvkkLightingText() {
		return kvkkLightingText;
	}

}
