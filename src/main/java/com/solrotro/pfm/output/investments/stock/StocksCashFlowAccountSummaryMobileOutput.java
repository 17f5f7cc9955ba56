package com.solrotro.pfm.output.investments.stock;

import com.solrotro.android.bean.BaseGsonOutput;

public class StocksCashFlowAccountSummaryMobileOutput extends BaseGsonOutput {

	public String tBalanceAmount;

	public String t1BalanceAmount;

	public String t2BalanceAmount;

}
