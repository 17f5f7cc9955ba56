package com.solrotro.pfm.output.investments.currencyhedged.extension;

import com.solrotro.android.bean.BaseGsonOutput;

public class CurrencyHedgedDepositAccountExtensionMobileOutput extends BaseGsonOutput {

}
