package com.solrotro.input.accountsandproducts.commercialdebitcard;

import com.solrotro.android.bean.BaseGsonInput;

public class DebitCardUpdateInvestMoneyMobileInput extends BaseGsonInput {

	public String paraYatirmaOzelligiItemValue;

	public String paraYatirmaOzelligi;

}
