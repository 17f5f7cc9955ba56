package com.solrotro.pfm.input.accountsandproducts.insurance.daskinsurance;

import com.solrotro.android.bean.BaseGsonInput;

public class DaskTcknMobileInput extends BaseGsonInput {

	public String tckn;

	public void setTckn(String p0) {
		this.tckn = p0;
	}


	public String dateOfBirth;

	public void setDateOfBirth(String dateOfBirth) {
		this.dateOfBirth = dateOfBirth;
	}
}
