package com.solrotro.pfm.output.accountsandproducts;

import com.solrotro.android.bean.BaseGsonOutput;

public class EmailBlacklistOutput extends BaseGsonOutput {

	public boolean isEmailBlacklisted;

	public boolean getIsEmailBlacklisted() {
		return isEmailBlacklisted;
	}

}
