package com.solrotro.pfm.output.accountsandproducts.insurance.daskinsurance;

import com.solrotro.android.bean.BaseGsonOutput;

public class DaskInsuranceStreetOutput extends BaseGsonOutput {

	public String streetMobileOutputList;

	public String getStreetMobileOutputList() {
		return streetMobileOutputList;
	}

}
