package com.solrotro.pfm.input.accountsandproducts;

import com.solrotro.android.bean.BaseGsonInput;

public class CardDetailMobileInput extends BaseGsonInput {

	public String card;

	public String eextre;

}
