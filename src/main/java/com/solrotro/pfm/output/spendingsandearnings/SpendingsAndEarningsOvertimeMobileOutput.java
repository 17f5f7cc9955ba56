/*
 * Carries over-time chart data: tag and period combo lists, a time-interval graph, spending and
 * earning totals, maximum and minimum transaction amounts, and a currency. The amounts are
 * BigDecimal, so they keep exact decimal values.
 */
package com.solrotro.pfm.output.spendingsandearnings;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.common.TimeIntervalGraphMobileOutput;

import java.math.BigDecimal;
import java.util.List;

public class SpendingsAndEarningsOvertimeMobileOutput extends BaseGsonOutput {

	public List<ComboOutputData> tagList;
	public List<ComboOutputData> periodTypeList;
	public TimeIntervalGraphMobileOutput timeIntervalGraph;
	public BigDecimal spendingsTotalAmount;
	public BigDecimal earningsTotalAmount;
	public BigDecimal maxTrxAmount;
	public BigDecimal minTrxAmount;
    public String currency;

}
