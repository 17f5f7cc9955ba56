package com.solrotro.pfm.output.investments.currencytransactions.buysell.ratefreeze;

import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;
import java.math.BigDecimal;
import com.solrotro.pfm.output.BaseTransactionConfirmOutput;

public class ExchangeBuySellRateFreezeConfirmMobileOutput extends BaseTransactionConfirmOutput {

	public boolean cyprusCommissionPage;

	public BigDecimal commAmount;

	public AccountCardMobileContainerOutput cyprusAccounts;

}
