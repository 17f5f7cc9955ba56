package com.solrotro.pfm.input.accountsandproducts;

import com.solrotro.android.bean.BaseGsonInput;

public class CardEextreExistMobileInput extends BaseGsonInput {

	public String card;

}
