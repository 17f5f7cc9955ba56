package com.solrotro.android.common.pageinitializationparameters;

import com.solrotro.android.bean.BaseGsonOutput;

public class MultipleAccountAmountData extends BaseGsonOutput {

	public String account;

	public String amount;

	public String getAccount() {
		return account;
	}

	public String getAmount() {
		return amount;
	}

}
