package com.solrotro.pfm.output.accountsandproducts.insurance.daskinsurance;

import com.solrotro.android.bean.BaseGsonOutput;

public class DaskInsuranceTownShipOutput extends BaseGsonOutput {

	public String townshipMobileOutputList;

	public String getTownshipMobileOutputList() {
		return townshipMobileOutputList;
	}

}
