package com.solrotro.output.stockactivities;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.investments.stock.nw.InvestmentAccountsNwMobileModelOutput;

public class StockClosureEntryMobileOutput extends BaseGsonOutput {

	public InvestmentAccountsNwMobileModelOutput investmentContainerModel;

	public boolean hasNoStockAccount;

	public InvestmentAccountsNwMobileModelOutput getInvestmentContainerModel() {
		return investmentContainerModel;
	}

	public boolean isHasNoStockAccount() {
		return hasNoStockAccount;
	}

}
