package com.solrotro.output.stockactivities.blockageoperations;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.investments.stock.InvestmentAccountsMobileModelOutput;

public class BlockageAccountsEntryMobileOutput extends BaseGsonOutput {

	public InvestmentAccountsMobileModelOutput investmentContainerModel;

	public String selectedAccountsData;

	public String selectedAccountIndexes;

	public String accountCardMobileContainerOutput;

	public String unCheckableIndexes;

	public boolean hasNoStockAccount;

	public InvestmentAccountsMobileModelOutput getInvestmentContainerModel() {
		return investmentContainerModel;
	}

	public String getSelectedAccountsData() {
		return selectedAccountsData;
	}

	public String getSelectedAccountIndexes() {
		return selectedAccountIndexes;
	}

	public String getAccountCardMobileContainerOutput() {
		return accountCardMobileContainerOutput;
	}

	public String getUnCheckableIndexes() {
		return unCheckableIndexes;
	}

	public boolean isHasNoStockAccount() {
		return hasNoStockAccount;
	}

}
