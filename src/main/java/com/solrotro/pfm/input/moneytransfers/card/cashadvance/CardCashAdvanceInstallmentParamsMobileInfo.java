package com.solrotro.pfm.input.moneytransfers.card.cashadvance;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

/**
 * Installment parameters of a card's cash advance: the installment count range, the amount range
 * and the rate texts.
 */
public class CardCashAdvanceInstallmentParamsMobileInfo extends BaseGsonOutput {

	public BigDecimal minInstNumber;

	public BigDecimal maxInstNumber;

	public BigDecimal minimumAmount;

	public BigDecimal maximumAmount;

	public String interestRateStr;

	public String bankFeeRateStr;

}
