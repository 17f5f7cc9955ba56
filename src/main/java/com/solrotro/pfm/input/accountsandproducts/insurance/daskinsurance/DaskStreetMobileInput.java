package com.solrotro.pfm.input.accountsandproducts.insurance.daskinsurance;

import com.solrotro.android.bean.BaseGsonInput;

public class DaskStreetMobileInput extends BaseGsonInput {

	public String selectedTownshipCode;

	public void setSelectedTownshipCode(String p0) {
		this.selectedTownshipCode = p0;
	}

}
