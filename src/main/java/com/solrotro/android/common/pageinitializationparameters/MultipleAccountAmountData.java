package com.solrotro.android.common.pageinitializationparameters;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;

public class MultipleAccountAmountData extends BaseGsonOutput {

	public TransAccountMobileOutput account;

	public String amount;

	public TransAccountMobileOutput getAccount() {
		return account;
	}

	public String getAmount() {
		return amount;
	}

}
