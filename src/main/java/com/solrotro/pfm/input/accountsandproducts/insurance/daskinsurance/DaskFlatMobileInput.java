package com.solrotro.pfm.input.accountsandproducts.insurance.daskinsurance;

import com.solrotro.android.bean.BaseGsonInput;

public class DaskFlatMobileInput extends BaseGsonInput {

	public String selectedBlockCode;

	public void setSelectedBlockCode(String p0) {
		this.selectedBlockCode = p0;
	}

}
