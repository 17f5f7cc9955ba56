package com.solrotro.pfm.output.accountsandproducts.debitcards;

import com.solrotro.android.bean.BaseGsonOutput;

public class BranchAddressMobileOutput extends BaseGsonOutput {

	public String branchAddress;

}
