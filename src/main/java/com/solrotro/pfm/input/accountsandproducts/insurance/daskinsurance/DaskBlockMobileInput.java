package com.solrotro.pfm.input.accountsandproducts.insurance.daskinsurance;

import com.solrotro.android.bean.BaseGsonInput;

public class DaskBlockMobileInput extends BaseGsonInput {

	public String selectedSubStreetCode;

	public void setSelectedSubStreetCode(String p0) {
		this.selectedSubStreetCode = p0;
	}

}
