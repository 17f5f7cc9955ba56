/*
 * Describes one line of a cash advance installment plan. Each amount and rate is held twice, as a
 * BigDecimal and as a matching Str-suffixed string, while the installment date is held only as
 * strings; every field starts null.
 */
package com.solrotro.pfm.output.moneytrasnfers.card.cashadvance;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

public class CashAdvanceInstallmentPlanMobileItem extends BaseGsonOutput
{
	public BigDecimal annuelRate = null;
	public BigDecimal instAnnuelRate = null;
	public BigDecimal instAmount = null;
	public BigDecimal bsmvAmount = null;
	public String instDate = null;
	public BigDecimal kkdfAmount = null;
	public String instDateStr = null;
	public String instAnnuelRateStr = null;
	public String instAmountStr = null;
	public String annuelRateStr = null;
	public String kkdfAmountStr = null;
	public String bsmvAmountStr = null;
}
