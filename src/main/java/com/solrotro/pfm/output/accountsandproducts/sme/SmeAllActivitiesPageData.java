package com.solrotro.pfm.output.accountsandproducts.sme;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.constants.sme.SmeActivitiesConstants;

public class SmeAllActivitiesPageData extends BaseGsonOutput {

	public String productType;

	public String creditDebitOption;

	public SmeActivitiesConstants.Tab tab;

	public String getProductType() {
		return productType;
	}

	public String getCreditDebitOption() {
		return creditDebitOption;
	}

	public SmeActivitiesConstants.Tab getTab() {
		return tab;
	}

	public void setTab(SmeActivitiesConstants.Tab p0) {
		this.tab = p0;
	}

	public void setProductType(String p0) {
		this.productType = p0;
	}

	public void setCreditDebitOption(String p0) {
		this.creditDebitOption = p0;
	}

}
