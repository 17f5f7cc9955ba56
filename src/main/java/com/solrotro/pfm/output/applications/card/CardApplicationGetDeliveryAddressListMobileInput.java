package com.solrotro.pfm.output.applications.card;

import com.solrotro.android.bean.BaseGsonInput;

public class CardApplicationGetDeliveryAddressListMobileInput extends BaseGsonInput {

	public String updateDeliveryHomeAddress;

	public String updateDeliveryBranch;

}
