package com.solrotro.pfm.output.accountsandproducts.insurance.daskinsurance;

import com.solrotro.android.bean.BaseGsonOutput;

public class DaskInsuranceBlockOutput extends BaseGsonOutput {

	public String blockMobileOutputList;

	public String getBlockMobileOutputList() {
		return blockMobileOutputList;
	}

}
