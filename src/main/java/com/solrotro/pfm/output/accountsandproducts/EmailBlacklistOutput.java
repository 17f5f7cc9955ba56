package com.solrotro.pfm.output.accountsandproducts;

import com.solrotro.android.bean.BaseGsonOutput;

public class EmailBlacklistOutput extends BaseGsonOutput {

	public String isEmailBlacklisted;

	public String getIsEmailBlacklisted() {
		return isEmailBlacklisted;
	}

}
