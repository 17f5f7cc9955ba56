package com.solrotro.pfm.input.accountsandproducts.insurance.daskinsurance;

import com.solrotro.android.bean.BaseGsonInput;

public class DaskVknMobileInput extends BaseGsonInput {

	public String vkn;

	public void setVkn(String p0) {
		this.vkn = p0;
	}

}
