package com.solrotro.pfm.output.accountsandproducts.insurance.daskinsurance;

import com.solrotro.android.bean.BaseGsonOutput;

public class DaskPolicyItem extends BaseGsonOutput {

	public String itemValue;

	public String company;

	public String name;

	public String surname;

	public String policyNum;

	public String renewalNum;

	public String dateText;

	public boolean selected;

	public String getItemValue() {
		return itemValue;
	}

	public String getCompany() {
		return company;
	}

	public String getName() {
		return name;
	}

	public String getSurname() {
		return surname;
	}

	public String getPolicyNum() {
		return policyNum;
	}

	public String getRenewalNum() {
		return renewalNum;
	}

	public String getDateText() {
		return dateText;
	}

	public boolean isSelected() {
		return selected;
	}

}
