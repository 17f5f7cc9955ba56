package com.solrotro.pfm.input.payments.topup;

import com.solrotro.android.bean.BaseGsonInput;

public class TopUpRecordOperationsMobileInput extends BaseGsonInput {

	public String contract;

	public void setContract(String p0) {
		this.contract = p0;
	}

}
