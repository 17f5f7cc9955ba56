package com.solrotro.android.output;

import com.solrotro.android.bean.BaseGsonOutput;

public class BranchChangeExceptionInfo extends BaseGsonOutput {

	public String branchNumber;

	public String accountNumber;

	public String ibanNumber;

	public String getBranchNumber() {
		return branchNumber;
	}

	public String getAccountNumber() {
		return accountNumber;
	}

	public String getIbanNumber() {
		return ibanNumber;
	}

}
