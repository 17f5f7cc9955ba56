package com.solrotro.pfm.output.accountsandproducts.sme;

import com.solrotro.android.bean.BaseGsonOutput;

public class SmeAllActivitiesPageData extends BaseGsonOutput {

	public String productType;

	public String creditDebitOption;

	public String tab;

	public String getProductType() {
		return productType;
	}

	public String getCreditDebitOption() {
		return creditDebitOption;
	}

	public String getTab() {
		return tab;
	}

	public void setTab(String p0) {
		this.tab = p0;
	}

}
