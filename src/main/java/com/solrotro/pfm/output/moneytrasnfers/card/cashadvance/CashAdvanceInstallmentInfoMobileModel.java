/*
 * Holds summary info for one cash advance installment: transaction amount and date, totals for
 * credit, interest, Bsmv and Kkdf, annual rate, installment count and sequence, closure amount and
 * date, plus customer and request fields. Dates are BigDecimal, the transaction date also a
 * preformatted string; every field starts null.
 */
package com.solrotro.pfm.output.moneytrasnfers.card.cashadvance;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

public class CashAdvanceInstallmentInfoMobileModel extends BaseGsonOutput
{
	public BigDecimal totalBsmv = null;
	public BigDecimal totalInterest = null;
	public String statuss = null;
	public String channel = null;
	public BigDecimal relationNum = null;
	public BigDecimal userCustomerNum = null;
	public BigDecimal closureAmount = null;
	public String customerType = null;
	public BigDecimal totalCreditAmnt = null;
	public BigDecimal closureDate = null;
	public BigDecimal instTotalCount = null;
	public BigDecimal customerNum = null;
	public BigDecimal annuelRate = null;
	public String retcode = null;
	public String stoken = null;
	public BigDecimal tranDate = null;
	public String filler = null;
	public BigDecimal totalKkdf = null;
	public BigDecimal instSeqNum = null;
	public BigDecimal tranAmount = null;
	public String dialectCd = null;
	public String status = null;
	public String tranDateStr = null;
}
