package com.solrotro.pfm.input.moneytransfers.card.cashadvance;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

/**
 * One installment row of a cash advance plan: its date text and amounts.
 */
public class CashAdvanceInstallmentDetailsListItem extends BaseGsonOutput {

	public String instDateStr;

	public BigDecimal instAmount;

	public BigDecimal instIntAmount;

	public BigDecimal kkdfAmount;

	public BigDecimal bsmvAmount;

	public BigDecimal instTotalAmount;

}
