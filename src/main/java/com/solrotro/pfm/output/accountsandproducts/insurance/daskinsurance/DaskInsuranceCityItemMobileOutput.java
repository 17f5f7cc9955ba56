package com.solrotro.pfm.output.accountsandproducts.insurance.daskinsurance;

import com.solrotro.android.bean.BaseGsonOutput;

public class DaskInsuranceCityItemMobileOutput extends BaseGsonOutput {

	public String code;

	public String getCode() {
		return code;
	}

}
