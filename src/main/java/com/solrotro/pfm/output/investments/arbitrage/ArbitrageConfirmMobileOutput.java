package com.solrotro.pfm.output.investments.arbitrage;

import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;
import java.math.BigDecimal;
import com.solrotro.android.bean.BaseGsonOutput;

public class ArbitrageConfirmMobileOutput extends BaseGsonOutput {

	public boolean cyprusCommissionPage;

	public BigDecimal commAmount;

	public AccountCardMobileContainerOutput cyprusAccounts;

}
