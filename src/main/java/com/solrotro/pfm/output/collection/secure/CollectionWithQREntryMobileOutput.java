package com.solrotro.pfm.output.collection.secure;

import com.solrotro.android.bean.BaseGsonOutput;

public class CollectionWithQREntryMobileOutput extends BaseGsonOutput {

	public String accountContainer;

	public boolean noDataCondition;

	public String getAccountContainer() {
		return accountContainer;
	}

	public boolean isNoDataCondition() {
		return noDataCondition;
	}

}
