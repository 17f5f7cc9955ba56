package com.solrotro.pfm.input.investments.currencyhedged.earlyclose;

import com.solrotro.android.bean.BaseGsonInput;

public class CurrencyHedgedDepositCloseAccountConfirmMobileInput extends BaseGsonInput {

	public String transAccountItemValue;

	public String accountKindCode;

	public void setTransAccountItemValue(String p0) {
		this.transAccountItemValue = p0;
	}

	public void setAccountKindCode(String p0) {
		this.accountKindCode = p0;
	}
}
