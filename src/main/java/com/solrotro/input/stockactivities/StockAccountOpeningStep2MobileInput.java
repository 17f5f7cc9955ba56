package com.solrotro.input.stockactivities;

import com.solrotro.android.bean.BaseGsonInput;

public class StockAccountOpeningStep2MobileInput extends BaseGsonInput {

	public String newCurrentAccountRequested;

	public String city;

	public String district;

	public String branch;

	public String selectedAccount;

	public String defineAccountName;

	public String accretion;

	public void setNewCurrentAccountRequested(String p0) {
		this.newCurrentAccountRequested = p0;
	}

	public void setCity(String p0) {
		this.city = p0;
	}

	public void setDistrict(String p0) {
		this.district = p0;
	}

	public void setBranch(String p0) {
		this.branch = p0;
	}

	public void setSelectedAccount(String p0) {
		this.selectedAccount = p0;
	}

	public void setDefineAccountName(String p0) {
		this.defineAccountName = p0;
	}

	public void setAccretion(String p0) {
		this.accretion = p0;
	}

}
