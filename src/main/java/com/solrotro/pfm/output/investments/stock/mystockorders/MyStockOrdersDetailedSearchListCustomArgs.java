package com.solrotro.pfm.output.investments.stock.mystockorders;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.investments.stock.nw.InvestmentAccountsNwMobileOutput;

/** The detailed search's criteria, handed to the result list so that its next pages ask the same. */
public class MyStockOrdersDetailedSearchListCustomArgs extends BaseGsonOutput {

	public InvestmentAccountsNwMobileOutput investmentAccount;

	public String stockCode;

	public String processType;

	public String startDate;

	public String endDate;

	public void setInvestmentAccount(InvestmentAccountsNwMobileOutput investmentAccount) {
		this.investmentAccount = investmentAccount;
	}

	public void setStockCode(String stockCode) {
		this.stockCode = stockCode;
	}

	public void setProcessType(String processType) {
		this.processType = processType;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

}
