/*
 * Describes one cash advance in a list: item value and instance id, transaction amount and date,
 * relation number, closure amount, installment count, annual rate, status, plus string forms of
 * date and rate.
 */
package com.solrotro.pfm.output.moneytrasnfers.card.cashadvance;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

public class InstallmentCashAdvanceListItemMobileOutput extends BaseGsonOutput
{
	 public String itemValue;
	 public BigDecimal tranAmount = null;
	 public BigDecimal relationNum = null;
	 public String instanceId = null;
	 public BigDecimal closureAmount = null;
	 public BigDecimal instTotalCount = null;
	 public BigDecimal tranDate = null;
	 public BigDecimal annuelRate = null;
	 public String statuss = null;
	 public String tranDateStr = null;
	 public String annuelRateStr = null;
}
