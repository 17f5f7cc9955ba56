package com.solrotro.pfm.output.accountsandproducts.insurance.daskinsurance;

import com.solrotro.android.bean.BaseGsonOutput;

public class DaskVknMobileOutput extends BaseGsonOutput {

	public boolean freeEntry;

	public String maskedTitle;

	public boolean isFreeEntry() {
		return freeEntry;
	}

	public String getMaskedTitle() {
		return maskedTitle;
	}

}
