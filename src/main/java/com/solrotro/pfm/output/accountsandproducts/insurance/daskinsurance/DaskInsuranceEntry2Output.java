package com.solrotro.pfm.output.accountsandproducts.insurance.daskinsurance;

import com.solrotro.android.bean.BaseGsonOutput;

public class DaskInsuranceEntry2Output extends BaseGsonOutput {

	public String addressTypeList;

	public String cityMobileOutputList;

	public String getAddressTypeList() {
		return addressTypeList;
	}

	public String getCityMobileOutputList() {
		return cityMobileOutputList;
	}

}
