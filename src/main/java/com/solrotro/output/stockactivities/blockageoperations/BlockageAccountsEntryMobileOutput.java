package com.solrotro.output.stockactivities.blockageoperations;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;
import com.solrotro.pfm.output.investments.stock.nw.InvestmentAccountsNwMobileModelOutput;

import java.util.List;

public class BlockageAccountsEntryMobileOutput extends BaseGsonOutput {

	public InvestmentAccountsNwMobileModelOutput investmentContainerModel;

	public List<String> selectedAccountsData;

	public List<Integer> selectedAccountIndexes;

	public AccountCardMobileContainerOutput accountCardMobileContainerOutput;

	public List<Integer> unCheckableIndexes;

	public boolean hasNoStockAccount;

	public InvestmentAccountsNwMobileModelOutput getInvestmentContainerModel() {
		return investmentContainerModel;
	}

	public List<String> getSelectedAccountsData() {
		return selectedAccountsData;
	}

	public List<Integer> getSelectedAccountIndexes() {
		return selectedAccountIndexes;
	}

	public AccountCardMobileContainerOutput getAccountCardMobileContainerOutput() {
		return accountCardMobileContainerOutput;
	}

	public List<Integer> getUnCheckableIndexes() {
		return unCheckableIndexes;
	}

	public boolean isHasNoStockAccount() {
		return hasNoStockAccount;
	}

}
