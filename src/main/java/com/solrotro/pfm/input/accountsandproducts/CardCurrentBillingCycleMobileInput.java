package com.solrotro.pfm.input.accountsandproducts;

import com.solrotro.android.bean.BaseGsonInput;

public class CardCurrentBillingCycleMobileInput extends BaseGsonInput {

	public String card;

	public String tag;

	public String term;

}
