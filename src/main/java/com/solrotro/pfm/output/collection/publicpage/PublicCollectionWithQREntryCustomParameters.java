package com.solrotro.pfm.output.collection.publicpage;

import com.solrotro.android.bean.BaseGsonOutput;

public class PublicCollectionWithQREntryCustomParameters extends BaseGsonOutput {

	public String selectedCustomerInfo;

	public String getSelectedCustomerInfo() {
		return selectedCustomerInfo;
	}

}
