package com.solrotro.output.stockactivities;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;
import com.solrotro.pfm.output.investments.stock.InvestmentAccountsMobileModelOutput;

public class GYAccountAuthorizationEntryMobileOutput extends BaseGsonOutput {

	public String selectedAccountsData;

	public String selectedAccountIndexes;

	public AccountCardMobileContainerOutput accountCardMobileContainerOutput;

	public String unOperatedAccountsMessage;

	public boolean hasNoStockAccount;

	public InvestmentAccountsMobileModelOutput investmentContainerModel;

	public String definedAccountChoiceList;

	public String futureAccountChoiceList;

	public String getSelectedAccountsData() {
		return selectedAccountsData;
	}

	public String getSelectedAccountIndexes() {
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

	public InvestmentAccountsMobileModelOutput getInvestmentContainerModel() {
		return investmentContainerModel;
	}

	public String getDefinedAccountChoiceList() {
		return definedAccountChoiceList;
	}

	public String getFutureAccountChoiceList() {
		return futureAccountChoiceList;
	}

}
