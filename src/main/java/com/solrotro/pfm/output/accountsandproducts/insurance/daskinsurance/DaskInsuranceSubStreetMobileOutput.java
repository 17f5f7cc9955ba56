package com.solrotro.pfm.output.accountsandproducts.insurance.daskinsurance;

import com.solrotro.android.bean.BaseGsonOutput;

public class DaskInsuranceSubStreetMobileOutput extends BaseGsonOutput {

	public String subStreetMobileOutputList;

	public String getSubStreetMobileOutputList() {
		return subStreetMobileOutputList;
	}

}
