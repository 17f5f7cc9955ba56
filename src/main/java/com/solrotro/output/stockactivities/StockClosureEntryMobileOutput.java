package com.solrotro.output.stockactivities;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.investments.stock.InvestmentAccountsMobileModelOutput;

public class StockClosureEntryMobileOutput extends BaseGsonOutput {

	public InvestmentAccountsMobileModelOutput investmentContainerModel;

	public boolean hasNoStockAccount;

	public InvestmentAccountsMobileModelOutput getInvestmentContainerModel() {
		return investmentContainerModel;
	}

	public boolean isHasNoStockAccount() {
		return hasNoStockAccount;
	}

}
