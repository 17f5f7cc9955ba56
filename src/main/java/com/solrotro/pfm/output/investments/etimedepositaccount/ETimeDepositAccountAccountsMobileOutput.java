package com.solrotro.pfm.output.investments.etimedepositaccount;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;

import java.math.BigDecimal;

public class ETimeDepositAccountAccountsMobileOutput extends BaseGsonOutput {

	public String selectedCurrency;

	public BigDecimal selectedAmount;

	public AccountCardMobileContainerOutput accountsContainer;

	public boolean showMultipleAccountSelection;

	public boolean hasNoAvailableAccount;

}
