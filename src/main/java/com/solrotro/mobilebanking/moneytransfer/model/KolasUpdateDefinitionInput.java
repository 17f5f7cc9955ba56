package com.solrotro.mobilebanking.moneytransfer.model;

import com.solrotro.android.bean.BaseGsonInput;

public class KolasUpdateDefinitionInput extends BaseGsonInput {

	public String addressType;

	public String getAddressType() {
		return addressType;
	}

}
