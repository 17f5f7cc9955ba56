package com.solrotro.output.stockactivities;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.investments.stock.nw.InvestmentAccountsNwMobileModelOutput;

import java.util.List;

public class GYAccountAuthorizationEntryMobileOutput extends BaseGsonOutput {

	public List<String> selectedAccountsData;

	public List<Integer> selectedAccountIndexes;

	public AccountCardMobileContainerOutput accountCardMobileContainerOutput;

	public String unOperatedAccountsMessage;

	public boolean hasNoStockAccount;

	public InvestmentAccountsNwMobileModelOutput investmentContainerModel;

	public List<ComboOutputData> definedAccountChoiceList;

	public List<ComboOutputData> futureAccountChoiceList;

	public List<String> getSelectedAccountsData() {
		return selectedAccountsData;
	}

	public List<Integer> getSelectedAccountIndexes() {
		return selectedAccountIndexes;
	}

	public AccountCardMobileContainerOutput getAccountCardMobileContainerOutput() {
		return accountCardMobileContainerOutput;
	}

	public void setAccountCardMobileContainerOutput(AccountCardMobileContainerOutput p0) {
		this.accountCardMobileContainerOutput = p0;
	}

	public String getUnOperatedAccountsMessage() {
		return unOperatedAccountsMessage;
	}

	public boolean isHasNoStockAccount() {
		return hasNoStockAccount;
	}

	public InvestmentAccountsNwMobileModelOutput getInvestmentContainerModel() {
		return investmentContainerModel;
	}

	public List<ComboOutputData> getDefinedAccountChoiceList() {
		return definedAccountChoiceList;
	}

	public List<ComboOutputData> getFutureAccountChoiceList() {
		return futureAccountChoiceList;
	}

}
