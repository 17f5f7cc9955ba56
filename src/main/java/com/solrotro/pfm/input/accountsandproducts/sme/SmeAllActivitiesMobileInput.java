package com.solrotro.pfm.input.accountsandproducts.sme;

import com.solrotro.android.bean.BaseGsonInput;

public class SmeAllActivitiesMobileInput extends BaseGsonInput {

	public String productType;

	public String periodOption;

	public String statusOption;

	public boolean allProductActivitiesActivity;

	public String creditDebitOption;

	public String tagOption;

	public String currencyOption;

	public String tab;
	public String searchType;
	public String startDate;
	public String endDate;

	public void setSearchType(String p0) {
		this.searchType = p0;
	}

	public void setStartDate(String p0) {
		this.startDate = p0;
	}

	public void setEndDate(String p0) {
		this.endDate = p0;
	}

	public void setTab(String p0) {
		this.tab = p0;
	}

	public void setProductType(String p0) {
		this.productType = p0;
	}

	public void setPeriodOption(String p0) {
		this.periodOption = p0;
	}

	public void setStatusOption(String p0) {
		this.statusOption = p0;
	}

	public void setAllProductActivitiesActivity(boolean p0) {
		this.allProductActivitiesActivity = p0;
	}

	public void setCreditDebitOption(String p0) {
		this.creditDebitOption = p0;
	}

	public void setTagOption(String p0) {
		this.tagOption = p0;
	}

	public void setCurrencyOption(String p0) {
		this.currencyOption = p0;
	}

}
