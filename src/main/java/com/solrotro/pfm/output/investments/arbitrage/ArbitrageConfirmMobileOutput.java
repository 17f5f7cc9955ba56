package com.solrotro.pfm.output.investments.arbitrage;

import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;
import java.math.BigDecimal;
import com.solrotro.pfm.output.BaseTransactionConfirmOutput;

public class ArbitrageConfirmMobileOutput extends BaseTransactionConfirmOutput {

	public boolean cyprusCommissionPage;

	public BigDecimal commAmount;

	public AccountCardMobileContainerOutput cyprusAccounts;

}
