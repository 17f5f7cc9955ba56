package com.solrotro.pfm.output.investments.etimedepositaccount.rates;

import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class ETimeDepositAccountAllRatesMobileOutput extends BaseGsonOutput {

	public List<String> headerList;

	public List<String> allRatesOutputRowData;

}
