package com.solrotro.pfm.output.cashflow;

import com.solrotro.android.bean.BaseGsonOutput;

public class CashFlowDeletionLimitControlMobileOutput extends BaseGsonOutput {

	public int equalLimit;

	public int exceedLimit;

	public int isEqualLimit() {
		return equalLimit;
	}

	public int isExceedLimit() {
		return exceedLimit;
	}

}
