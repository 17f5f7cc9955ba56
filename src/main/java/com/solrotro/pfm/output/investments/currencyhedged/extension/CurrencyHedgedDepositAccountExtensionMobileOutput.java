package com.solrotro.pfm.output.investments.currencyhedged.extension;

import com.solrotro.pfm.output.investments.etimedepositaccount.ETimeDepositAccountExtensionMobileOutput;

public class CurrencyHedgedDepositAccountExtensionMobileOutput extends ETimeDepositAccountExtensionMobileOutput {

	public String tcmbTime;

}
