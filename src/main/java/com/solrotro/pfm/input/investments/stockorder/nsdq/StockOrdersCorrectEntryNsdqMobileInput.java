package com.solrotro.pfm.input.investments.stockorder.nsdq;

import com.solrotro.android.bean.BaseGsonInput;

public class StockOrdersCorrectEntryNsdqMobileInput extends BaseGsonInput {

	public String investmentAccount;

	public String stocksOrdersOutput;

}
