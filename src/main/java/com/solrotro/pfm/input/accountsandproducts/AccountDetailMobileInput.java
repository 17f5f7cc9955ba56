package com.solrotro.pfm.input.accountsandproducts;

import com.solrotro.android.bean.BaseGsonInput;

public class AccountDetailMobileInput extends BaseGsonInput {

	public String branchNum;

	public String accountNum;

}
