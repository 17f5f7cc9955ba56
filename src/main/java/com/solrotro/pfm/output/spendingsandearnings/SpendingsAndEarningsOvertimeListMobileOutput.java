/*
 * Carries one point of an over-time series: a tag id, an interval date string, a week or month
 * number, counts and a total amount.
 */
package com.solrotro.pfm.output.spendingsandearnings;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

public class SpendingsAndEarningsOvertimeListMobileOutput extends BaseGsonOutput {

	public String tagId;
	public String intervalDate;
	public BigDecimal weekMonthNum;
	public BigDecimal transactionCount;
	public BigDecimal totalAmount;
	public BigDecimal tagCount;
}
