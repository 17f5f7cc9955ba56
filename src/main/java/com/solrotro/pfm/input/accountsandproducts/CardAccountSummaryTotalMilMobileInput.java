package com.solrotro.pfm.input.accountsandproducts;

import com.solrotro.android.bean.BaseGsonInput;

public class CardAccountSummaryTotalMilMobileInput extends BaseGsonInput {

	public String card;

}
