package com.solrotro.pfm.output.dashboard.sme;

import java.math.BigDecimal;
import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class SpendingsAndEarningsSummaryMobileOutput extends BaseGsonOutput {

	public BigDecimal earningTotalAmount;

	public BigDecimal spendingTotalAmount;

	public String netAmount;

	public String formattedDateRange;

	public String formattedEarningTotalAmount;

	public String formattedSpendingTotalAmount;

	public List<String> periodTypeList;

}
