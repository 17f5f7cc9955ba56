package com.solrotro.pfm.input.accountsandproducts;

import com.solrotro.android.bean.BaseGsonInput;

public class CardAccountSummaryEmailMobileInput extends BaseGsonInput {

	public String requestType;

}
