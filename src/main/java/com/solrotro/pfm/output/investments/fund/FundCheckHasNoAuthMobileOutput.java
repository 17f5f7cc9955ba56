package com.solrotro.pfm.output.investments.fund;

import com.solrotro.android.bean.BaseGsonOutput;

public class FundCheckHasNoAuthMobileOutput extends BaseGsonOutput {

	/** The customer has given no statement access preference for funds yet. */
	public boolean hasNoAuth;

}
