/*
 * Groups tag activity data: over-time points as SpendingsAndEarningsOvertimeListMobileOutput,
 * product rows as SpendingsAndEarningsProductListMobileOutput, a graph, a total with its bounds, a
 * currency, source product fields, and retcode and status strings. Like the other outputs here, it
 * has no behaviour of its own.
 */
package com.solrotro.pfm.output.spendingsandearnings;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.TimeIntervalGraphMobileOutput;

import java.math.BigDecimal;
import java.util.List;

public class SpendingsAndEarningsTagActivityContainerMobileOutput extends BaseGsonOutput {

	public List<SpendingsAndEarningsOvertimeListMobileOutput> overtimeOutputList;
	public List<SpendingsAndEarningsProductListMobileOutput> productList;
	public TimeIntervalGraphMobileOutput timeIntervalGraph;
	public BigDecimal totalAmount;
	public BigDecimal maxTrxAmount;
	public BigDecimal minTrxAmount;
	public String currency;
	public String fromProductType;
	public String fromProductNum;
	public BigDecimal fromUnitNum;
	public String retcode;
	public String status;

}
