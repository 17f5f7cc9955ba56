package com.solrotro.pfm.output.investments.currencyhedged.earlyclosure;

import com.solrotro.android.bean.BaseGsonOutput;

public class CurrencyHedgedDepositAccountEarlyClosureEntryMobileOutput extends BaseGsonOutput {

}
