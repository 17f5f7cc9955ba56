package com.solrotro.pfm.input.investments.stock.nsdq;

import com.solrotro.android.bean.BaseGsonInput;

public class StocksSellMobileInput extends BaseGsonInput {

	public String selectedStock;

	public String selectedStockAccountNumber;

	public String investmentAccount;

}
