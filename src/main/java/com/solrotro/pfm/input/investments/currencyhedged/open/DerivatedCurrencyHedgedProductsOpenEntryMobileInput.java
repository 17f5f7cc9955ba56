package com.solrotro.pfm.input.investments.currencyhedged.open;

import com.solrotro.android.bean.BaseGsonInput;

public class DerivatedCurrencyHedgedProductsOpenEntryMobileInput extends BaseGsonInput {

	public String productType;

	public DerivatedCurrencyHedgedProductsOpenEntryMobileInput(String productType) {
		this.productType = productType;
	}

}
