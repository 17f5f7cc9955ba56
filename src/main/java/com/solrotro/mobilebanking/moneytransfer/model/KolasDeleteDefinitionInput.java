package com.solrotro.mobilebanking.moneytransfer.model;

import com.solrotro.android.bean.BaseGsonInput;

public class KolasDeleteDefinitionInput extends BaseGsonInput {
	public String systemRefNo;
	public String addressType;
	public String addressValue;


	public void setSystemRefNo(String systemRefNo) {
		this.systemRefNo = systemRefNo;
	}

	public void setAddressType(String addressType) {
		this.addressType = addressType;
	}

	public void setAddressValue(String addressValue) {
		this.addressValue = addressValue;
	}
}
