package com.solrotro.pfm.output.accountsandproducts;

import com.solrotro.android.bean.BaseGsonOutput;

public class LimitIncreaseApprovalOutput extends BaseGsonOutput {

	public String errorCodes;

	public String getErrorCodes() {
		return errorCodes;
	}

}
