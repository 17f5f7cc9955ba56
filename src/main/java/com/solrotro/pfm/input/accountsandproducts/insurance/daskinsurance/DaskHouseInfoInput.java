package com.solrotro.pfm.input.accountsandproducts.insurance.daskinsurance;

import com.solrotro.android.bean.BaseGsonInput;

public class DaskHouseInfoInput extends BaseGsonInput {


	public String selectedPolicy;

	public void setSelectedPolicy(String selectedPolicy) {
		this.selectedPolicy = selectedPolicy;
	}
}
