package com.solrotro.pfm.output.dashboard.sme;

import com.solrotro.android.bean.BaseGsonOutput;

public class SpendingsAndEarningsSummaryMobileOutput extends BaseGsonOutput {

	public String earningTotalAmount;

	public String spendingTotalAmount;

	public String netAmount;

	public String formattedDateRange;

	public String formattedEarningTotalAmount;

	public String formattedSpendingTotalAmount;

	public String periodTypeList;

}
