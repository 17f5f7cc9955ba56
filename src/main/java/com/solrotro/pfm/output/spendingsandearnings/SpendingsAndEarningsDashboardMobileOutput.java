/*
 * Carries dashboard figures: earning and spending totals, sums of balances and available balances,
 * an available limit, a currency and a formatted date string. It also holds a card-view error flag
 * next to an ExceptionInfo field.
 */
package com.solrotro.pfm.output.spendingsandearnings;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.exception.ExceptionInfo;

import java.math.BigDecimal;

public class SpendingsAndEarningsDashboardMobileOutput extends BaseGsonOutput {
	
	public BigDecimal earningTotalAmount;
	public BigDecimal spendingTotalAmount;
	public BigDecimal totalOfBalances;
	public BigDecimal totalOfAvlBalances;
	public BigDecimal availableLimit;
	public String currency;
	public String formattedDailyEndDate;
	public boolean cardViewHasError;
	public ExceptionInfo cardViewException;
}
