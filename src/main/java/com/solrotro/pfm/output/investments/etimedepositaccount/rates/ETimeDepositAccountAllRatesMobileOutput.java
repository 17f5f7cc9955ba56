package com.solrotro.pfm.output.investments.etimedepositaccount.rates;

import com.solrotro.android.bean.BaseGsonOutput;

public class ETimeDepositAccountAllRatesMobileOutput extends BaseGsonOutput {

	public String headerList;

	public String allRatesOutputRowData;

}
