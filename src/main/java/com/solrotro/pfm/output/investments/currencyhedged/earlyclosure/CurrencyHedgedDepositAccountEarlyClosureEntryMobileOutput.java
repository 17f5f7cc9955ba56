package com.solrotro.pfm.output.investments.currencyhedged.earlyclosure;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;
import com.solrotro.pfm.output.common.ComboOutputData;

import java.util.List;

public class CurrencyHedgedDepositAccountEarlyClosureEntryMobileOutput extends BaseGsonOutput {

	/** The deposit's lines (account, amount, maturity) shown above the form. */
	public List<ComboOutputData> identityHeaderCombo;

	/** The accounts the closed deposit's money can go to. */
	public AccountCardMobileContainerOutput transferAccountsModel;

	public boolean noAccountToTransferMoney;

}
