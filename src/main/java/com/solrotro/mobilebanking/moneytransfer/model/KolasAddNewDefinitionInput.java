package com.solrotro.mobilebanking.moneytransfer.model;

import com.solrotro.android.bean.BaseGsonInput;

public class KolasAddNewDefinitionInput extends BaseGsonInput {
	public String addressValue;

	public String addressType;

	public String getAddressType() {
		return addressType;
	}


	public void setAddressType(String addressType) {
		this.addressType = addressType;
	}

	public void setAddressValue(String addressValue) {
		this.addressValue = addressValue;
	}
}
