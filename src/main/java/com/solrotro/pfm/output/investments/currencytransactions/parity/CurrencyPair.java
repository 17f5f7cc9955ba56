package com.solrotro.pfm.output.investments.currencytransactions.parity;

import com.solrotro.android.bean.BaseGsonOutput;

public class CurrencyPair extends BaseGsonOutput {

	public String leftCurrencyCode;

	public String rightCurrencyCode;

	public String parityCode;

}
