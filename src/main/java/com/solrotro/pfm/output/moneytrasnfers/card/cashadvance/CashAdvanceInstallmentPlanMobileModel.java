/*
 * Holds a whole cash advance installment plan: the list of per-installment lines, plan amount,
 * installment count, totals for cost, amount, Kkdf and Bsmv, and rates, plus customer, channel,
 * module and request fields, each starting null.
 */
package com.solrotro.pfm.output.moneytrasnfers.card.cashadvance;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;
import java.util.List;

public class CashAdvanceInstallmentPlanMobileModel extends BaseGsonOutput
{
	/**
	 * These display strings sit apart from the BigDecimal fields below; nothing here derives one
	 * from the other, so whoever fills the numbers must fill the strings too.
	 */
	public String planAmountStr = null;
	public String monthlyAmountStr = null;
	public String interestRateStr = null;

	public String parameterSource = null;
	public String request = null;
	public BigDecimal installmentCount = null;
	public BigDecimal totalCost = null;
	public String filler = null;
	public String retcode = null;
	public String status = null;
	public BigDecimal parameterNum = null;
	public BigDecimal totalKkdf = null;
	public List<CashAdvanceInstallmentPlanMobileItem> lines = null;
	public BigDecimal userCustomerNum = null;
	public BigDecimal annuelRate = null;
	public String customerType = null;
	public String stoken = null;
	public BigDecimal totalBsmv = null;
	public BigDecimal totalAnnuelRate = null;
	public String dialectCd = null;
	public BigDecimal customerNum = null;
	public String moduleCode = null;
	public BigDecimal planAmount = null;
	public BigDecimal totalAmount = null;
	public String channel = null;
}
