package com.solrotro.pfm.output.accountsandproducts.insurance.daskinsurance;

import com.solrotro.android.bean.BaseGsonOutput;

public class DaskInsuranceFlatOutput extends BaseGsonOutput {

	public String flatMobileOutputList;

	public String getFlatMobileOutputList() {
		return flatMobileOutputList;
	}

}
