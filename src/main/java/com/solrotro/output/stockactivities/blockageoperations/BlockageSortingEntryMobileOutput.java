package com.solrotro.output.stockactivities.blockageoperations;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.investments.stock.InvestmentAccountsMobileModelOutput;

public class BlockageSortingEntryMobileOutput extends BaseGsonOutput {

	public InvestmentAccountsMobileModelOutput investmentContainerModel;

	public String blockageSortedItemList;

	public boolean hasNoStockAccount;

	public InvestmentAccountsMobileModelOutput getInvestmentContainerModel() {
		return investmentContainerModel;
	}

	public String getBlockageSortedItemList() {
		return blockageSortedItemList;
	}

	public boolean isHasNoStockAccount() {
		return hasNoStockAccount;
	}

}
