package com.solrotro.pfm.input.collection.publicpage;

import com.solrotro.android.bean.BaseGsonInput;

public class CollectionConfirmMobileInput extends BaseGsonInput {

	public String accountItemValue;

	public void setAccountItemValue(String p0) {
		this.accountItemValue = p0;
	}

}
