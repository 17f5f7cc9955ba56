package com.solrotro.pfm.output.collection.secure;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;

public class CollectionWithQREntryMobileOutput extends BaseGsonOutput {

	public AccountCardMobileContainerOutput accountContainer;

	public boolean noDataCondition;

	public AccountCardMobileContainerOutput getAccountContainer() {
		return accountContainer;
	}

	public boolean isNoDataCondition() {
		return noDataCondition;
	}

}
