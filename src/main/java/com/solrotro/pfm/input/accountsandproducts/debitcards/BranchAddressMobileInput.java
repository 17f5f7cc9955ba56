package com.solrotro.pfm.input.accountsandproducts.debitcards;

import com.solrotro.android.bean.BaseGsonInput;

public class BranchAddressMobileInput extends BaseGsonInput {

	public String deliveryBranch;

}
