package com.solrotro.pfm.output.collection.publicpage;

import com.solrotro.android.bean.BaseGsonOutput;

public class PublicCollectionVerifyContinueMobileOutput extends BaseGsonOutput {

	public String openCustomerName;

	public String accountContainer;

	public String getOpenCustomerName() {
		return openCustomerName;
	}

	public String getAccountContainer() {
		return accountContainer;
	}

}
