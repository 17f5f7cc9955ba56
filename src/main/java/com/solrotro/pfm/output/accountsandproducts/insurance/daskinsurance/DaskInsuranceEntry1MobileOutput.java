package com.solrotro.pfm.output.accountsandproducts.insurance.daskinsurance;

import com.solrotro.android.bean.BaseGsonOutput;

public class DaskInsuranceEntry1MobileOutput extends BaseGsonOutput {

	public String tckn;

	public String name;

	public String surname;

	public String deedChoiceList;

	public String getTckn() {
		return tckn;
	}

	public String getName() {
		return name;
	}

	public String getSurname() {
		return surname;
	}

	public String getDeedChoiceList() {
		return deedChoiceList;
	}

}
