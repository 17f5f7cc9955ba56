package com.solrotro.pfm.output.cashflow;

import com.solrotro.android.bean.BaseGsonOutput;

public class CashFlowDeletionLimitControlMobileOutput extends BaseGsonOutput {

	public boolean equalLimit;

	public boolean exceedLimit;

	public boolean isEqualLimit() {
		return equalLimit;
	}

	public boolean isExceedLimit() {
		return exceedLimit;
	}
}
