package com.solrotro.pfm.output.accountsandproducts.insurance.daskinsurance;

import com.solrotro.android.bean.BaseGsonOutput;

public class DaskInsuranceDistrictOutput extends BaseGsonOutput {

	public String districtMobileOutputList;

	public String getDistrictMobileOutputList() {
		return districtMobileOutputList;
	}

}
