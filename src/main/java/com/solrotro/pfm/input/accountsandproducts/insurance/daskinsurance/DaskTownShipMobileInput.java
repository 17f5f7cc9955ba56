package com.solrotro.pfm.input.accountsandproducts.insurance.daskinsurance;

import com.solrotro.android.bean.BaseGsonInput;

public class DaskTownShipMobileInput extends BaseGsonInput {

	public String selectedDistrictCode;

	public String selectedCityCode;

	public void setSelectedDistrictCode(String p0) {
		this.selectedDistrictCode = p0;
	}

	public void setSelectedCityCode(String p0) {
		this.selectedCityCode = p0;
	}

}
