package com.solrotro.pfm.output.accountsandproducts.insurance.daskinsurance;

import com.solrotro.android.bean.BaseGsonOutput;

public class DaskTcknMobileOutput extends BaseGsonOutput {

	public boolean freeEntry;

	public String maskedName;

	public String maskedSurname;

	public boolean isFreeEntry() {
		return freeEntry;
	}

	public String getMaskedName() {
		return maskedName;
	}

	public String getMaskedSurname() {
		return maskedSurname;
	}

}
