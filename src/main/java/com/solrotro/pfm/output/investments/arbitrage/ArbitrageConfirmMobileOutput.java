package com.solrotro.pfm.output.investments.arbitrage;

import com.solrotro.android.bean.BaseGsonOutput;

public class ArbitrageConfirmMobileOutput extends BaseGsonOutput {

	public String cyprusCommissionPage;

	public String commAmount;

	public String cyprusAccounts;

}
