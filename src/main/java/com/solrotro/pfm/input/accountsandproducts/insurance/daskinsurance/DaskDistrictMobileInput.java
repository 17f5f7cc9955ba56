package com.solrotro.pfm.input.accountsandproducts.insurance.daskinsurance;

import com.solrotro.android.bean.BaseGsonInput;

public class DaskDistrictMobileInput extends BaseGsonInput {

	public String selectedCityCode;

	public void setSelectedCityCode(String p0) {
		this.selectedCityCode = p0;
	}

}
