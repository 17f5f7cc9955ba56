package com.solrotro.pfm.output.investments.stock.mystockorders;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.investments.stock.nw.InvestmentAccountsNwMobileOutput;

public class MyStockOrdersDetailedSearchEntryCustomArgs extends BaseGsonOutput {

	public InvestmentAccountsNwMobileOutput investmentAccount;

}
