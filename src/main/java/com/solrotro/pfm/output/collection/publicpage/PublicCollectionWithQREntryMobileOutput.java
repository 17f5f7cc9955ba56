package com.solrotro.pfm.output.collection.publicpage;

import com.solrotro.android.bean.BaseGsonOutput;

public class PublicCollectionWithQREntryMobileOutput extends BaseGsonOutput {

	public String publicAccountList;

	public String flowData;

	public boolean noDataCondition;

	public String getPublicAccountList() {
		return publicAccountList;
	}

	public String getFlowData() {
		return flowData;
	}

	public boolean isNoDataCondition() {
		return noDataCondition;
	}

}
