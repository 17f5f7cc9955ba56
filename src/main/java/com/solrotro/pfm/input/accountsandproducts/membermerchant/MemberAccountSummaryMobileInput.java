package com.solrotro.pfm.input.accountsandproducts.membermerchant;

import com.solrotro.android.bean.BaseGsonInput;

public class MemberAccountSummaryMobileInput extends BaseGsonInput {

	public String selectedMerchant;

}
