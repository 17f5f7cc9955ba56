package com.solrotro.pfm.output.investments.currencytransactions.buysell.ratefreeze;

import com.solrotro.android.bean.BaseGsonOutput;

public class ExchangeBuySellRateFreezeConfirmMobileOutput extends BaseGsonOutput {

	public boolean cyprusCommissionPage;

	public String commAmount;

	public String cyprusAccounts;

}
