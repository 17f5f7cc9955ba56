package com.solrotro.output.stockactivities.blockageoperations;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.investments.stock.nw.InvestmentAccountsNwMobileModelOutput;

import java.util.List;

public class BlockageSortingEntryMobileOutput extends BaseGsonOutput {

	public InvestmentAccountsNwMobileModelOutput investmentContainerModel;

	public List<ComboOutputData> blockageSortedItemList;

	public boolean hasNoStockAccount;

	public InvestmentAccountsNwMobileModelOutput getInvestmentContainerModel() {
		return investmentContainerModel;
	}

	public List<ComboOutputData> getBlockageSortedItemList() {
		return blockageSortedItemList;
	}

	public boolean isHasNoStockAccount() {
		return hasNoStockAccount;
	}

}
