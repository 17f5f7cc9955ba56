package com.solrotro.pfm.input.applications.card;

import com.solrotro.android.bean.BaseGsonInput;

public class CardApplicationDeliveryBranchMobileInput extends BaseGsonInput {

	public String deliveryBranch;

}
