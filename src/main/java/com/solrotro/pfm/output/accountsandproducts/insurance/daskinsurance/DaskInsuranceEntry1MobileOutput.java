package com.solrotro.pfm.output.accountsandproducts.insurance.daskinsurance;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.ComboOutputData;

import java.util.List;

public class DaskInsuranceEntry1MobileOutput extends BaseGsonOutput {

	public String tckn;

	public String name;

	public String surname;

	public List<ComboOutputData> deedChoiceList;

	public String getTckn() {
		return tckn;
	}

	public String getName() {
		return name;
	}

	public String getSurname() {
		return surname;
	}

	public List<ComboOutputData> getDeedChoiceList() {
		return deedChoiceList;
	}

}
