package com.solrotro.pfm.input.accountsandproducts.insurance.daskinsurance;

import com.solrotro.android.bean.BaseGsonInput;

public class DaskSubStreetMobileInput extends BaseGsonInput {

	public String selectedStreetCode;

	public void setSelectedStreetCode(String p0) {
		this.selectedStreetCode = p0;
	}

}
