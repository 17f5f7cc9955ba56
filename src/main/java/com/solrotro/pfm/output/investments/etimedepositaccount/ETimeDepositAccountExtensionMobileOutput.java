package com.solrotro.pfm.output.investments.etimedepositaccount;

import com.solrotro.android.bean.BaseGsonOutput;

public class ETimeDepositAccountExtensionMobileOutput extends BaseGsonOutput {

	public String extensionList;

	public String freqTypesList;

	public String selectedAmount;

	public String currency;

	public String checkSelected;

	public String accountCardContainer;

	public String secondaryAccountCardContainer;

}
