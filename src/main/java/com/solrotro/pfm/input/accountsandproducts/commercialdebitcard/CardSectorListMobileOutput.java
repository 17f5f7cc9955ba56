package com.solrotro.pfm.input.accountsandproducts.commercialdebitcard;

import com.solrotro.android.bean.BaseGsonOutput;

public class CardSectorListMobileOutput extends BaseGsonOutput {

	public String explanationText;

	public String itemValue;

}
