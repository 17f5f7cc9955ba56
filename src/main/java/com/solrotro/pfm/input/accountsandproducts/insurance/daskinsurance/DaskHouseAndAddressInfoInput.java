package com.solrotro.pfm.input.accountsandproducts.insurance.daskinsurance;

import com.solrotro.android.bean.BaseGsonInput;

public class DaskHouseAndAddressInfoInput extends BaseGsonInput {

	public String addressCode;

	public void setAddressCode(String p0) {
		this.addressCode = p0;
	}

}
