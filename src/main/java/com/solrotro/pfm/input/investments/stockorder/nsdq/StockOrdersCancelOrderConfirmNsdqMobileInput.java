package com.solrotro.pfm.input.investments.stockorder.nsdq;

import com.solrotro.android.bean.BaseGsonInput;

public class StockOrdersCancelOrderConfirmNsdqMobileInput extends BaseGsonInput {

	public String investmentAccount;

	public String stocksOrdersOutput;

}
