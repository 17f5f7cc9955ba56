package com.solrotro.pfm.output.accountsandproducts.insurance.modularhealthinsurance.remaininglimit;

import com.solrotro.android.bean.BaseGsonOutput;

public class RemainingLimitGraphInfo extends BaseGsonOutput {

	public String remainingDetail;

	public String spendingDetail;

	public String getRemainingDetail() {
		return remainingDetail;
	}

	public String getSpendingDetail() {
		return spendingDetail;
	}

}
